/*
 * Loads the current user's messages each time the fragment resumes and shows them in a list, or
 * shows an empty layout instead. onCreate builds a loading dialog. onResume shows it and calls
 * CoveSocial.getBuddyMessages. Both callbacks dismiss it, and onDestroyView dismisses it too. On
 * success the items are filtered by recipient and passed to the RecyclerView. On error, or when
 * nothing is left after filtering, the empty layout replaces the list. Both view helpers check
 * isAdded and the view, because the callback may arrive after the view is gone.
 */
package com.renvaria.android.fitnessbuddies.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.renvaria.android.fitnessbuddies.R
import com.renvaria.android.fitnessbuddies.adapters.ShowMessagesAdapter
import com.renvaria.android.fitnessbuddies.dialogs.LoadingDialog
import com.renvaria.coveaccess.CoveApiListener
import com.renvaria.coveaccess.CoveSocial
import com.renvaria.coveaccess.fitnessbuddies.model.GetFitnessBuddiesMessagesResponse
import com.renvaria.coveaccess.fitnessbuddies.model.common.Messages
import com.renvaria.coveaccess.model.CoveApiErrorModel

class MessagesFragment : Fragment() {

    /**
     * Log tag for the error callback, set to the class's simple name.
     */
    private val tag = MessagesFragment::class.java.simpleName

    private lateinit var loadingDialog: LoadingDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once the fragment is attached, so the activity needed by the dialog is
        // available here.
        loadingDialog = LoadingDialog(activity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_messages, container, false)
    }

    override fun onResume() {
        super.onResume()


            // Showing only when not already visible keeps repeated resumes from showing the dialog
            // twice.
            if (!loadingDialog.isShowing && !isDetached)
                loadingDialog.show()

            // The request is sent on every resume, so returning to this screen reloads the
            // messages.
            CoveSocial.getBuddyMessages(object : CoveApiListener<GetFitnessBuddiesMessagesResponse, CoveApiErrorModel>{

                override fun onSuccess(response: GetFitnessBuddiesMessagesResponse?) {
                    if (loadingDialog.isShowing)
                        loadingDialog.dismiss()
                    showMessages(response!!.items)
                }

                override fun onError(error: CoveApiErrorModel?) {
                    if (loadingDialog.isShowing)
                        loadingDialog.dismiss()
                    // Every error ends in the empty state, whatever its message.
                    showEmptyState()
                    // A host-resolution failure is shown as a no-internet hint. isAdded is checked
                    // because the toast needs the fragment's context.
                    if (error!!.msg.contains("Unable to resolve host") && isAdded)
                       Toast.makeText(
                    context!!,
                   context!!.getString(R.string.please_check_your_internet),
                    Toast.LENGTH_LONG
                    ).show()
                    // Each error message is logged, whether or not a toast was shown.
                    Log.e(tag, error!!.msg)

                }
            })




    }

    private fun showMessages(list: List<Messages>) {
        // The callback can arrive after the fragment is detached or its view is gone, so views are
        // touched only while it is added and has its view.
        if(isAdded && view != null) {
            val messagesList = java.util.ArrayList<Messages>()
            // The list is made visible before filtering. If filtering keeps nothing,
            // showEmptyState switches it back.
            requireView().findViewById<ConstraintLayout>(R.id.emptyLayout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.messagesList).visibility = View.VISIBLE
            val userId = com.renvaria.coveaccess.prefs.PreferenceManager.getInstance().userId
            // Keep only the messages addressed to the current user
            for (message in list) {
                val id = message.toUserId
                // With a null stored userId nothing is kept. Example: userId "7" and messages to
                // "7", "3", "7" keep two entries.
                if (userId != null && id == userId) {
                    messagesList.add(message)
                }
            }

            if (messagesList.size > 0) {
                // A new adapter and layout manager are set on each successful load, replacing the
                // previous list.
                val showMessagesAdapter = ShowMessagesAdapter(activity, messagesList)
                val txMessages: RecyclerView = requireView().findViewById(R.id.messagesList)
                txMessages.adapter = showMessagesAdapter
                txMessages.layoutManager = LinearLayoutManager(activity)
            } else
                showEmptyState()
        }
    }

    private fun showEmptyState() {
        if(isAdded && view != null){
            requireView().findViewById<ConstraintLayout>(R.id.emptyLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.messagesList).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed if the view goes before the response arrives. The late callback
        // then skips its view changes because of the view check.
        if (loadingDialog.isShowing)
            loadingDialog.dismiss()
        super.onDestroyView()

    }

}
