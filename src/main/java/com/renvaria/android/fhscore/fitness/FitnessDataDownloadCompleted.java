/*
 * An empty marker type whose no-argument constructor builds an instance with no fields.
 */
package com.renvaria.android.fhscore.fitness;

public class FitnessDataDownloadCompleted {
	public FitnessDataDownloadCompleted() {

	}
}
