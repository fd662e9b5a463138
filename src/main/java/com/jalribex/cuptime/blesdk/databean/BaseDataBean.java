package com.jalribex.cuptime.blesdk.databean;

/**
 * One 15-minute detail slot of a day as the band reports it (0x43): SportData or SleepData.
 */
public class BaseDataBean {
}
