/*
 * Translates timeline cards between the server's models and the stored TimeLineData in both
 * directions, and formats card values for display. getTimeLinePojoFrom copies each sub-part of a
 * server card that is present into a stored card. Each of the three reverse methods rebuilds one
 * kind of server object from a stored card, and each reads a sub-part it expects to be there.
 * Media lists cross between the two model packages through a Gson round trip in copy.
 * getCompleteAddressString runs a blocking Geocoder lookup, so its callers run it off the main
 * thread, as TimeLineService does.
 */
package com.renvaria.fastlane;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvaria.coveaccess.mediauplaod.model.MediaListBean;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInData;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepData;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsData;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.model.CheckIn;
import com.renvaria.covedb.timeline.model.Fitness;
import com.renvaria.covedb.timeline.model.Sleep;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Converts timeline cards between the server's form and the stored one, and formats their values.
 */
public class FastLaneUtils {

    /** A server card as a stored one; the timestamp is the server's epoch milliseconds. */
    public static TimeLineData getTimeLinePojoFrom(com.renvaria.coveaccess.timeline.model.TimeLineData data) {
        // The server timestamp must be a decimal string: parseLong throws NumberFormatException on
        // null or on anything else. The card type is stored by its enum name.
        TimeLineData pojo = new TimeLineData(Long.parseLong(data.getTimeStamp()), data.getDate(), data.getTimelineCardType().name());
        pojo.setLogId(data.getLogId());
        // Each sub-part is copied only when the server sent it, so missing parts stay unset on the
        // stored card.
        if (data.getStepsData() != null) {
            Fitness fitness = new Fitness();
            fitness.setStepsValue(data.getStepsData().getStepsValue());
            fitness.setStepstarget(data.getStepsData().getStepsTarget());
            fitness.setCalories(data.getStepsData().getCalories());
            fitness.setDistance(data.getStepsData().getDistance());
            pojo.setFitnessData(fitness);
        }
        if (data.getSleepData() != null) {
            Sleep sleep = new Sleep();
            sleep.setSleepValue(data.getSleepData().getSleepValue());
            sleep.setDeepSleep(data.getSleepData().getDeepSleep());
            sleep.setLightSleep(data.getSleepData().getLightSleep());
            sleep.setAwake(data.getSleepData().getAwake());
            sleep.setSleeptarget(data.getSleepData().getSleepTarget());
            pojo.setSleepData(sleep);
        }
        TimeLineCheckInData checkInData = data.getCheckInData();
        if (checkInData != null) {
            CheckIn checkIn = new CheckIn();
            checkIn.setLatitude(checkInData.getLatitude());
            checkIn.setLongitude(checkInData.getLongitude());
            checkIn.setPlace_id(checkInData.getPlaceId());
            checkIn.setPlaceName(checkInData.getPlaceName());
            checkIn.setAddress(checkInData.getAddress());
            // Vicinity is filled from the same server address, so both stored fields start equal.
            // getTimeLineCheckInDataFromTimeLinePojo later prefers vicinity when it sends the card
            // back.
            checkIn.setPlaceVicivity(checkInData.getAddress());
            // The server media beans become the stored model's beans by matching field names; a
            // null list stays null.
            checkIn.setMediaListBeanList(copy(checkInData.getMediaListBeanList(),
                    new TypeToken<List<com.renvaria.covedb.timeline.model.MediaListBean>>() { }));
            pojo.setCheckInData(checkIn);
        }
        return pojo;
    }

    public static TimeLineCheckInData getTimeLineCheckInDataFromTimeLinePojo(TimeLineData pojo) {
        TimeLineCheckInData data = new TimeLineCheckInData();
        data.setLogId(pojo.getLogId());
        // The timestamp goes back as a decimal string, the same form that getTimeLinePojoFrom
        // parses.
        data.setTimeStamp(String.valueOf(pojo.getTimestamp()));
        data.setDate(pojo.getDate());
        // The card must carry check-in data; a card without it fails with NullPointerException on
        // the next line.
        CheckIn checkIn = pojo.getCheckInData();
        data.setLatitude(checkIn.getLatitude());
        data.setLongitude(checkIn.getLongitude());
        data.setPlaceId(checkIn.getPlace_id());
        data.setPlaceName(checkIn.getPlaceName());
        // Vicinity wins when it is set; otherwise the plain address is sent.
        data.setAddress(checkIn.getPlaceVicivity() != null ? checkIn.getPlaceVicivity() : checkIn.getAddress());
        data.setMediaListBeanList(copy(checkIn.getMediaListBeanList(), new TypeToken<List<MediaListBean>>() { }));
        return data;
    }

