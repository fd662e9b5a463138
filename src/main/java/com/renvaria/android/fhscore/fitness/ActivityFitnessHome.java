/*
 * Shows the fitness dashboard fragment and chooses what a back press does from the back-stack
 * depth.
 */
package com.renvaria.android.fhscore.fitness;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;

public class ActivityFitnessHome extends CoreAppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_home);

        // Adding the dashboard to the back stack makes the count start at 1, which onBackPressed
        // treats as the root.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, FragmentFitnessDashBoard.newInstance())
                    .addToBackStack(FragmentFitnessDashBoard.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // At 2 or more, a screen sits above the dashboard and is popped; at 1, the activity closes.
        if (fm.getBackStackEntryCount() >= 2) {
            getSupportFragmentManager().popBackStack();
        } else if (fm.getBackStackEntryCount() == 1) {
            finish();
        }
    }
}
