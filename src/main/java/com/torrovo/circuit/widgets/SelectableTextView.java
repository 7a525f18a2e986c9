/*
 * Message text view that records whether a selection spanning characters was made and replaces the
 * copy action. On copy, object replacement characters inside the selection are swapped, in order,
 * for emoticon <img> tags found in the source given to setMessageSource, and the result goes
 * through ConversationUtils.htmlToPlainText. Without a source or matching tags, the selected span
 * is copied as shown. Both paths normalize the text before it reaches the clipboard.
 */
package com.torrovo.circuit.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CollectionUtils;
import unnamed.ConversationUtils;
import androidx.appcompat.widget.AppCompatTextView;
import unnamed.TextProcessorHolder;

public class SelectableTextView extends AppCompatTextView
{
	/**
	 * Set true by a selection covering at least one character and false when the selection is
	 * cleared (-1); a collapsed caret leaves it unchanged.
	 */
	public boolean selectionMade;
	public CharSequence mMessageSource;

	public SelectableTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs, 0);
	}

	private String getCopiedText()
	{
		// Reads the displayed text between the current selection bounds, or an empty string when
		// there is no text.
		return getText() != null ? getText().subSequence(getSelectionStart(), getSelectionEnd()).toString() : "";
	}

	@Override
	public void onSelectionChanged(int selStart, int selEnd)
	{
		// -1 marks no selection: the cursor is moved to 0 and super is not told about this change.
		if (selStart == -1 || selEnd == -1)
		{
			selectionMade = false;  // no text selection...
			CharSequence text = getText();
			if (text instanceof Spannable)
				Selection.setSelection((Spannable) text, 0, 0);
			return;
		}

		if (selStart < selEnd)
			selectionMade = true;
		super.onSelectionChanged(selStart, selEnd);
	}

	@Override
	public boolean onTextContextMenuItem(int id)
	{
		if (id == android.R.id.copy)
		{
			String text = getText().toString();
			String allText = ConversationUtils.normalizeText(text);
			// Cut from the raw text, then normalized like allText, so it can be searched for
			// inside allText below.
			String copiedText = ConversationUtils.normalizeText(text.substring(getSelectionStart(), getSelectionEnd()));

			// Nothing to copy after normalizing: the action counts as handled and the clipboard is
			// left as it was.
			if (TextUtils.isEmpty(allText))
			{
				return true;
			}

			List<String> collect;
			if (mMessageSource != null)
			{
				// collect the emoticon <img> tags of the message source in order of appearance
				collect = new ArrayList<>();
				Pattern pattern = Pattern.compile("<img class=\"emoticon-icon (.*?)\" abbr=\"(.*?)\"(.?)>");
				if (!TextUtils.isEmpty(mMessageSource))
				{
					// Each pass builds a fresh matcher over the source with the first match
					// removed, so tags are gathered in order of appearance; tags A then B give [A,
					// B].
					for (Matcher matcher = pattern.matcher(mMessageSource); matcher.find(); matcher = pattern.matcher(matcher.replaceFirst("")))
					{
						collect.add(matcher.group());
					}
				}
			}
			else
			{
				collect = Collections.<String>emptyList();
			}

			if (!collect.isEmpty())
			{
				// each object replacement character in the shown text stands for the next emoticon tag
				Map<Integer, String> oldEmtoticonIndexes = new HashMap<>();
				if (!TextUtils.isEmpty(allText))
				{
					char[] allChars = allText.toCharArray();
					int emoticonIndex = 0;
					for (int i = 0; i < allChars.length; i++)
					{
						// Example: allText "hi U+FFFC and U+FFFC" with two tags maps index 3 to
						// the first tag and index 9 to the second; placeholders beyond the tag
						// count stay unmapped.
						if (allChars[i] == '\ufffc' && emoticonIndex < collect.size())
						{
							oldEmtoticonIndexes.put(i, collect.get(emoticonIndex));
							emoticonIndex++;
						}
					}
				}

				if (!oldEmtoticonIndexes.isEmpty())
				{
					// The selection is located by the first occurrence of its normalized text, so
					// identical earlier text decides the range.
					int start = allText.indexOf(copiedText);
					int end = start + copiedText.length();
					char[] allChars = allText.toCharArray();
					ArrayList<String> charTokens = new ArrayList<>(allChars.length);
					for (char c : allChars)
					{
						charTokens.add(String.valueOf(c));
					}
					List<String> tokens = CollectionUtils.toMutableList(charTokens);

					Set<Integer> indexes = oldEmtoticonIndexes.keySet();
					ArrayList<Integer> keys = new ArrayList<>();
					for (Integer i : indexes)
					{
						// Inclusive at end, but subList below stops before end, so only
						// placeholders in [start, end) reach the copied text.
						if (start <= i && end >= i)
						{
							keys.add(i);
						}
					}
					for (Integer k: keys)
					{
						String emoticon = oldEmtoticonIndexes.get(k);
						if (emoticon != null) tokens.set(k, emoticon);
					}

					// The token count still equals the selection length, but each swapped token
					// now holds a whole tag string.
					List<String> chars = tokens.subList(start, end);
					StringBuilder builder = new StringBuilder();
					for (String token : chars) builder.append(token);
					String string = builder.toString();
					copiedText = ConversationUtils.htmlToPlainText(string);
				}
				else
				{
					// Tags exist but no placeholder matched one, so the plain selected span is
					// copied.
					copiedText = getCopiedText();
				}
			}
			else
			{
				copiedText = getCopiedText();
			}
			ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			// Normalized again here so both the tag path and the plain path reach the clipboard in
			// the same form.
			ClipData clipData = ClipData.newPlainText("Copied Text", ConversationUtils.normalizeText(copiedText));
			clipboardManager.setPrimaryClip(clipData);

			return true;
		} else
			return super.onTextContextMenuItem(id);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(TextProcessorHolder.process(text), type);
	}

	public void setMessageSource(CharSequence source)
	{
		// Read only when copying; until it is set, copy skips the emoticon handling.
		mMessageSource = source;
	}
}
