package com.renvaria.utils;

import com.squareup.otto.Bus;

/**
 * Holds the app's one Otto event bus. Otto's default bus takes events on the main thread only.
 */
public class CoveEventBusManager {

    private static CoveEventBusManager instance;
    private final Bus eventBus = new Bus();

    public static CoveEventBusManager getInstance() {
        if (instance == null) {
            instance = new CoveEventBusManager();
        }
        return instance;
    }

    public Bus getEventBus() {
        return eventBus;
    }
}
