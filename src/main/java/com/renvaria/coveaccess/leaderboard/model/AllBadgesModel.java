/*
 * Holds the reply listing all badges: the response code, then a data object with a list of badges.
 * Each badge has a name, an image address and a list of levels; each level has an id, a name and
 * an integer target.
 */
package com.renvaria.coveaccess.leaderboard.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;
import java.util.List;

/**
 * Every badge the server offers, with its levels.
 */
public class AllBadgesModel extends CoveApiResponseBaseModel {

    private DataBean data;

    public AllBadgesModel(int code) {
        super(code);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BadgesBean> badges;

        public List<BadgesBean> getBadges() {
            return badges;
        }

        public static class BadgesBean {

            private String badgeName;
            private String badgeImageUrl;
            private List<BadgeLevelsBean> badgeLevels;

            public String getBadgeName() {
                return badgeName;
            }

            public String getBadgeImageUrl() {
                return badgeImageUrl;
            }

            public List<BadgeLevelsBean> getBadgeLevels() {
                return badgeLevels;
            }

            /**
             * Levels keep the order of the list; nothing here sorts them by id or target.
             */
            public static class BadgeLevelsBean {

                private int levelId;
                private String levelName;
                /**
                 * An int, so a level without a target reads as 0.
                 */
                private int target;

                public int getLevelId() {
                    return levelId;
                }

                public String getLevelName() {
                    return levelName;
                }

                public int getTarget() {
                    return target;
                }
            }
        }
    }
}
