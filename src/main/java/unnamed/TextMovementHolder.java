package unnamed;

import android.text.method.LinkMovementMethod;

/** The link movement that the feed's text rows share: created on first use (see FlaggedTextItemViewHolder). */
public final class TextMovementHolder extends LinkMovementMethod {
    public static TextMovementHolder INSTANCE;
}
