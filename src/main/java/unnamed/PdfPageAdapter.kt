/*
 * Supplies a view pager with one view per PDF page and renders each page into a bitmap when its
 * view is created. The inflated view itself is the page key: instantiateItem returns it,
 * isViewFromObject compares against it, and destroyItem removes it from the container.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.torrovo.circuit.R

class PdfPageAdapter(private val pdfRender: PdfRenderer) : PagerAdapter() {
    /** The renderer of the document's pages, closed by the screen that shows them. */
    val pdfRenderer: PdfRenderer get() = pdfRender

    /**
     * The page count comes straight from the renderer, so a document with zero pages gives an
     * empty pager.
     */
    override fun getCount() = pdfRender.pageCount
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        AppLogger.info("PdfAdapter", "isViewFromObject")
        // The key returned by instantiateItem is the view itself, so an identity check is enough.
        return view === obj
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // attachToRoot is false because the view is added to the container explicitly below.
        val view: View = inflater.inflate(R.layout.image_preview_item_layout, container, false)
        // Rendering runs synchronously in this call. Opening the page with use closes it even if
        // rendering throws, which matters because the renderer allows only one open page at a
        // time. A 600x800 page becomes a 1200x1600 ARGB bitmap of about 7.7 MB.
        val holder = PdfPageViewHolder(view).also {
            AppLogger.info("PdfAdapter", "bind page $position")
            it.progressBar.visibility = View.VISIBLE
            // Render the page at twice its size; the page is closed before the bitmap is shown
            val bitmap = pdfRender.openPage(position).use { page ->
                Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).also { pageBitmap ->
                    page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            }
            it.imagePreview.setImageBitmap(bitmap)
            it.imagePreview.invalidate()
            it.progressBar.visibility = View.GONE
        }
        view.tag = holder
        container.addView(view)
        // Returning the view makes it its own key, which matches isViewFromObject.
        return view
    }
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The item layout's root must be a FrameLayout; any other object throws
        // ClassCastException.
        val layout = obj as? FrameLayout
            ?: throw ClassCastException("Expected value type ${FrameLayout::class.java}. Actual is $obj")
        container.removeView(layout)
    }
}
