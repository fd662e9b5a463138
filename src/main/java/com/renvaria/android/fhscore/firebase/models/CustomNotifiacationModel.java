/*
 * The payload of a custom push message, handed to CoreNotificationManager as it came.
 */
package com.renvaria.android.fhscore.firebase.models;

public class CustomNotifiacationModel {
}
