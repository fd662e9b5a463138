/*
 * Settings menu screen that binds its rows with ButterKnife, opens a settings or help activity for
 * each tapped row, and shows the picture and name from the user details held by SessionManager.
 * onViewCreated binds the views and fetches the SessionManager before it wires the click
 * listeners. onResume, which runs after onViewCreated, reads the user details each time the screen
 * returns to the foreground. The Google Fit row is wired through @OnClick, which the generated
 * FragmentSettingsMenu_ViewBinding turns into a listener, while the other rows get listeners set
 * by hand.
 */
package com.renvaria.android.fhscore.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.googlefit.GoogleFitConnectActivity;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityAboutUs;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityBandSettings;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityGoalSettings;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityMyAccount;
import com.renvaria.android.fhscore.websupport.ActivityInAppWebViewer;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;

public class FragmentSettingsMenu extends Fragment {
    /**
     * These view fields are filled by ButterKnife.bind in onViewCreated and stay null before it
     * runs.
     */
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.goal_settings_layout)
    LinearLayout goal_settings_layout;
    @BindView(R.id.band_settings_layout)
    LinearLayout band_settings_layout;
    @BindView(R.id.about_us_layout)
    LinearLayout about_us_layout;
    @BindView(R.id.my_account_layout)
    LinearLayout my_account_layout;
    @BindView(R.id.troubleshoot_layout)
    LinearLayout troubleshoot_layout;
    @BindView(R.id.profile_picture)
    ImageView profile_picture;

    /**
     * Returned by ButterKnife.bind; calling unbind on it nulls the view fields and detaches the
     * Google Fit listener.
     */
    Unbinder unbinder;

    /**
     * Set in onViewCreated and read in onResume, which relies on onViewCreated having run first.
     */
    private SessionManager sessionManager;

    public static FragmentSettingsMenu newInstance() {
        FragmentSettingsMenu fragment = new FragmentSettingsMenu();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_settings_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the listener setup below, since the layout fields are null
        // until it runs.
        unbinder=ButterKnife.bind(this, view);
        sessionManager=SessionManager.getInstance(getContext());
        goal_settings_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ActivityGoalSettings.class));
            }
        });
        band_settings_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ActivityBandSettings.class));
            }
        });
        about_us_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ActivityAboutUs.class));
            }
        });
        my_account_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ActivityMyAccount.class));
            }
        });

        troubleshoot_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web viewer receives the page to open through the web_url_link extra.
                Intent startIntent=new Intent(getContext(), ActivityInAppWebViewer.class);
                startIntent.putExtra("web_url_link", "http://static.vendor.example/app/troubleshoot-v1.html");
                getContext().startActivity(startIntent);
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is shown when the session holds no user details. Otherwise the picture and name
        // are read again on every resume, so changes made on another screen appear when the user
        // comes back.
        if(sessionManager.getUserDetails()!=null)
        {
            // The load listener is empty, so nothing further happens once the circular image is in
            // place.
            GlideUtils.loadCircularImage(getContext(), sessionManager.getUserDetails().getDpUrl(), profile_picture, new ImageLodeListener()
            {

                @Override
                public void onImageLoaded() {

                }
            });
            username.setText(sessionManager.getUserDetails().getName());
        }
    }

    public void onButtonPressed(Uri uri) {

    }


    /**
     * Reached through FragmentSettingsMenu_ViewBinding, which sets a debouncing listener on
     * google_fit_layout.
     */
    @OnClick(R.id.google_fit_layout)
    public void onGoogleFitClicked()
    {
        startActivity(new Intent(getActivity(), GoogleFitConnectActivity.class));
    }
}
