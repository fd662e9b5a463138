package com.renvaria.android.fitnessbuddies.fragments

import android.os.Bundle
import android.view.View
import com.renvaria.android.fhscore.R
import com.renvaria.android.fhscore.buddies.ui.fragments.FragmentMainBuddies

/**
 * The dashboard's buddies tab: the buddies screen, opened on the tab that "tab_pos" names
 * (0 notifications, 1 messages, 2 add buddies).
 */
class FitnessBuddiesFragment : FragmentMainBuddies() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (arguments?.getInt("tab_pos", 0)) {
            1 -> view.findViewById<View>(R.id.messages).performClick()
            2 -> view.findViewById<View>(R.id.add_buddies).performClick()
        }
    }
}
