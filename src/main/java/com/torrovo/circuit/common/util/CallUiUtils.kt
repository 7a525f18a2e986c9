package com.torrovo.circuit.common.util

import android.view.View

/**
 * The call screen's view animations. Each runs its animation body at once on the given view.
 * The fade and mute-out animations join here once the call fragment they report to compiles.
 */
object CallUiUtils {

    @JvmStatic
    fun showScaleDownAnimation(view: View) = CallUiUtilsShowScaleDownAnimation(view).invoke()

    @JvmStatic
    fun showScaleUpAnimation(view: View) = CallUiUtilsShowScaleUpAnimation(view).invoke()

    @JvmStatic
    fun showMuteInAnimation(view: View) = CallUiUtilsShowMuteInAnimation(view).invoke()

}
