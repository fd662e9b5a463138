/*
 * Describes one day of heart rate: date, type and base unit as strings, the day's max and min, and
 * a time log of intervals. Each interval has start and end times, its own max and min, and a list
 * of coded integer values. HearRateApiManager sends lists of these inside SaveHeartRateReq and
 * reads them back in GetHeartRateDataRes.
 */
package com.renvaria.coveaccess.heartrate;

import java.util.List;

/**
 * One day of heart rate: its range and the time log of minute readings.
 */
public class HeartRateData {

    private String date;
    private String type;
    private String baseUnit;
    /**
     * max and min are ints, so they read 0 until set; an unset value cannot be told apart from a
     * real 0.
     */
    private int max;
    private int min;
    /**
     * Null until setTimeLog is called; check it before reading logs.
     */
    private TimeLogBean timeLog;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBaseUnit(String baseUnit) {
        this.baseUnit = baseUnit;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public TimeLogBean getTimeLog() {
        return timeLog;
    }

    public void setTimeLog(TimeLogBean timeLog) {
        this.timeLog = timeLog;
    }

    public static class TimeLogBean {

        private List<LogsBean> logs;

        public List<LogsBean> getLogs() {
            return logs;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        public static class LogsBean {

            private String startTime;
            private String endTime;
            /**
             * Per-interval range; like the day-level values, these read 0 when never set.
             */
            private int max;
            private int min;
            /**
             * A list of boxed Integers with no setter in this class; entries may be null.
             */
            private List<Integer> codedValues;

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

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public List<Integer> getCodedValues() {
                return codedValues;
            }
        }
    }
}
