// Stand-in for the deprecated Places SDK of play-services-places (not served by any registry).
// The filter type of getAutocompletePredictions; the app passes none.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
