/*
 * Static helpers that concatenate and format text, append Microsoft Graph request URLs to
 * builders, fetch contexts, resource strings and view-model stores with null checks, and write log
 * lines. The class has no fields, so the methods share no state. A StringBuilder, map or list
 * passed in is changed in place and keeps what was added after the call. Null checks use Kotlin's
 * Intrinsics, which throw on a null value and put the given descriptor string in the message.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caverock.androidsvg.SVGParser;
import com.microsoft.graph.options.FunctionOption;
import com.microsoft.graph.options.QueryOption;
import com.microsoft.graph.requests.extensions.BaseGraphServiceClient;
import com.microsoft.graph.requests.extensions.DeviceManagementRequestBuilder;
import com.microsoft.graph.requests.extensions.DeviceRequestBuilder;
import com.microsoft.graph.requests.extensions.GroupRequestBuilder;
import com.microsoft.graph.requests.extensions.ServicePrincipalRequestBuilder;
import com.microsoft.graph.requests.extensions.UserRequestBuilder;
import com.microsoft.identity.common.internal.logging.Logger;
import com.torrovo.circuit.core.helpers.CircuitContentTagHandler;

import java.io.IOException;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.xml.sax.Attributes;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.temporal.TemporalField;

public class Strings3 {
    /**
     * Numbers become text through Java string concatenation: ("w=", 3, ", h=", 4, "") gives "w=3,
     * h=4".
     */
    public static String concatWithInts(String prefix, int a, String mid, int b, String suffix) {
        return prefix + a + mid + b + suffix;
    }

    public static void formatAndDispatch(Object[] args, int count, String fmt, String descriptor,
                                         NotificationViewHolder holder, NotificationItem item) {
        // Only the first count arguments are formatted. If count exceeds args.length, the copy is
        // padded with nulls, which print as "null". The default locale applies.
        String out2 = String.format(fmt, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(out2, descriptor);
        // The formatted text is handed to the holder together with the item instead of being
        // returned.
        holder.setTextMessage(out2, item);
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * Unboxes a, so a null a throws NullPointerException; the float sum is boxed again.
     */
    public static Float addFloats(Float a, float b) {
        return a + b;
    }

    public static String concatLongWith(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    public static String appendString(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatStrings(String prefix, String value) {
        return prefix + value;
    }

    /**
     * This checks prefix, not value: the second argument is only the name reported if prefix is
     * null.
     */
    public static LayoutInflater inflaterFrom(ViewGroup prefix, String value) {
        Intrinsics.checkNotNullParameter(prefix, value);
        return LayoutInflater.from(prefix.getContext());
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatThrowable(String prefix, Throwable e) {
        return prefix + e;
    }

    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    public static String concatField(String prefix, TemporalField field) {
        return prefix + field;
    }

    public static String concatBoolean(String prefix, boolean b) {
        return prefix + b;
    }

    /**
     * Appends to the caller's builder, so the builder still holds num and suffix after this
     * returns.
     */
    public static String appendIntTo(StringBuilder sb, int num, String suffix) {
        return sb.append(num).append(suffix).toString();
    }

    public static String appendLongTo(StringBuilder sb, long num, String suffix) {
        return sb.append(num).append(suffix).toString();
    }

    public static String appendTwoTo(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendThreeTo(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String appendBoolTo(StringBuilder sb, boolean flag, String suffix) {
        return sb.append(flag).append(suffix).toString();
    }

    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attach, String descriptor) {
        // With a non-null root and attach true, LayoutInflater returns root rather than the
        // inflated view, so the result is then the container.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
        Intrinsics.checkNotNullExpressionValue(v, descriptor);
        return v;
    }

    public static String formatString(Object[] args, int count, String fmt, String descriptor) {
        // Follows the same copy-and-format rule as formatAndDispatch, but returns the text.
        String result = String.format(fmt, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, descriptor);
        return result;
    }

    public static StringBuilder newBuilderChar(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder newBuilderIntChar(int num, char c) {
        return new StringBuilder().append(num).append(c);
    }

    public static StringBuilder newBuilderString(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderStringIntString(String a, int num, String b) {
        return new StringBuilder().append(a).append(num).append(b);
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static float lerpScaled(float a, float b, float c, float d) {
        // For a=5, b=1, c=2, d=3 this gives (5-1)*2+3 = 11.
        return (a - b) * c + d;
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static int sumWithOffset(IntSource source, int a, int b) {
        return source.getValue() + a + b;
    }

    public static StringBuilder appendAndCopy(StringBuilder builder1, int num, String mid, StringBuilder builder2, String prefix) {
        // builder1 is changed first, then its whole content, not just the new part, is appended to
        // builder2. The returned builder is new and holds only prefix. Example: builder1 "x", num
        // 2 and mid ":" make builder1 "x2:" and append "x2:" to builder2.
        builder1.append(num).append(mid);
        builder2.append(builder1.toString());
        return new StringBuilder().append(prefix);
    }

    public static String concatIntString(int num, String rest) {
        // Because rest is a String, + concatenates: (3, "px") gives "3px".
        return num + rest;
    }

    public static ArrayList copyToArrayList(List src, String descriptor) {
        // The copy is shallow: the new list holds the same element objects as src.
        Intrinsics.checkNotNullExpressionValue(src, descriptor);
        return new ArrayList(src);
    }

    public static String appendResourceString(Context ctx, int resId, StringBuilder sb) {
        sb.append(ctx.getString(resId));
        return sb.toString();
    }

    public static ViewModelStore getViewModelFromFragment(Fragment fragment, String d1, String d2) {
        // requireActivity throws IllegalStateException when the fragment has no activity, so this
        // must run while it is attached. The store returned is the activity's, not the fragment's
        // own.
        ComponentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, d1);
        ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, d2);
        return store;
    }

    public static String readName(JsonReader reader) throws IOException {
        String name = reader.nextName();
        name.hashCode();
        return name;
    }

    public static void addDateTimeField(char c, int minWidth, DateTimeFormatterBuilder builder) {
        // Adds a week-fields printer-parser for letter c with the given minimum width to the end
        // of the builder's sequence.
        builder.appendInternal(new DateTimeFormatterBuilder.WeekFieldsPrinterParser(c, minWidth));
    }

    public static String getStringFromView(View view, String d1, String d2, int resId) {
        Intrinsics.checkNotNullExpressionValue(view, d1);
        Context ctx = view.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, d2);
        return ctx.getString(resId);
    }

    public static void putIntEntries(int valA, HashMap map, String keyA, int valB, String keyB, int valC, String keyC, int valD, String keyD) {
        // Values are boxed to Integer and put in order A to D, so a repeated key keeps the later
        // value: keyA equal to keyC leaves valC.
        map.put(keyA, valA);
        map.put(keyB, valB);
        map.put(keyC, valC);
        map.put(keyD, valD);
    }

    public static String getResourceStringFromView(View view, String d1, String d2, String d3, int resId, String descriptor) {
        // Each step of the view, context, resources and string chain is null-checked with its own
        // descriptor, so a failure names the step that gave null.
        Intrinsics.checkNotNullExpressionValue(view, d1);
        Context ctx = view.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, d2);
        Resources res = ctx.getResources();
        Intrinsics.checkNotNullExpressionValue(res, d3);
        String result = res.getString(resId);
        Intrinsics.checkNotNullExpressionValue(result, descriptor);
        return result;
    }

    /**
     * Writes the builder's URL with the extra segment, then the two option strings, into
     * destBuilder. Nothing is returned, so the caller reads destBuilder. The URL helpers below
     * keep this order, and those that return give destBuilder's full text, including anything it
     * held before.
     */
    public static void appendDeviceUrl(DeviceRequestBuilder builder,
                                       String segment, StringBuilder destBuilder, String option1, String option2) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option1)
                .append(option2);
    }

    public static String appendViewSegment(RecyclerView recycler, StringBuilder builder) {
        // Appends the RecyclerView's exceptionLabel to the caller's builder and returns the
        // builder's whole text.
        builder.append(recycler.exceptionLabel());
        return builder.toString();
    }

    public static void appendGroupUrl(GroupRequestBuilder builder,
                                      String segment, StringBuilder destBuilder, String option1, String option2) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option1)
                .append(option2);
    }

    public static String appendClientRoot(BaseGraphServiceClient client, StringBuilder builder, String path) {
        // The service root comes first, then path, with no separator added between them.
        builder.append(client.getServiceRoot());
        builder.append(path);
        return builder.toString();
    }

    public static void appendServicePrincipalUrl(ServicePrincipalRequestBuilder builder,
                                                 String segment, StringBuilder destBuilder, String option1, String option2) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option1)
                .append(option2);
    }

    public static String appendClientRootTwo(BaseGraphServiceClient client, StringBuilder builder, String first, String second) {
        builder.append(client.getServiceRoot());
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void appendUserUrl(UserRequestBuilder builder,
                                     String segment, StringBuilder destBuilder, String option1, String option2) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option1)
                .append(option2);
    }

    public static String appendDeviceManagementUrl(DeviceManagementRequestBuilder builder,
                                                   String segment, StringBuilder destBuilder, String option1, String option2) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option1)
                .append(option2);
        return destBuilder.toString();
    }

    public static void appendClassName(Class type, StringBuilder builder, String suffix) {
        // getCanonicalName is null for local and anonymous classes, in which case the text "null"
        // is appended.
        builder.append(type.getCanonicalName()).append(suffix);
    }

    public static String appendDeviceUrlOne(DeviceRequestBuilder builder,
                                            String segment, StringBuilder destBuilder, String option) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option);
        return destBuilder.toString();
    }

    public static void logWarnInt(String message, int value, String tag) {
        // The tag is the last parameter; message and value are joined as text before logging.
        Log.w(tag, message + value);
    }

    public static int getSvgAttrOrdinal(Attributes atts, int index) {
        // Maps the attribute's local name to an SVGAttr and returns its position in that enum, so
        // the result depends on the enum's declaration order.
        return SVGParser.SVGAttr.fromString(atts.getLocalName(index)).ordinal();
    }

    public static void addFunctionOption(String key, Integer value, List list) {
        list.add(new FunctionOption(key, value));
    }

    public static String appendGroupUrlOne(GroupRequestBuilder builder,
                                           String segment, StringBuilder destBuilder, String option) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option);
        return destBuilder.toString();
    }

    public static void logWarnConcat(String a, String b, String tag) {
        Log.w(tag, a + b);
    }

    public static String appendGroupUrlTwo(GroupRequestBuilder builder,
                                           String segment, StringBuilder destBuilder, String option1, String option2) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option1)
                .append(option2);
        return destBuilder.toString();
    }

    public static AppServiceLocator getCachedInstance(Context context, Class type) {
        // requireNonNull throws if no core component comes back for the context. checkType then
        // tests it against type, and the same object is returned.
        AppServiceLocator core = ConversationUtils.getCoreComponent(context);
        Objects.requireNonNull(core);
        CoroutineUtils.checkType(core, type);
        return core;
    }

    public static String appendServicePrincipalUrlOne(ServicePrincipalRequestBuilder builder,
                                                      String segment, StringBuilder destBuilder, String option) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option);
        return destBuilder.toString();
    }

    public static void checkNotNullPairs(String a1, String a2, String b1, String b2, String c1, String c2) {
        // Each first argument is checked under the name that follows it. The checks run in order,
        // so the first null stops the rest.
        Intrinsics.checkNotNullParameter(a1, a2);
        Intrinsics.checkNotNullParameter(b1, b2);
        Intrinsics.checkNotNullParameter(c1, c2);
    }

    public static String appendUserUrlOne(UserRequestBuilder builder,
                                          String segment, StringBuilder destBuilder, String option) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option);
        return destBuilder.toString();
    }

    public static void addFunctionOptionString(String key, String value, List list) {
        list.add(new FunctionOption(key, value));
    }

    public static String appendUserUrlTwo(UserRequestBuilder builder,
                                          String segment, StringBuilder destBuilder, String option1, String option2) {
        destBuilder.append(builder.getRequestUrlWithAdditionalSegment(segment))
                .append(option1)
                .append(option2);
        return destBuilder.toString();
    }

    public static void addQueryOption(String key, String value, List list) {
        list.add(new QueryOption(key, value));
    }

    public static String appendClassNames(Class type, StringBuilder builder, String built, RecyclerView.ViewHolder vh) {
        // The second name is that of the view holder's runtime class, which may be a subclass of
        // its declared type.
        builder.append(type.getCanonicalName())
                .append(built)
                .append(vh.getClass().getCanonicalName());
        return builder.toString();
    }

    public static void logErrorBuilder(StringBuilder builder, char c, String param1, String param2) {
        // param2 is the log tag. The message is the builder's full text after c and param1 are
        // appended.
        Log.e(param2, builder.append(c).append(param1).toString());
    }

    public static String appendClassAndObjectName(Class type, StringBuilder builder, String prefix, Object object) {
        builder.append(type.getCanonicalName())
                .append(prefix)
                .append(object.getClass().getCanonicalName());
        return builder.toString();
    }

    public static void appendStringCharString(StringBuilder builder, String str, char c, String suffix) {
        builder.append(str).append(c).append(suffix);
    }

    public static String appendSimpleNames(Class type, StringBuilder builder, String prefix, String suffix) {
        // The simple name appears twice around prefix: for String with prefix "->" and suffix "!",
        // the appended text is "String->String!".
        builder.append(type.getSimpleName())
                .append(prefix)
                .append(type.getSimpleName())
                .append(suffix);
        return builder.toString();
    }

    public static void appendMixed(StringBuilder builder, String str, String other, char sep, String suffix) {
        builder.append(str).append(other).append(sep).append(suffix);
    }

    public static String concatStringChar(String prefix, char c) {
        return prefix + c;
    }

    public static void logVerboseBuilder(StringBuilder builder, String str, String tag, String message) {
        // The builder's full text, after str and tag are appended, is the first argument to
        // AppLogger.verbose, and message is the second.
        builder.append(str).append(tag);
        AppLogger.verbose(builder.toString(), message);
    }

    public static String concatStringInt(String prefix, int num) {
        return prefix + num;
    }

    public static void logWarnBuilder(StringBuilder builder, String str, String tag, String message) {
        // Works like logVerboseBuilder, but passes the text through AppLogger.warn.
        builder.append(str).append(tag);
        AppLogger.warn(builder.toString(), message);
    }

    public static Context getContextChecked(View view, String d1, String d2) {
        Intrinsics.checkNotNullExpressionValue(view, d1);
        Context ctx = view.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, d2);
        return ctx;
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    public static String concatIntStr(String prefix, int num, String suffix) {
        return prefix + num + suffix;
    }

    public static void logWarnBuilderTwo(StringBuilder builder, String str, String tag, String message, String msgTwo) {
        // msgTwo is the tag. The logged text is the builder's content after str, tag and message
        // are appended.
        builder.append(str).append(tag).append(message);
        Log.w(msgTwo, builder.toString());
    }

    public static String concatMixedInts(String prefix, int a, String middle, int b) {
        // Concatenation runs left to right, so ("", 1, "", 2) gives "12", not 3.
        return prefix + a + middle + b;
    }

    public static CharSequence fromHtmlSpanned(CircuitContentTagHandler handler, String content, Html.ImageGetter imageGetter, String descriptor) {
        // The content handler is wrapped in InjectTagHandler so Html.fromHtml can pass it the tags
        // it does not handle itself.
        Spanned spanned = Html.fromHtml(content, imageGetter, new InjectTagHandler(handler));
        Intrinsics.checkNotNullExpressionValue(spanned, descriptor);
        // Leading and trailing whitespace is trimmed from the spanned text, and the result stays a
        // CharSequence rather than a String.
        return StringsKt.trim(spanned);
    }
}
