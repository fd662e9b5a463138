/*
 * Callback that receives the adapter position of a tapped place row.
 */
package com.renvaria.fastlane.placeselection;

public interface PlaceSelectListener {
    void onTimePlaceSelected(int position);
}
