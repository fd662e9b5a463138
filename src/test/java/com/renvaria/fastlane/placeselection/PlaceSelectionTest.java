/*
 * Exercises the check-in place selection screen: a query is searched, places near the check-in are
 * listed, and tapping one returns the card with its place and media. A shadowed Geocoder resolves
 * each registered place's text to its position. Places and geocoder keys are cleared after each
 * test. One test expects the place's own photo to be saved when the server has no media for it,
 * and the other expects media uploaded for the place id.
 */
package com.renvaria.fastlane.placeselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.renvaria.coveaccess.mediauplaod.model.MediaClassType;
import com.renvaria.coveaccess.mediauplaod.model.MediaUploadRes;
import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.MediaUploadWithPlaceIdReq;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.model.CheckIn;
import com.renvaria.fastlane.FastlaneTestBase;
import com.renvaria.fastlane.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceSelectionTest.PlacesGeocoder.class)
public class PlaceSelectionTest extends FastlaneTestBase {

    /** The device's geocoder for this test: knows the positions of the places the test registers. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * The map is static, so the test body and the shadow share it. Keys are name, comma,
         * space, address, such as Cubbon Cafe, MG Road.
         */
        static final Map<String, LatLng> KNOWN = new HashMap<>();

        /**
         * Returns one address at the registered position when the exact string is known, and an
         * empty list otherwise; maxResults is not used.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            LatLng position = KNOWN.get(name);
            if (position != null) {
                Address address = new Address(Locale.ENGLISH);
                address.setLatitude(position.latitude);
                address.setLongitude(position.longitude);
                found.add(address);
            }
            return found;
        }

        /**
         * Reverse lookups find nothing, so no address text comes from coordinates in these tests.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<>();
        }
    }

    /**
     * Keys the position under the same name-and-address text that the geocoder is asked for.
     */
    private static void place(String id, String name, String address, LatLng position, Bitmap photo) {
        Places.addPlace(id, name, address, position, photo);
        PlacesGeocoder.KNOWN.put(name + ", " + address, position);
    }

    @After
    public void forgetPlaces() {
        Places.clearPlaces();
        PlacesGeocoder.KNOWN.clear();
    }

    /** Opens place selection for a check-in at 12.9716, 77.5946, searches and taps the first place found. */
    private TimeLineData pick(String query) throws Exception {
        // The check-in sits at 12.9716, 77.5946, and candidate places are kept or dropped by their
        // distance from this point.
        TimeLineData card = new TimeLineData(System.currentTimeMillis(), "2026-12-18", "CHECKIN");
        CheckIn checkIn = new CheckIn();
        checkIn.setLatitude(12.9716);
        checkIn.setLongitude(77.5946);
        card.setCheckInData(checkIn);
        final ActivityTimeLinePlaceSelection activity = Robolectric.buildActivity(ActivityTimeLinePlaceSelection.class,
                new Intent(app, ActivityTimeLinePlaceSelection.class).putExtra("timelinedata", card)).setup().get();

        ((EditText) activity.findViewById(R.id.place_name)).setText(query);
        activity.findViewById(R.id.search_btn).performClick();
        final RecyclerView list = activity.findViewById(R.id.places_recyclerView);
        // The list gets an adapter only once search results arrive, so the test waits for it.
        waitFor(() -> list.getAdapter() != null);
        // Each test registers one matching place near the check-in; farther ones are dropped.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);

        list.getChildAt(0).performClick();
        // Choosing a place finishes the activity with RESULT_OK and puts the updated card in the
        // result intent.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (TimeLineData) shadowOf(activity).getResultIntent().getSerializableExtra("timelinedata");
    }

    @Test
    public void withoutServerMediaThePlacesOwnPhotoIsSavedAndAttached() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Lalbagh Gate lies about 80 m from the check-in and has a 4×4 bitmap as its photo, and no
        // media is uploaded for it.
        place("p3", "Lalbagh Gate", "Lalbagh Road", new LatLng(12.9720, 77.5940), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        TimeLineData chosen = pick("lalbagh");
        String photo = chosen.getCheckInData().getPhotoes().get(0);
        assertTrue(photo.endsWith("/Core/media/photos/p3ggl_0.png"));
        assertTrue(new File(photo).exists());
        // No server media exists for p3, so the media list stays null and only the saved photo is
        // attached.
        assertNull(chosen.getCheckInData().getMediaListBeanList());
    }

    @Test
    public void nearbyPlaceIsPickedWithTheServersMediaForIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        place("p1", "Cubbon Cafe", "MG Road", new LatLng(12.9730, 77.5950), null);
        // 17 km away: found by the search, dropped by the distance check.
        place("p2", "Cubbon Lodge", "Far Town", new LatLng(13.1, 77.7), null);
        File photo = new File(app.getCacheDir(), "cafe.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Result<MediaUploadRes> uploaded = new Result<>();
        // A three-byte file uploaded for place id p1 as a map place photo gives the server media
        // that selection should attach.
        TimeLineManager.uploadMediaFileWithPlaceId(new MediaUploadWithPlaceIdReq(MediaClassType.MAP_GEOPLACE_PHOTO, photo, "p1"), uploaded);
        String fileUrl = ok(uploaded).getMediaListBean().getFileUrl();

        // The query matches both Cubbon places, but only the one about 160 m away is listed, so
        // the tap picks p1.
        TimeLineData chosen = pick("cubbon");
        assertEquals("p1", chosen.getCheckInData().getPlace_id());
        assertEquals("Cubbon Cafe", chosen.getCheckInData().getPlaceName());
        assertEquals(fileUrl, chosen.getCheckInData().getMediaListBeanList().get(0).getFileUrl());
    }
}
