/*
 * Hosts the timeline list and links it to a presenter, a swipe-to-delete helper and a check-in
 * button. Once the views are bound it builds the adapter on an empty list, starts observing
 * timelines and fetches page 0; each onFastlaneDataReceived call then replaces the adapter's list.
 * Binding the last row increments pageNumber and fetches the next page. Tapping the animated image
 * starts a bobbing animation and reads the last known location, posting a UserCheckIn on the event
 * bus when the fix is accurate enough. Changing a check-in's place goes through another activity
 * whose result is passed to the presenter.
 */
package com.renvaria.fastlane.dashboard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.model.UserCheckIn;
import com.renvaria.fastlane.placeselection.ActivityTimeLinePlaceSelection;
import com.renvaria.utils.CoveEventBusManager;
import com.renvaria.utils.utility.AppUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.kitek.rvswipetodelete.SwipeToDeleteCallback;

/****
 * Timeline fragment.
 */
public class FragmentFastlaneHome extends Fragment implements ChangeLocationListner, ContractFastlaneHomeFragment, OnBottomReachedListener {

    /**
     * ButterKnife fills the bound fields in onViewCreated, so they are null before then.
     */
    @BindView(R.id.recyclerview_timeline)
    RecyclerView mRecyclerViewTimeLine;


    AdapterFastlaneHome adapter;

    /**
     * The last list given to onFastlaneDataReceived; the adapter holds the same object.
     */
    List<TimeLineData> timeLineDataList;


    PresenterFastlaneHomeFragment presenter;
    @BindView(R.id.animated_image)
    ImageView animated_img;
    private Animation slideAnimation;
    @BindView(R.id.checkin_current_loc)
    ImageView mImageViewCheckInCurrentLoc;
    private FusedLocationProviderClient locationClient;
    @BindView(R.id.fastlane_no_data)
    RelativeLayout layout_2;


    public static FragmentFastlaneHome newInstance() {
        return new FragmentFastlaneHome();
    }

    /****
     * Lifecycle method.
     * @param savedInstanceState Restored bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /****
     * Lifecycle method to inflate the layout.
     * @param inflater Layout inflater
     * @param container Parent
     * @param savedInstanceState Restored activity info
     * @return The inflated layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fastlane_home, container, false);
    }

    /****
     * Lifecycle method to setup the needed components.
     *
     * @param view Layout
     * @param savedInstanceState Restored activity info
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound view is used below, since it fills mRecyclerViewTimeLine,
        // animated_img and layout_2.
        ButterKnife.bind(this, view);

        // Moves the image up from where it rests by a tenth of the parent's height, with no
        // horizontal motion; with a parent 800 px tall that is 80 px.
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.1f);
        // Set the animation duration to 1 second
        slideAnimation.setDuration(1000);
        // Set infinite animation
        slideAnimation.setRepeatCount(Animation.INFINITE);
        // REVERSE makes every other repeat run back down, so the image bobs until
        // slideAnimation.cancel() runs after a check-in is posted.
        slideAnimation.setRepeatMode(Animation.REVERSE);
        slideAnimation.setInterpolator(new LinearInterpolator());

        presenter = new PresenterFastlaneHomeFragment(this, getActivity(), this);


        // The adapter starts on an empty ArrayList with this fragment as both its location-change
        // and bottom-reached listener; entries arrive later through onFastlaneDataReceived.
        adapter = new AdapterFastlaneHome(new ArrayList<>(), getActivity(), this, this);
        mRecyclerViewTimeLine.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewTimeLine.setAdapter(adapter);
        // A swipe removes the row at the holder's current adapter position, which deletes the
        // entry locally and on the server.
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getActivity()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                adapter.removeAt(viewHolder.getAdapterPosition());
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerViewTimeLine);
        animated_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animated_img.startAnimation(slideAnimation);
                initFusedLocationApi(true);
            }
        });
        presenter.observeTimeLines();

        mRecyclerViewTimeLine.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // pageNumber is still 0 here, so the first request is for page 0.
        presenter.fetchTimeLinesFromServer(pageNumber);

    }

    /**
     * Uses the last known location, not a fresh fix. If neither fine nor coarse location
     * permission is granted, it requests fine location with request code 121 and returns, and this
     * call does not resume after the user answers.
     */
    public void initFusedLocationApi(boolean forceCheckIn) {

        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 121);
            return;
        }

        locationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            // getAccuracy is a radius in metres: a 20 m fix passes, while a 50 m
                            // fix only shows a toast and leaves the animation running.
                            if (location.getAccuracy() < 35) {
                                final UserCheckIn userCheckIn = new UserCheckIn();
                                userCheckIn.setDate(AppUtils.formatDate(new Date(), "yyyy-MM-dd"));
                                long current = System.currentTimeMillis();
                                // Drops the milliseconds so the timestamp falls on a whole second,
                                // e.g. 1234567 becomes 1234000.
                                userCheckIn.setTimeStamp(current - current % 1000);
                                userCheckIn.setLatitude(location.getLatitude());
                                userCheckIn.setLongitude(location.getLongitude());
                                userCheckIn.setForceCheckIn(forceCheckIn);
                                // The Handler uses the current thread's looper; success listeners
                                // added without an executor run on the main thread, so the post
                                // and cancel happen there one second later.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CoveEventBusManager.getInstance().getEventBus().post(userCheckIn);
                                        slideAnimation.cancel();
                                    }
                                }, 1000);
                            } else {
                                Toast.makeText(getContext(), "Fetching your current location...", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "Unable to fetch your location, please check if your location services are on.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    /**
     * Zero-based page index for fetchTimeLinesFromServer, increased by one on each
     * onBottomReached.
     */
    private int pageNumber = 0;

    /****
     * Contract implementation method.
     * Called once timeline data is loaded.
     * @param timeLineDataList The loaded timeline entries
     */
    @Override
    public void onFastlaneDataReceived(List<TimeLineData> timeLineDataList) {
        this.timeLineDataList = timeLineDataList;
        // Hides the no-data layout once any entry arrives; an empty list leaves its visibility as
        // it was.
        if (this.timeLineDataList.size() > 0) {
            layout_2.setVisibility(View.GONE);
        }
        // The presenter, the adapter and the field all get the same list object;
        // notifyDataSetChanged is needed because setTimeLineDataList does not notify.
        presenter.setTimeLines(timeLineDataList);
        adapter.setTimeLineDataList(timeLineDataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChangeCheckInLocation(TimeLineData timeLineData, int position) {
        // The entry travels under the key "timelinedata"; onActivityResult reads the same key
        // back.
        Intent intent = new Intent(getActivity(), ActivityTimeLinePlaceSelection.class);
        intent.putExtra("timelinedata", timeLineData);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked: any returned intent with a "timelinedata"
        // extra is read back as Serializable and sent to the presenter.
        if ((data != null) && data.hasExtra("timelinedata")) {
            Bundle bundle = data.getExtras();
            TimeLineData timeLineData = (TimeLineData) bundle.getSerializable("timelinedata");
            presenter.processAndUpload(timeLineData);
        }
    }

    @Override
    public void onBottomReached(int position) {
        // Incrementing before fetching means the first bottom reach requests page 1.
        pageNumber++;
        presenter.fetchTimeLinesFromServer(pageNumber);
    }
}
