/*
 * Handles link taps by letting the links view model try first. If it declines, the URL is posted
 * as an open-url event, and the tap always counts as handled.
 */
package com.torrovo.circuit.focusedmode

import unnamed.LinkClickListener

class UrlClickHandler(@JvmField val outer: FocusedModeFragment) : LinkClickListener {
    override fun onLinkClick(url: String): Boolean {
        val fragment = outer
        return if (fragment.linksVM.handleLinkClick(url)) true else {
            fragment.spacesSharedVM.openUrlEvent.postValue(url)
            true
        }
    }
}
