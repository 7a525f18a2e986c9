/*
 * Binds one metrics table row from a NamedFlag. A flag with no name hides the row. Otherwise the
 * row shows the name, and the warning icon appears only while the flag is enabled.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TableRow
import android.widget.TextView
import com.torrovo.circuit.callquality.metricspopup.view.CallQualityMetricsPopupVM
import java.lang.ref.WeakReference

internal class CallQualityMetricsPresenter(
    private val contextRef: WeakReference<Context>,
    internal val binding: RowViewHolder,
    internal val viewModel: CallQualityMetricsPopupVM,
) {
    private var popupWindow: PopupWindow? = null

    internal fun bindMetricRow(
        row: TableRow,
        mc: NamedFlag,
        nameText: TextView,
        warningImage: ImageView,
    ) {
        // Null and empty names are treated alike, and GONE also takes the row out of the table's
        // layout.
        if (mc.name.isNullOrEmpty()) {
            row.visibility = View.GONE
        } else {
            row.visibility = View.VISIBLE
            nameText.text = mc.name
            // GONE rather than INVISIBLE, so a row with no warning leaves no empty icon space.
            warningImage.visibility = if (mc.enabled) View.VISIBLE else View.GONE
        }
    }

    private fun NamedFlag.hasValue(): Boolean {
        return !name.isNullOrEmpty()
    }
}
