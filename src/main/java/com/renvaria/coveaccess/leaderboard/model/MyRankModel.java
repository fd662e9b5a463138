/*
 * Carries the user's rank reply: the response code and a data object whose rank is a string, so
 * callers parse it when a number is needed.
 */
package com.renvaria.coveaccess.leaderboard.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The user's rank.
 */
public class MyRankModel extends CoveApiResponseBaseModel {

    private DataBean data;

    public MyRankModel(int code) {
        super(code);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String rank;

        public String getRank() {
            return rank;
        }
    }
}
