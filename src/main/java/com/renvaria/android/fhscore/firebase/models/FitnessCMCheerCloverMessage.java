/*
 * A cheer from a fitness buddy, as a push message carries it: the sender's name and the text.
 */
package com.renvaria.android.fhscore.firebase.models;

public class FitnessCMCheerCloverMessage {
	String senderUserName, message;

	public String getSenderUserName() {
		return senderUserName;
	}

	public String getMessage() {
		return message;
	}
}
