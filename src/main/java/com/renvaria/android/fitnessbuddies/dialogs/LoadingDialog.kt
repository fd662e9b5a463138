package com.renvaria.android.fitnessbuddies.dialogs

import android.app.Dialog
import android.support.v4.app.FragmentActivity
import android.view.Window
import com.renvaria.android.fitnessbuddies.R

/**
 * A spinner shown while the buddies' lists load; the list screens dismiss it when the answer comes.
 */
class LoadingDialog(activity: FragmentActivity) : Dialog(activity) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fb_loading_dialog)
        setCancelable(false)
    }
}
