/*
 * Swaps typed emoticon text in an EditText for quoted numeric codes that carry image spans drawn
 * by a DrawableLoader, and turns the edited text back into HTML with emoticon img tags. The
 * constructor takes both lookup tables from EmoticonMappings: emoticonMap maps emoticon text to a
 * number, and emoticonIds maps numbers back to text. replaceFirstEmoticon records its outcome in
 * hasMatch and lastEmoticon, which insertZwsAfterFirstChar later reads. updateSpanAtCursor leaves
 * the cursor's span position in cursorInEmoticon, spanStart and spanEnd for callers to read.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.widget.EditText;

import java.util.Map;


/**
 * Handles the input of emoticons in an {@link EditText}.
 */
public class EmoticonEditor {
	public boolean hasMatch;
	public boolean cursorInEmoticon;
	public int spanStart, spanEnd;
	public String lastEmoticon;
	public SparseArray<String> emoticonIds;
	public Map<String, Integer> emoticonMap;
	public DrawableLoader drawableLoader;
	public EditText editText;

	public EmoticonEditor(Context context, EditText view) {
		this.emoticonMap = EmoticonMappings.smallAnimationIds;
		this.emoticonIds = EmoticonMappings.idToEmoticon;
		this.editText = view;
		drawableLoader = new DrawableLoader(context, false);
	}

	public void insertZwsAfterFirstChar() {
		// Inserts the last matched emoticon with a zero-width space after its first character, so
		// a later contains check for the key no longer finds it. lastEmoticon must be set and
		// non-empty beforehand, otherwise charAt fails.
		editText.getText().insert(editText.getSelectionStart(), lastEmoticon.charAt(0) + "\u200B" + lastEmoticon.substring(1));
		hasMatch = false;
	}

	/**
	 * Walks emoticonMap in its iteration order and acts only on the first key found in text.
	 * startIndex comes from text but is applied to the editable, so text must match the EditText's
	 * contents. With no match hasMatch ends false; with an empty map it keeps its previous value.
	 */
	public void replaceFirstEmoticon(String text) {
		for (Map.Entry<String, Integer> node: emoticonMap.entrySet()) {
			if (text.contains(node.getKey())) {
				int startIndex = text.indexOf(node.getKey());
				String key = node.getKey();
				String value = String.valueOf(node.getValue());
				int selectionIndex = editText.getSelectionStart();
				String emoticonCode = StringUtils.quote(value);
				int keyEndIndex = startIndex + key.length();
				// Example: key ":)" at index 3 with a 5-character code gives keyEndIndex 5 and
				// valueEndIndex 8.
				int valueEndIndex = startIndex + emoticonCode.length();
				if (editText.length() > 0) {
					Editable text1 = editText.getText();
					text1.replace(startIndex, Math.min(text1.length(), keyEndIndex), emoticonCode);
				}
				// Assumes the cursor sat just after the key. For example, cursor 5 with key length
				// 2 and code length 5 gives 3 + 5 = 8, clamped to the text length.
				selectionIndex = selectionIndex - key.length();
				int rightCursorPos = selectionIndex + emoticonCode.length();
				if (rightCursorPos <= editText.length()) {
					editText.setSelection(rightCursorPos);
				} else {
					editText.setSelection(editText.length());
				}
				// The span is set on a copy that is then written back with setText, so the cursor
				// is placed again after the code.
				SpannableStringBuilder sb = new SpannableStringBuilder(editText.getText());
				if (valueEndIndex <= sb.length()) {
					sb.setSpan(createImageSpan(key), startIndex, valueEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					editText.setText(sb);
					editText.setSelection(valueEndIndex);
				}
				hasMatch = true;
				lastEmoticon = node.getKey();
				break;
			} else {
				hasMatch = false;
			}
		}
	}

	public String toHtml(String string) {
		String html = ConversationUtils.htmlToPlainText(string);
		html = html.replace("<br>", "\n");
		for (Map.Entry<String, Integer> node : emoticonMap.entrySet()) {
			if (html.contains(node.getKey())) {
				// Replacing a key inside itself yields just the quoted code.
				String newString = node.getKey().replace(node
					.getKey(), StringUtils.quote(String.valueOf(node.getValue())));
				html = html.replace(node.getKey(), newString);
			}
		}
		return html;
	}

	public final ImageSpan createImageSpan(String emoticon) {
		Drawable drawable = drawableLoader.getDrawable(emoticon);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return new ImageSpan(drawable);
	}

	/**
	 * Returns HTML representation of the edited text
	 *
	 * @return HTML representation
	 */
	public String getHtmlText() {
		String html = MentionHtmlUtils.INSTANCE.spannedToHtml(editText.getEditableText());
		html = CoroutineUtils.cleanHtml(html);
		// After the spans are serialised and cleaned, each quoted id is swapped for an img tag.
		// The tag's class adds the emoticonNames entry, and its abbr keeps the emoticon text.
		for (int i = 0; i < emoticonIds.size(); i++) {
			String emoticonCode = StringUtils.quote(String.valueOf(emoticonIds.keyAt(i)));
			if (html.contains(emoticonCode)) {
				String emoticonName = emoticonIds.valueAt(i);
				String emoticonHtml = String
						.format("<img class=\"emoticon-icon %1$s\" abbr=\"%2$s\"/>",
								EmoticonMappings.emoticonNames.get(emoticonName), emoticonName);
				html = html.replace(emoticonCode, emoticonHtml);
			}
		}
		return html;
	}

	public void deleteEmoticonBeforeCursor() {
		int selectionIndex = editText.getSelectionStart();
		// Removes the preceding character only when it is a zero-width space; a cursor at 0 does
		// nothing.
		if (selectionIndex > 0) {
			char c = editText.getText().charAt(selectionIndex - 1);
			if (String.valueOf(c).equals("\u200B")) {
				editText.getText().delete(selectionIndex - 1, selectionIndex);
			}
		}
	}

	public void updateSpanAtCursor(CharSequence s, int selectionEnd) {
		SpannableString spannedText = new SpannableString(s);
		ImageSpan[] spans = spannedText.getSpans(0, s.length(), ImageSpan.class);
		for (ImageSpan span : spans) {
			int start = spannedText.getSpanStart(span);
			int end = spannedText.getSpanEnd(span);
			// The cursor counts as inside a span when selectionEnd lies within it, ends included.
			// On a hit, spanEnd becomes end minus one, so a span 3..8 gives 7. With no hit, the
			// last span's bounds remain; with no spans, the fields are unchanged.
			cursorInEmoticon = start <= selectionEnd && end >= selectionEnd;
			spanStart = start;
			spanEnd = end;
			if (cursorInEmoticon) {
				spanEnd = end - 1;
				break;
			}
		}
	}

	public SpannableStringBuilder spanEmoticons(CharSequence s) {
		SpannableStringBuilder saveSpannable = new SpannableStringBuilder(s);
		for (Map.Entry<String, Integer> node : emoticonMap.entrySet()) {
			String value = String.valueOf(node.getValue());
			if (s.toString().contains(StringUtils.quote(value))) {
				int startPos = 0;
				int index;
				index = s.toString().indexOf(value, startPos);
				while (index != -1) {
					// Spans from one character before the number to eleven after its start, so a
					// value at index 4 covers 3..15. This fixed width must agree with the length
					// of the quoted code.
					saveSpannable.setSpan(createImageSpan(node.getKey()), index - 1, index + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					index++;
					index = s.toString().indexOf(value, index);
				}
			}
		}
		return saveSpannable;
	}
}
