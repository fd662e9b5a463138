/*
 * Shows a notice for one newly earned badge level. newInstance stores a JSON string in the
 * fragment's arguments, and onCreate reads it back. onCreateView parses it with Gson into a
 * LeaderBoardNotificationModel, whose title, level image, badge name, message and level
 * description fill the views. Its two actions either open the leaderboard home screen or close the
 * hosting activity.
 */
package com.renvaria.leaderboard.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvaria.leaderboard.R;
import com.renvaria.leaderboard.model.LeaderBoardNotificationModel;
import com.google.gson.Gson;

public class OneBadgeNotificationFragment extends Fragment {


    TextView myBadgesText;
    ImageView closeButton;
    TextView titleText;
    ImageView badgeImage;
    TextView badgeNameText;
    TextView messageText;
    TextView descriptionText;
    /**
     * Bundle key shared by newInstance and onCreate; both must use the same key for the JSON to be
     * found again.
     */
    private static String dataKey = "data";

    private OnFragmentInteractionListener listener;

    private String notificationJson;


    public OneBadgeNotificationFragment() {
        // Required empty public constructor
    }


    /**
     * Passing the data through setArguments rather than a constructor keeps it available when
     * Android recreates the fragment with the empty constructor, for example after a configuration
     * change.
     */
    public static OneBadgeNotificationFragment newInstance(String json) {
        OneBadgeNotificationFragment fragment = new OneBadgeNotificationFragment();
        Bundle args = new Bundle();
        args.putString(dataKey, json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when no arguments were set, and onCreateView then leaves the views
            // unfilled.
            notificationJson = getArguments().getString(dataKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        // init fields
        titleText = (TextView) view.findViewById(R.id.title);
        badgeImage = (ImageView) view.findViewById(R.id.badgeIv);
        badgeNameText = (TextView) view.findViewById(R.id.badgeName);
        messageText = (TextView) view.findViewById(R.id.message);
        descriptionText = (TextView) view.findViewById(R.id.description);
        myBadgesText = (TextView) view.findViewById(R.id.myBadges);
        closeButton = (ImageView) view.findViewById(R.id.close);

        // Null or empty JSON skips parsing. Every text and the image are then left unset, while
        // both buttons still work.
        if (notificationJson != null && !notificationJson.isEmpty()) {

            // get gson object from json string
            LeaderBoardNotificationModel notificationData = new Gson().fromJson
                    (notificationJson, LeaderBoardNotificationModel.class);

            // set data to views
            if (notificationData != null) {
                titleText.setText(notificationData.getTitle());
                // Glide loads the level image asynchronously and ties the request to the
                // activity's lifecycle.
                Glide.with(getActivity())
                        .load(notificationData.getLevelImageUrl())
                        .into(badgeImage);
                badgeNameText.setText(notificationData.getBadgeName());
                messageText.setText(notificationData.getMessage());
                descriptionText.setText(notificationData.getLevelDescription());
            }

        }


        myBadgesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBadgesClick();
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        return view;
    }


    public void onButtonPressed(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Clears the listener so that no callback goes out after the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * Same navigation as the multiple-badge notice: it starts the LeaderHomeScreen action with
     * FLAG_ACTIVITY_CLEAR_TOP, then finishes this activity so the notice is not left behind it.
     */
    public void onMyBadgesClick() {
        Intent intent = new Intent("LeaderHomeScreen");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Closes the whole hosting activity rather than removing only this fragment.
     */
    public void onCloseClick() {
        getActivity().finish();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
