/*
 * Hosts a three-tab buddies screen for notifications, messages and adding buddies. Once the view
 * exists, each tab label gets a click listener. The listener swaps a new fragment into the buddies
 * frame, recolours the three labels and shows only the matching underline bar. The notifications
 * fragment is loaded first, outside the back stack, while every tab switch goes onto the back
 * stack through loadFragment.
 */
package com.renvaria.android.fhscore.buddies.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fitnessbuddies.fragments.MessagesFragment;
import com.renvaria.android.fitnessbuddies.fragments.NotificationFragment;

public class FragmentMainBuddies extends Fragment {

    private TextView notificationButton, messagesButton, addBuddiesButton;
    Fragment currentFragment;
    /**
     * These are the underline bars under each tab, and each click handler makes exactly one of
     * them visible.
     */
    private View notificationBar,messageBar,buddiesBar;
    public FragmentMainBuddies() {

    }

    public static FragmentMainBuddies newInstance() {
        FragmentMainBuddies fragment = new FragmentMainBuddies();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fragment_main_buddies, container, false);
        return view;
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups need all six ids in the layout; a missing id gives null, and setting its
        // listener below would throw.
        notificationButton = (TextView) view.findViewById(R.id.notification);
        messagesButton = (TextView) view.findViewById(R.id.messages);
        addBuddiesButton = (TextView) view.findViewById(R.id.add_buddies);
        notificationBar = (View) view.findViewById(R.id.notification_bar);
        messageBar = (View) view.findViewById(R.id.message_bar);
        buddiesBar = (View) view.findViewById(R.id.buddies_bar);
        notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh instance is created on every click, even when this tab is already
                // showing, so each click pushes another back stack entry.
                currentFragment = new NotificationFragment();
                loadFragment(currentFragment);
                // The selected label gets arrow_color and the other two get
                // unselected_radio_button, and each handler repeats this with the roles swapped.
                notificationButton.setTextColor(getResources().getColor(R.color.arrow_color));
                messagesButton.setTextColor(getResources().getColor(R.color.unselected_radio_button));
                addBuddiesButton.setTextColor(getResources().getColor(R.color.unselected_radio_button));
                notificationBar.setVisibility(View.VISIBLE);
                messageBar.setVisibility(View.GONE);
                buddiesBar.setVisibility(View.GONE);
            }
        });

        messagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentFragment = new MessagesFragment();
                loadFragment(currentFragment);
                messagesButton.setTextColor(getResources().getColor(R.color.arrow_color));
                notificationButton.setTextColor(getResources().getColor(R.color.unselected_radio_button));
                addBuddiesButton.setTextColor(getResources().getColor(R.color.unselected_radio_button));
                notificationBar.setVisibility(View.GONE);
                messageBar.setVisibility(View.VISIBLE);
                buddiesBar.setVisibility(View.GONE);

            }
        });

        addBuddiesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentFragment = FragmentBuddies.newInstance();
                loadFragment(currentFragment);
                addBuddiesButton.setTextColor(getResources().getColor(R.color.arrow_color));
                messagesButton.setTextColor(getResources().getColor(R.color.unselected_radio_button));
                notificationButton.setTextColor(getResources().getColor(R.color.unselected_radio_button));
                notificationBar.setVisibility(View.GONE);
                messageBar.setVisibility(View.GONE);
                buddiesBar.setVisibility(View.VISIBLE);

            }
        });

        // Loads the default tab without addToBackStack, so Back has no entry that would pop to an
        // empty frame. The label colours and bars are left as the layout declares them.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.buddies_frame, new NotificationFragment()).commit();
    }


    /**
     * Replaces whatever is in buddies_frame through the hosting activity's fragment manager, not a
     * child manager. The change is recorded on the back stack so Back brings the previous fragment
     * back, but the tab highlight is not reset when that happens.
     */
    public void loadFragment(android.support.v4.app.Fragment fragment) {
        // load fragment
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.buddies_frame, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
