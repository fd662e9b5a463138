package com.renvaria.android.fitnessbuddies.fragments

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's view, which the buddies' lists call requireView(); the support library's
 * Fragment has only getView().
 */
internal fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView")
