/*
 * Hosts the sleep screens by stacking fragments in one container, starting with the dashboard, so
 * the back stack holds one entry after creation.
 */
package com.renvaria.android.fhscore.sleep;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;

public class ActivitySleepHome extends CoreAppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_home);
        if (savedInstanceState == null) {
            loadSleepDashboardFragment();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Back pops the top fragment when two or more are stacked and closes the screen when one is.
        if (fragmentManager.getBackStackEntryCount() >= 2) {
            getSupportFragmentManager().popBackStack();
        } else if (fragmentManager.getBackStackEntryCount() == 1) {
            finish();
        }
    }

    public void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each fragment is added over the previous one rather than replacing it, and is recorded
        // on the back stack under its class's simple name.
        fragmentTransaction.add(R.id.sleep_history_fragment_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName()).commit();
    }

    public void loadSleepHistoryFragment(){
        loadFragment(FragmentSleepHistory.newInstance());
    }

    public void loadSleepDashboardFragment(){
        loadFragment(FragmentSleepDashboard.newInstance());
    }
}
