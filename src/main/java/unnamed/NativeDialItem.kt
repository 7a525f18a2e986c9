/*
 * Wraps a nullable NativeDial as UiResult data, exposed as dial.
 */
package unnamed

import com.torrovo.circuit.common.data.NativeDial

class NativeDialItem(dial: NativeDial?) : UiResult.Data<NativeDial?>(dial) {

    val dial: NativeDial? = data
}