    public static TimeLineStepsData getTimeLineStepsDataFromTimeLinePojo(TimeLineData pojo) {
        TimeLineStepsData data = new TimeLineStepsData();
        data.setLogId(pojo.getLogId());
        data.setTimeStamp(String.valueOf(pojo.getTimestamp()));
        data.setDate(pojo.getDate());
        // The card must carry fitness data, or the reads below throw NullPointerException.
        Fitness fitness = pojo.getFitnessData();
        data.setStepsValue(fitness.getStepsValue());
        data.setStepsTarget(fitness.getStepstarget());
        data.setCalories(fitness.getCalories());
        data.setDistance(fitness.getDistance());
        return data;
    }

    public static TimeLineSleepData getTimeLineSleepDataFromTimeLinePojo(TimeLineData pojo) {
        TimeLineSleepData data = new TimeLineSleepData();
        data.setLogId(pojo.getLogId());
        data.setTimeStamp(String.valueOf(pojo.getTimestamp()));
        data.setDate(pojo.getDate());
        // The card must carry sleep data, or the reads below throw NullPointerException.
        Sleep sleep = pojo.getSleepData();
        data.setSleepValue(sleep.getSleepValue());
        data.setDeepSleep(sleep.getDeepSleep());
        data.setLightSleep(sleep.getLightSleep());
        data.setAwake(sleep.getAwake());
        data.setSleepTarget(sleep.getSleeptarget());
        return data;
    }

    /** Media beans have the same fields on both sides; they are copied field by field through JSON. */
    private static <T> List<T> copy(List<?> list, TypeToken<List<T>> type) {
        if (list == null) return null;
        Gson gson = new Gson();
        // Gson serialises the source beans and parses them as the target type. Keys the target
        // lacks are ignored, and target fields with no matching key keep their defaults.
        return gson.fromJson(gson.toJson(list), type.getType());
    }

    /**
     * A card's time for display: epoch milliseconds as "18 Dec, 09:05 AM", a "yyyy-MM-dd" date as
     * "18 Dec 2026". Throws on anything else.
     */
    public static String getTimeLineDateFormatFrom(String time) throws ParseException {
        // A string of nine or more digits is taken as epoch milliseconds. Anything shorter, or
        // anything containing non-digits, falls through to the yyyy-MM-dd parse, which throws
        // ParseException when that parse fails.
        if (time.matches("\\d{9,}")) {
            // No time zone is set, so the device's default zone decides the hour shown.
            return new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(new Date(Long.parseLong(time)));
        }
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(time);
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
    }

    /** Minutes as "7h 05m". */
    public static String getSleepInHoursAndMinuteFormate(String minutes) {
        int total = Integer.parseInt(minutes);
        // Example: "90" gives 90/60 = 1 and 90%60 = 30, so the result is "1h 30m". Non-numeric
        // input throws NumberFormatException.
        return String.format(Locale.ENGLISH, "%dh %02dm", total / 60, total % 60);
    }

    /** The address lines and the locality of a point, from the Geocoder; empty strings when unknown. */
    public static String[] getCompleteAddressString(double latitude, double longitude, Context context) {
        // Slot 0 holds the joined address lines and slot 1 the locality. Both start empty, so
        // callers always get two non-null strings.
        String[] result = {"", ""};
        try {
            // Geocoder throws IllegalArgumentException for an out-of-range latitude or longitude,
            // and IOException when the lookup fails.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder lines = new StringBuilder();
                // getMaxAddressLineIndex is -1 when there are no lines, so the loop does not run
                // and the address stays empty.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    if (i > 0) lines.append(", ");
                    lines.append(address.getAddressLine(i));
                }
                result[0] = lines.toString();
                result[1] = address.getLocality() != null ? address.getLocality() : "";
            }
        } catch (IOException | IllegalArgumentException e) {
            // A failure is only logged, and the caller receives the empty strings.
            e.printStackTrace();
        }
        return result;
    }
}
