/*
 * Three inbox message kinds. Their ordinal() values, 0 to 2, follow declaration order.
 */
package com.renvaria.android.fhscore.firebase.enums;

public enum CoreInboxMessageTypes {
	/**
	 * Generic message
	 */
	GENERIC_MESSAGE,
	/**
	 * Fitness friend request accept/reject message
	 */
	FITNESS_ACCEPT_REJECT_MESSAGE,
	/**
	 * Fitness friend cheer message
	 */
	FITNESSBUDDY_CHEER_MESSAGE
}
