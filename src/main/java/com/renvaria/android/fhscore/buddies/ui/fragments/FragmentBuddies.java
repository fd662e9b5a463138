package com.renvaria.android.fhscore.buddies.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * The buddies screen's "add buddies" tab. Nothing in the app tells what it shows, so it is empty.
 */
public class FragmentBuddies extends Fragment {

    public static FragmentBuddies newInstance() {
        return new FragmentBuddies();
    }
}
