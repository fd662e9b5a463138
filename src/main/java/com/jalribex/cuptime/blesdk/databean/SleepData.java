package com.jalribex.cuptime.blesdk.databean;

/**
 * A sleep slot: eight quality samples and the state drawn from them (2 deep, 1 light).
 */
public class SleepData extends BaseDataBean {
    private byte[] sleepQuality;
    private int sleepState;

    public void setSleepQuality(byte[] sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public int getSleepState() {
        return sleepState;
    }

    public void setSleepState(int sleepState) {
        this.sleepState = sleepState;
    }
}
