/*
 * Html.TagHandler that writes custom tags into the Editable under construction. hr adds a newline,
 * lu and ol set the current list, il writes a tab with a number or bullet, and span or sp attach
 * styling. Each closed span takes the next MessageSpan from the supplied list in order, so that
 * list must follow the span tags in document order. Mention entries get either a SpanFactory span
 * or a UserMentionSpan plus a primary-colour foreground, depending on useCustomSpan; highlight
 * entries get a highlight background.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.xml.sax.XMLReader;

/**
 * tag handler of message
 */
public class SpanTagHandler implements Html.TagHandler {

    public final SpanFactory spanFactory;
    /**
     * Output position where the current span tag opened; -1 means no span is open.
     */
    public int spanStartIndex = -1;
    public final List<MessageSpan> spans;
    public String currentListTag = "";
    public int listItemNumber = 1;
    public boolean useCustomSpan;
    /**
     * Index of the next MessageSpan to use; it only moves forward.
     */
    public int spanIndex = 0;

    public SpanTagHandler(SpanFactory spanFactory, List<MessageSpan> spans, boolean useCustomSpan) {
        this.spanFactory = spanFactory;
        // A null list becomes empty, so span tags then add no styling.
        this.spans = spans == null ? Collections.emptyList() : spans;
        this.useCustomSpan = useCustomSpan;
    }

    @Override
    public final void handleTag(
            final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("hr")) {
            output.append("\n");
        } else if (tag.equalsIgnoreCase("lu") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                currentListTag = tag;
            } else {
                currentListTag = "";
            }
            // Numbering restarts at 1 on both the opening and the closing list tag.
            listItemNumber = 1;
        } else if (tag.equalsIgnoreCase("il")) {
            if (opening) {
                if (currentListTag.isEmpty()) {
                    // An item outside any list adds nothing.
                    return;
                }

                output.append("\t");

                if (currentListTag.equalsIgnoreCase("ol")) {
                    // For example, the third item of an ol list produces a tab, then "3." and a
                    // space.
                    output.append(String.format(Locale.getDefault(), "%d.", listItemNumber));
                } else {
                    output.append("•");
                }
                output.append(" ");

                listItemNumber++;
            }
        } else if (tag.equalsIgnoreCase("span") || tag.equalsIgnoreCase("sp")) {
            if (opening) {
                spanStartIndex = output.length();
            } else {
                int start = spanStartIndex;
                int end = output.length();
                // An empty span (start equals end) or one that was never opened returns here
                // without using a MessageSpan.
                if (start <= -1 || start >= end) return;
                // True only while unused entries remain; extra span tags beyond the list stay
                // unstyled.
                boolean isExit = !spans.isEmpty() && spanIndex < spans.size();
                if (isExit) {
                    MessageSpan span = spans.get(spanIndex++);
                    // type ordinal 1 is a user mention, 0 a highlight
                    switch (span.getType().ordinal()) {
                        case 1:
                            MentionSpan mentionSpan = (MentionSpan) span;
                            if (useCustomSpan) {
                                // The name skips the first character of the span text.
                                String name = output.subSequence(spanStartIndex + 1, end).toString();
                                output.setSpan(spanFactory.createSpan(name, mentionSpan.userId, false), spanStartIndex, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                output.setSpan(new UserMentionSpan(mentionSpan.userId, spanFactory.userMentionConfig.eventBus), spanStartIndex, end, 0);
                                output.setSpan(new ForegroundColorSpan(spanFactory.theme.resolveColor(ThemeColors.primary)), spanStartIndex, end, 0);
                            }
                            break;
                        case 0:
                            output.setSpan(new BackgroundColorSpan(spanFactory.theme.resolveColor(ThemeColors.highLight)), spanStartIndex, end, 0);
                            break;
                    }
                }
                // Cleared so that a closing tag without a new opening tag is ignored.
                spanStartIndex = -1;
            }
        }
    }
}
