/*
 * Geocodes an origin and a destination text query off the main thread, measures the spherical
 * distance between the two points and reports whether it is within maxDistance meters. Each
 * non-empty query replaces the LatLng passed in for that end; an empty query or a failed lookup
 * keeps it. The result, both points, the distance, the resolved addresses and the destination
 * query go to the CheckDistanceListner on the main thread.
 */
package com.renvaria.fastlane.placeselection;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.renvaria.fastlane.FastLaneUtils;
import com.renvaria.utils.utility.AppUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.io.IOException;
import java.util.List;

public class AsyncTaskCheckTwoLocations extends AsyncTask<Void, Void, Boolean> {
    String originQuery, destinationQuery;
    String originAddress, destinationAddress;
    int maxDistance;
    LatLng originLatLng, destinationLatLng;
    Context context;
    CheckDistanceListner listener;
    double distanceMeters;

    public AsyncTaskCheckTwoLocations(String originQuery, String destinationQuery, int maxDistance, LatLng originLatLng,
                                      LatLng destinationLatLng, Context context, CheckDistanceListner listener) {
        this.originQuery = originQuery;
        this.destinationQuery = destinationQuery;
        this.maxDistance = maxDistance;
        this.originLatLng = originLatLng;
        this.destinationLatLng = destinationLatLng;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Geocoder geocoder = new Geocoder(context);
        List<Address> addressList;
        if (!AppUtils.isEmpty(originQuery)) {
            try {
                // Only the first match is asked for; an IOException from the lookup leaves the
                // passed-in origin and a null originAddress.
                addressList = geocoder.getFromLocationName(originQuery, 1);
                if (!AppUtils.isEmpty(addressList)) {
                    Address address = addressList.get(0);
                    originLatLng = new LatLng(address.getLatitude(), address.getLongitude());
                    // Element 0 of the array from FastLaneUtils.getCompleteAddressString becomes
                    // the address for the resolved point.
                    originAddress = FastLaneUtils.getCompleteAddressString(originLatLng.latitude, originLatLng.longitude, context)[0];
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!AppUtils.isEmpty(destinationQuery)) {
            try {
                addressList = geocoder.getFromLocationName(destinationQuery, 1);
                if (!AppUtils.isEmpty(addressList)) {
                    Address address = addressList.get(0);
                    destinationLatLng = new LatLng(address.getLatitude(), address.getLongitude());
                    destinationAddress = FastLaneUtils.getCompleteAddressString(destinationLatLng.latitude, destinationLatLng.longitude, context)[0];
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // If either point is still null the check fails with distanceMeters left at 0.
        if (originLatLng != null && destinationLatLng != null) {
            distanceMeters = SphericalUtil.computeDistanceBetween(originLatLng,
                    destinationLatLng);
            // The limit is inclusive: with maxDistance 5000, a distance of exactly 5000.0 passes
            // and 5000.4 does not.
            if (distanceMeters <= maxDistance) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean distanceCheckResult) {
        super.onPostExecute(distanceCheckResult);
        // Runs on the main thread; distanceMeters is 0 when no distance was measured.
        listener.onCheckDistanceBetweenLocationResult(originLatLng, destinationLatLng, distanceCheckResult,
                distanceMeters, originAddress, destinationAddress, destinationQuery);
    }
}
