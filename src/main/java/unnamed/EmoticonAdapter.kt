/*
 * Grid adapter that shows each entry of EmoticonMappings.animationOrder as an image resource,
 * reusing a recycled ImageView when one is offered and inflating the icon layout otherwise.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.torrovo.circuit.R

class EmoticonAdapter(context: Context) : ArrayAdapter<Int>(context, 0, EmoticonMappings.animationOrder) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: ImageView
        if (convertView is ImageView) {
            view = convertView
        } else {
            val inflatedView = inflater.inflate(R.layout.emoticons_gridview_icon_item, parent, false)
            // The inflated layout's root must be an ImageView; anything else fails with a
            // ClassCastException naming both types.
            view = inflatedView as? ImageView
                ?: throw ClassCastException(
                    "Expected value type ${ImageView::class.java.canonicalName}. Actual is ${inflatedView?.javaClass?.canonicalName}"
                )
        }
        val item = getItem(position)
        if (item != null) {
            view.setImageResource(item)
        } else {
            // A null item clears the image so a recycled view does not keep an earlier icon.
            view.setImageDrawable(null)
        }
        return view
    }
}
