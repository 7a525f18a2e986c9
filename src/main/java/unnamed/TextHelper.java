package unnamed;

import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import com.microsoft.graph.options.QueryOption;

import java.util.List;

/**
 * Small string building helpers shared by the whole app: toString bodies, log lines and the
 * "Expected value type X. Actual is Y" messages of failed casts.
 */
public final class TextHelper {
    private TextHelper() {
    }

    /** A new builder that starts with the given text. */
    public static StringBuilder newBuilderString(String s) {
        return new StringBuilder().append(s);
    }

    /** Same as {@link #newBuilderString(String)}. */
    /** The builder's text followed by the string [resId]: " " and "Edited" give " Edited". */
    public static String appendResourceString(android.content.Context context, int resId, StringBuilder builder) {
        return builder.append(context.getString(resId)).toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /** Same as {@link #newBuilderString(String)}. */
    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /** Same as {@link #newBuilderString(String)}. */
    public static StringBuilder builderOf(String s) {
        return new StringBuilder().append(s);
    }

    /** Same as {@link #newBuilderString(String)}. */
    public static StringBuilder builder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String concatStrings(String prefix, String value) {
        return prefix + value;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatBoolean(String prefix, boolean b) {
        return prefix + b;
    }

    public static String concatStringInt(String prefix, int num) {
        return prefix + num;
    }

    public static String concatWithInts(String prefix, int a, String mid, int b, String suffix) {
        return prefix + a + mid + b + suffix;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatThrowable(String prefix, Throwable e) {
        return prefix + e;
    }

    public static String concatOu(String prefix, Object value) {
        return prefix + value;
    }

    public static String appendTwoTo(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendLongTo(StringBuilder sb, long num, String suffix) {
        return sb.append(num).append(suffix).toString();
    }

    /** Appends the canonical name of type, then suffix. */
    public static void appendClassName(Class<?> type, StringBuilder builder, String suffix) {
        builder.append(type.getCanonicalName()).append(suffix);
    }

    /**
     * Appends the canonical name of type, then mid, then the canonical name of the class of
     * object, and returns the whole text.
     */
    public static String appendClassAndObjectName(Class<?> type, StringBuilder builder, String mid, Object object) {
        builder.append(type.getCanonicalName())
                .append(mid)
                .append(object == null ? null : object.getClass().getCanonicalName());
        return builder.toString();
    }

    /** Same as {@link #appendClassAndObjectName}. */
    public static String appendClassNames(Class<?> type, StringBuilder builder, String mid, Object object) {
        return appendClassAndObjectName(type, builder, mid, object);
    }

    /** Same as {@link #appendClassAndObjectName}. */
    public static String appendClassNamesOf(Class<?> type, StringBuilder builder, String mid, Object object) {
        return appendClassAndObjectName(type, builder, mid, object);
    }

    /** Same as {@link #appendClassAndObjectName}. */
    public static String appendTypeMessage(Class<?> type, StringBuilder builder, String mid, Object object) {
        return appendClassAndObjectName(type, builder, mid, object);
    }

    /** The inflater of parent's context; name is the parameter's name for the null check. */
    public static LayoutInflater inflaterFrom(ViewGroup parent, String name) {
        if (parent == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return LayoutInflater.from(parent.getContext());
    }

    /** The view model store of the fragment's activity (the names describe the two values read). */
    public static ViewModelStore getViewModelFromFragment(Fragment fragment, String activityName, String storeName) {
        return fragment.requireActivity().getViewModelStore();
    }

    /** Parses html, handing its unknown tags (such as the leading inject tag) to handler. */
    public static Spanned fromHtml(Html.TagHandler handler, String html, Html.ImageGetter imageGetter) {
        return Html.fromHtml(html, imageGetter, handler);
    }

    public static void addQueryOption(String name, String value, List<? super QueryOption> options) {
        options.add(new QueryOption(name, value));
    }
}
