/*
 * Converts each List column type to JSON text and back for Room. Room picks a converter by
 * matching its parameter and return types, so each of the six element types has exactly one writer
 * and one reader here.
 */
package com.renvaria.covedb;

import android.arch.persistence.room.TypeConverter;

import com.renvaria.covedb.timeline.model.MediaListBean;
import com.renvaria.covedb.virtualrun.activitysession.model.LocationCodedValues;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Room type converters for the java.util.List columns of the timeline and session tables, stored
 * as JSON text through Gson like those in Convertors. A null list is stored as NULL and reads back
 * as null.
 */
public class ConvertorsMediaList {
    /**
     * A list such as ["a","b"] is written as that JSON array, and null elements are written as
     * null inside it.
     */
    @TypeConverter
    public static String fromListString(List<String> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    @TypeConverter
    public static List<String> frommStringToListString(String value) {
        // The anonymous TypeToken subclass keeps the element type past erasure; without it Gson
        // would return its own map and number types instead of the declared elements.
        return new Gson().fromJson(value, new TypeToken<List<String>>() {}.getType());
    }

    @TypeConverter
    public static String frommMediaListArrayLisr(List<MediaListBean> list) {
        // Each MediaListBean becomes a JSON object keyed by its field names, so renaming a field
        // of MediaListBean means stored rows no longer fill that field.
        return list == null ? null : new Gson().toJson(list);
    }

    @TypeConverter
    public static List<MediaListBean> frommStringToMediaList(String value) {
        return new Gson().fromJson(value, new TypeToken<List<MediaListBean>>() {}.getType());
    }

    @TypeConverter
    public static String fromListDouble(List<Double> list) {
        // A list of 1.5 and 2.0 is written as [1.5,2.0].
        return list == null ? null : new Gson().toJson(list);
    }

    @TypeConverter
    public static List<Double> frommStringToListDouble(String value) {
        return new Gson().fromJson(value, new TypeToken<List<Double>>() {}.getType());
    }

    @TypeConverter
    public static String fromLocationCodedListArrayList(List<LocationCodedValues> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    @TypeConverter
    public static List<LocationCodedValues> frommStringToCodedValuesList(String value) {
        // LocationCodedValues has no no-argument constructor, but Gson still builds its objects
        // and sets latitude, longitude and altitude from the JSON keys.
        return new Gson().fromJson(value, new TypeToken<List<LocationCodedValues>>() {}.getType());
    }

    @TypeConverter
    public static String fromListFloat(List<Float> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    @TypeConverter
    public static List<Float> frommStringToListFloat(String value) {
        return new Gson().fromJson(value, new TypeToken<List<Float>>() {}.getType());
    }

    @TypeConverter
    public static String fromListInteger(List<Integer> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    @TypeConverter
    public static List<Integer> frommIntegerToListFloat(String value) {
        // Reads back what fromListInteger wrote, so "[3,7]" becomes a list of the Integers 3 and
        // 7.
        return new Gson().fromJson(value, new TypeToken<List<Integer>>() {}.getType());
    }
}
