/*
 * Hosts the badges screens in badges_container, starting with AllBadgesFragment. The child is
 * added only on a fresh start: after recreation the child fragment manager restores it, and adding
 * it again would stack a second copy.
 */
package com.renvaria.leaderboard.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvaria.leaderboard.R;

/**
 * The badges home: all badges, from where the user's own open.
 */
public class BadgesHomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_badges_home, container, false);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.badges_container, new AllBadgesFragment()).commit();
        }
        return view;
    }
}
