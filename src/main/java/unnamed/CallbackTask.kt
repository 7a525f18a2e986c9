/*
 * Back-press handler, enabled from the start when isInUiThread is true, that passes itself to
 * callback on each press.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class CallbackTask(
    private val callback: ParamFunction<Any?, Any?>,
    isWeakRef: Boolean,
    isInUiThread: Boolean
) : OnBackPressedCallback(isInUiThread) {

    override fun handleOnBackPressed() {
        callback.invoke(this)
    }
}
