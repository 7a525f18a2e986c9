/*
 * Runs callBack once, on the next FOREGROUND state, if pending was set. For this to happen,
 * visibilityObserver must be registered on visibilityState.
 */
package com.torrovo.circuit.ncm.selector.domain

import androidx.lifecycle.Observer

import com.torrovo.circuit.util.VisibilityStateData

class ForegroundPostpone(appVisibilityStateData: VisibilityStateData) {

    val visibilityState: VisibilityStateData = appVisibilityStateData
    var callBack: () -> Unit = {}
    var pending: Boolean = false

    val visibilityObserver: Observer<VisibilityStateData.State> = object : Observer<VisibilityStateData.State> {
        override fun onChanged(state: VisibilityStateData.State?) {
            if (state == VisibilityStateData.State.FOREGROUND) {
                if (pending) {
                    callBack.invoke()
                    // Cleared after the call, so later foreground changes do nothing until pending
                    // is set again.
                    pending = false
                }
            }
        }
    }
}
