/*
 * Fills the create-topic form from a saved space draft whenever the observed value changes. It
 * sets the subject with the cursor at its end, then parses the draft's HTML body with the custom
 * tag handler, applies formatting, and puts the result in the content field as editable text.
 */
package unnamed

import android.text.Html
import android.text.SpannableString
import android.widget.TextView
import androidx.lifecycle.Observer
import com.torrovo.circuit.core.helpers.CircuitContentTagHandler
import com.torrovo.circuit.createtopic.view.SpaceCreateTopicFragment
import com.torrovo.circuit.draft.SpaceDraftItem

class SpaceDraftObserver<T>(private val fragment: SpaceCreateTopicFragment) : Observer<T> {
    override fun onChanged(item: T?) {
        item?.let { it ->
            val spaceDraftItem = it as SpaceDraftItem
            val subject = spaceDraftItem.newSubject ?: ""
            val html = spaceDraftItem.newContent
            fragment.binding.subject.setText(subject)
            // Places the cursor after the restored subject so that typing continues at its end.
            fragment.binding.subject.setSelection(fragment.binding.subject.text.length)

            // Parse the content with the custom tag handler
            val tagHandler = CircuitContentTagHandler(true, fragment.navigationHelper)
            // Html.fromHtml passes tags it does not know to the tag handler, so the leading inject
            // tag reaches the handler before any draft content.
            val content = Html.fromHtml("<inject/>$html", null, tagHandler)
            val contentSS = SpannableString(content)
            SpannableUtil.applyFormatting(contentSS)
            // EDITABLE stores the formatted spans as editable text in the field.
            fragment.binding.content.setText(contentSS, TextView.BufferType.EDITABLE)
        }
    }
}
