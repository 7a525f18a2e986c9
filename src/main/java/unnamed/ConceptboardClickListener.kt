/*
 * On click, opens the item's board URL with an ACTION_VIEW intent started from the container's
 * context.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.torrovo.circuit.conceptboard.ConceptboardItem
import com.torrovo.circuit.ui.widgets.ConceptboardContainer

internal class ConceptboardClickListener(private val container: ConceptboardContainer, private val item: ConceptboardItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        val i = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(item.boardUrl)
        )
        // If no activity can handle the URI, startActivity throws ActivityNotFoundException.
        container.getContext()
            .startActivity(i)
    }
}
