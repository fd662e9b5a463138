/*
 * Callback given the position when the timeline's last row is bound.
 */
package com.renvaria.fastlane.dashboard;

public interface OnBottomReachedListener {

    void onBottomReached(int position);
}
