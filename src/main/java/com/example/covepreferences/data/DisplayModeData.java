package com.example.covepreferences.data;

/**
 * The band's screen orientation as last saved ("LANDSCAPE"/"PORTRAIT" or a mode name).
 */
public class DisplayModeData {

    private static DisplayModeData instance;

    private String display_mode;

    public static DisplayModeData getInstance() {
        if (instance == null) {
            instance = new DisplayModeData();
        }
        return instance;
    }

    public String getDisplay_mode() {
        return display_mode;
    }

    public void setDisplay_mode(String display_mode) {
        this.display_mode = display_mode;
    }
}
