/*
 * Adapts a ParamFunction to View.OnClickListener, passing the clicked view through.
 */
package unnamed

import android.view.View

class LambdaClickListener(private val listener: ParamFunction<in View, Unit>) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.invoke(view)
    }
}
