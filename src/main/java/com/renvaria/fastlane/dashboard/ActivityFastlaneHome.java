package com.renvaria.fastlane.dashboard;

import android.os.Bundle;

import com.renvaria.fastlane.FastLaneBaseActivity;
import com.renvaria.fastlane.R;

/****
 * Activity for showing the timeline home.
 * It delegates to a fragment to show the list.
 */
public class ActivityFastlaneHome extends FastLaneBaseActivity {

    /****
     * Lifecycle method of activity.
     * @param savedInstanceState Restored activity info bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide fragment_container before the transaction runs.
        setContentView(R.layout.activity_fastlane_home);
        showHomeFragment();
    }

    /****
     * Shows the home fragment in the fragment container.
     */
    private void showHomeFragment() {
        // Uses replace rather than add, so recreating the activity swaps in a fresh fragment
        // instead of stacking a second one in the same container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FragmentFastlaneHome.newInstance()).commit();
    }

}
