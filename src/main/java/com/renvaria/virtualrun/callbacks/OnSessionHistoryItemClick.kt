/*
 * Told the list position of the session history row tapped.
 */
package com.renvaria.virtualrun.callbacks

interface OnSessionHistoryItemClick {
    fun onItemClicked(position: Int)
}
