/*
 * Loads the buddies' goal progress on every resume and shows it in a list, or shows an empty
 * layout when there is nothing to show or the request fails. onViewCreated caches the empty
 * layout. Both view helpers read it only after checking that the fragment is added and has a view,
 * which also means it has been assigned. The loading dialog is shown in onResume. It is dismissed
 * in either callback or in onPause, whichever comes first.
 */
package com.renvaria.android.fitnessbuddies.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.renvaria.android.fitnessbuddies.R
import com.renvaria.android.fitnessbuddies.adapters.ShowBuddiesProgressAdapter
import com.renvaria.android.fitnessbuddies.dialogs.LoadingDialog
import com.renvaria.coveaccess.CoveApiListener
import com.renvaria.coveaccess.CoveSocial
import com.renvaria.coveaccess.fitnessbuddies.model.GetFitnessBuddiesGoalsResponse
import com.renvaria.coveaccess.fitnessbuddies.model.common.BuddiesGoal
import com.renvaria.coveaccess.model.CoveApiErrorModel

class NotificationFragment : Fragment() {
    /**
     * Assigned in onViewCreated. Reading it earlier throws, which the view checks in the helpers
     * avoid.
     */
    private lateinit var emptyLayout : ConstraintLayout
    private lateinit var loadingDialog: LoadingDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after attachment, so the activity exists for the dialog.
        loadingDialog = LoadingDialog(activity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_buddies, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyLayout = view.findViewById(R.id.empty_layout)

    }


    override fun onResume() {
        super.onResume()



            // Skipping show when already visible keeps resumes from stacking the dialog.
            if (!loadingDialog.isShowing && !isDetached)
                loadingDialog.show()

            // Sent on every resume, so coming back to the screen refreshes the goals.
            CoveSocial.getFitnessBuddiesGoals(object : CoveApiListener<GetFitnessBuddiesGoalsResponse, CoveApiErrorModel> {

                override fun onSuccess(response: GetFitnessBuddiesGoalsResponse?) {
                    if (loadingDialog.isShowing)
                        loadingDialog.dismiss()
                    val buddiesGoals = response!!.buddiesGoals
                    // An empty list goes to the empty state rather than to an empty adapter.
                    // Example: 0 goals show the empty layout, while 3 goals show three rows.
                    if (buddiesGoals.size > 0) {
                        showBuddiesProgress(buddiesGoals)
                    }
                    else
                        showEmptyState()
                }

                override fun onError(error: CoveApiErrorModel?) {
                    if (loadingDialog.isShowing)
                        loadingDialog.dismiss()
                    // Only a host-resolution failure gets the no-internet toast, and only while
                    // the fragment is added, since the toast needs its context.
                    if(error!!.msg.contains("Unable to resolve host")&& isAdded)
                    Toast.makeText(
                        context!!,
                        context!!.getString(R.string.please_check_your_internet),
                        Toast.LENGTH_LONG
                    ).show()

                    // All errors end in the empty state, after any toast.
                    showEmptyState()
                }
            })




    }
    private fun showEmptyState() {

        if(isAdded && view != null) {
            emptyLayout.visibility = View.VISIBLE
            // The list is looked up on each call rather than cached.
            val progressList: RecyclerView = requireView().findViewById(R.id.progressList)
            progressList.visibility = View.GONE
        }
    }

    private fun showBuddiesProgress(buddiesGoals : List<BuddiesGoal>) {
        if(isAdded && view != null) {
            emptyLayout.visibility = View.GONE
            val progressList: RecyclerView = requireView().findViewById(R.id.progressList)
            progressList.visibility = View.VISIBLE
            // Unlike the messages screen, every goal in the response is handed to the adapter
            // without filtering.
            val showBuddiesProgressAdapter = ShowBuddiesProgressAdapter(activity!!, buddiesGoals)
            progressList.adapter = showBuddiesProgressAdapter;
            // Declares that the RecyclerView's own size does not change with its content, so
            // adapter updates need no re-layout of the list itself.
            progressList.setHasFixedSize(true);
             val layoutManager = LinearLayoutManager(activity);
            progressList.layoutManager = layoutManager;
        }
    }

    override fun onPause() {
        // Dismissing on pause keeps the dialog from staying up when the user leaves with a request
        // pending. The next resume shows it again with a new request.
        if (loadingDialog.isShowing)
            loadingDialog.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
