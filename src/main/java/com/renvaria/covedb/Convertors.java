/*
 * Room type converters that store lists of Byte, Integer and MediaListBean values as JSON text,
 * with one pair per element type: a from-string method that parses with Gson and a to-string
 * method that serializes with it. Room picks a converter by its parameter and return types, so the
 * method names play no part in the matching.
 */
package com.renvaria.covedb;

import android.arch.persistence.room.TypeConverter;

import com.renvaria.covedb.timeline.model.MediaListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Convertors {
    @TypeConverter
    public static ArrayList<Byte> fromString(String value) {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds Byte elements instead of its default numeric type.
        Type listType = new TypeToken<ArrayList<Byte>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayLisr(ArrayList<Byte> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

    @TypeConverter
    public static ArrayList<Integer> frommString(String value) {
        Type listType = new TypeToken<ArrayList<Integer>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String frommArrayLisr(ArrayList<Integer> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
    @TypeConverter
    public static ArrayList<MediaListBean> frommStringToMediaList(String value) {
        Type listType = new TypeToken<ArrayList<MediaListBean>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }
    @TypeConverter
    public static String frommMediaListArrayLisr(ArrayList<MediaListBean> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }


}
