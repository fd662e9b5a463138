/*
 * Holds four text fields describing a badge, each read and written through a plain getter and
 * setter with no checks. Implementing Serializable lets whole instances go through Java object
 * serialization.
 */
package com.renvaria.covedb.timeline.model;

import java.io.Serializable;

public class Badge implements Serializable {
    /**
     * Fields are package-private and stay null until their setters run.
     */
    String badgeType;
    String badgeTitle;
    String badgeDesc;
    String badgeUrl;

    public String getBadgeType() {
        return badgeType;

    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
    }

    public String getBadgeTitle() {
        return badgeTitle;
    }

    public void setBadgeTitle(String badgeTitle) {
        this.badgeTitle = badgeTitle;
    }

    public String getBadgeDesc() {
        return badgeDesc;
    }

    public void setBadgeDesc(String badgeDesc) {
        this.badgeDesc = badgeDesc;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }
}
