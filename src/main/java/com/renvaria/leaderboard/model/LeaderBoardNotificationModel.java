/*
 * Has getters only and no setters or constructor parameters, so its fields can only be filled by
 * reflection, as a JSON parser does. A key missing from the payload leaves its field null.
 */
package com.renvaria.leaderboard.model;

/**
 * A badge notification's data (JSON): the level reached and its badge.
 */
public class LeaderBoardNotificationModel {

    private String title;
    private String levelImageUrl;
    private String badgeName;
    private String message;
    private String levelDescription;

    public String getTitle() {
        return title;
    }

    public String getLevelImageUrl() {
        return levelImageUrl;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public String getMessage() {
        return message;
    }

    public String getLevelDescription() {
        return levelDescription;
    }
}
