/*
 * Holds a message text and a title, readable only through getters.
 */
package com.renvaria.android.fhscore.firebase.models;

public class CoreFCMGenericMessage {
	String message, title;

	public String getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}
}
