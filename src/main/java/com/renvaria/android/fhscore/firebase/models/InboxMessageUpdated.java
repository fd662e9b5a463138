/*
 * Carries no data, so an instance signals only through its type.
 */
package com.renvaria.android.fhscore.firebase.models;

public class InboxMessageUpdated {

	public InboxMessageUpdated() {

	}

}
