/*
 * Declares an empty class with no fields or methods.
 */
package com.renvaria.android.fhscore.buddies.ui.fragments.adapter;

public class AdapterMessage {
}
