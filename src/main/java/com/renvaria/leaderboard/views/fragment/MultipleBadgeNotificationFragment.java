/*
 * Shows a notice for several badges at once, with two actions: open the leaderboard home screen,
 * or close the hosting activity. Unlike the single-badge notice, it reads no arguments and fills
 * in no badge details.
 */
package com.renvaria.leaderboard.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaria.leaderboard.R;

public class MultipleBadgeNotificationFragment extends Fragment {

    TextView myBadgesText;
    ImageView closeButton;

    public MultipleBadgeNotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.multiple_fragment_notification, container, false);
        myBadgesText = (TextView) view.findViewById(R.id.myBadges);
        closeButton = (ImageView) view.findViewById(R.id.close);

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

    /**
     * Starts the activity whose intent filter matches the action string LeaderHomeScreen.
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of it in the task to the front and
     * removes the activities above it. This notice's activity is then finished.
     */
    public void onMyBadgesClick() {
        Intent intent = new Intent("LeaderHomeScreen");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    public void onCloseClick() {
        getActivity().finish();
    }

}
