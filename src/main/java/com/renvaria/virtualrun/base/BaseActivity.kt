package com.renvaria.virtualrun.base

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import com.renvaria.virtualrun.R

/**
 * Base of the virtual-run screens: each layout holds a tool_bar whose title these set.
 */
open class BaseActivity : AppCompatActivity() {

    fun setupToolBarText(title: Int) {
        setupToolBarText(getString(title))
    }

    fun setupToolBarText(title: String) {
        findViewById<Toolbar>(R.id.tool_bar).title = title
    }
}
