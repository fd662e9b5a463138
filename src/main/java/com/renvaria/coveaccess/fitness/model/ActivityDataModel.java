/*
 * Describes one day of activity for one ActivityType and ActivityBaseUnit: the date, totals kept
 * as strings, and an optional time log. The time log is a list of intervals, each with start and
 * end times, its own value and calories, and extra data holding coded integers and sleep split
 * into deep, light and awake. Objects are built through setters and collected in ActivityData
 * lists.
 */
package com.renvaria.coveaccess.fitness.model;

import com.renvaria.coveaccess.fitness.ActivityBaseUnit;
import com.renvaria.coveaccess.fitness.ActivityType;
import java.util.List;

/**
 * One day of walk or sleep: totals, and the day's time log.
 */
public class ActivityDataModel {

    /**
     * ActivityType has only WALK and SLEEP; this class offers no getter, so the value is only
     * written here.
     */
    private ActivityType activityType;
    private ActivityBaseUnit activityBaseUnit;
    /**
     * date and createdDate are plain strings; no format is enforced here, so callers must agree on
     * one.
     */
    private String date;
    private String createdDate;
    /**
     * The day total as a string; null until setValue is called, and parsing it is left to callers.
     */
    private String value;
    private String calories;
    private String meters;
    /**
     * The day-level deepSleep and lightSleep have getters but no setters here, so objects built
     * through this class leave them null.
     */
    private String deepSleep;
    private String lightSleep;
    /**
     * Null unless setTimeLog is called; readers should check it before calling getLogs.
     */
    private TimeLogBean timeLog;

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public void setActivityBaseUnit(ActivityBaseUnit activityBaseUnit) {
        this.activityBaseUnit = activityBaseUnit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getMeters() {
        return meters;
    }

    public void setMeters(String meters) {
        this.meters = meters;
    }

    public String getDeepSleep() {
        return deepSleep;
    }

    public String getLightSleep() {
        return lightSleep;
    }

    public TimeLogBean getTimeLog() {
        return timeLog;
    }

    public void setTimeLog(TimeLogBean timeLog) {
        this.timeLog = timeLog;
    }

    /**
     * Wraps the interval list; the list reference is stored as given, so later changes to it show
     * through getLogs.
     */
    public static class TimeLogBean {

        private List<LogsBean> logs;

        public TimeLogBean(List<LogsBean> logs) {
            this.logs = logs;
        }

        public List<LogsBean> getLogs() {
            return logs;
        }

        /**
         * One interval of the day; times and values are strings, so this class does not check
         * interval order, overlaps or gaps.
         */
        public static class LogsBean {

            private String startTime;
            private String endTime;
            private String intervalValue;
            private String intervalCalories;
            /**
             * Null unless setOtherData is called.
             */
            private OtherDataBean otherData;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getIntervalValue() {
                return intervalValue;
            }

            public void setIntervalValue(String intervalValue) {
                this.intervalValue = intervalValue;
            }

            public String getIntervalCalories() {
                return intervalCalories;
            }

            public void setIntervalCalories(String intervalCalories) {
                this.intervalCalories = intervalCalories;
            }

            public OtherDataBean getOtherData() {
                return otherData;
            }

            public void setOtherData(OtherDataBean otherData) {
                this.otherData = otherData;
            }

            /**
             * Extra detail for each interval: a list of coded integers and sleep split into deep,
             * light and awake, each kept as a string.
             */
            public static class OtherDataBean {

                /**
                 * A list of boxed Integers, so entries may be null; this class gives the codes no
                 * meaning.
                 */
                private List<Integer> codedValues;
                private String deepSleep;
                private String lightSleep;
                private String awake;

                public List<Integer> getCodedValues() {
                    return codedValues;
                }

                public void setCodedValues(List<Integer> codedValues) {
                    this.codedValues = codedValues;
                }

                public String getDeepSleep() {
                    return deepSleep;
                }

                public void setDeepSleep(String deepSleep) {
                    this.deepSleep = deepSleep;
                }

                public String getLightSleep() {
                    return lightSleep;
                }

                public void setLightSleep(String lightSleep) {
                    this.lightSleep = lightSleep;
                }

                public String getAwake() {
                    return awake;
                }

                public void setAwake(String awake) {
                    this.awake = awake;
                }
            }
        }
    }
}
