/*
 * Fills, once during class initialization, four lookup tables and one ordered array that link
 * emoticon text shortcuts to large and small animation resource ids and to hyphenated names. The
 * static block fills the large map first, keeping most large ids in locals so the ordered array
 * and the reverse map can reuse them, then fills the small map, the id-to-shortcut reverse map and
 * the names map. Callers only read the public static fields, and nothing is computed later. The
 * collections stay mutable, since final fixes only the field references and not their contents.
 */
package unnamed;

import android.util.ArrayMap;
import android.util.SparseArray;

import java.util.Map;

/**
 * Abstract and made up only of static members, so it serves as a holder of tables and cannot be
 * created with new.
 */
public abstract class EmoticonMappings {
    /**
     * Maps every accepted shortcut, including aliases such as ':-)' and '=)' for the same face, to
     * the large animation id; the capacity of 52 equals the 52 entries added below, so the map
     * fills without growing. Keys match exactly and case sensitively, so ':d' finds nothing while
     * ':D' and ':-D' do, and Map.get returns null for any unknown shortcut.
     */
    public static final Map<String, Integer> largeAnimationIds = new ArrayMap<>(52);
    /**
     * Holds the same 52 shortcuts as the large map, each pointing to the small variant of the same
     * face; when adding an emoticon, keep both key sets in step or the shortcut will resolve at
     * one size only.
     */
    public static final Map<String, Integer> smallAnimationIds;
    /**
     * Lists 24 large ids in a fixed order; frog and harmony are in the maps but not in this array,
     * so they do not appear when it is walked.
     */
    public static final Integer[] animationOrder;
    /**
     * Reverse lookup keyed by int resource id, holding both the large and the small id of each of
     * the 26 faces, each pointing to one chosen shortcut; for example both big smile ids give
     * ':D', never ':-D' or '=D'.
     */
    public static final SparseArray<String> idToEmoticon;
    /**
     * Maps each shortcut to a hyphenated descriptive name such as 'big-smile' or
     * 'lipstick-on-a-pig', with all aliases of a face sharing one name.
     */
    public static final Map<String, String> emoticonNames;

    static {

        // Each large id is read into a local once so that alias entries, animationOrder and
        // idToEmoticon can reuse it; for example anim_smile_l is stored under ':)', ':-)' and '=)'
        // and later placed first in animationOrder.
        int anim_angry_l = AnimationResources.anim_angry_l;
        largeAnimationIds.put(":angry", anim_angry_l);
        largeAnimationIds.put(">(", anim_angry_l);
        int anim_awesome_l = AnimationResources.anim_awesome_l;
        largeAnimationIds.put(":awesome", anim_awesome_l);
        int anim_badidea_l = AnimationResources.anim_badidea_l;
        largeAnimationIds.put(":no", anim_badidea_l);
        int anim_bigsmile_l = AnimationResources.anim_bigsmile_l;
        largeAnimationIds.put(":D", anim_bigsmile_l);
        largeAnimationIds.put(":-D", anim_bigsmile_l);
        largeAnimationIds.put("=D", anim_bigsmile_l);
        int anim_blush_l = AnimationResources.anim_blush_l;
        largeAnimationIds.put(":blush", anim_blush_l);
        largeAnimationIds.put(":$", anim_blush_l);
        largeAnimationIds.put(":-$", anim_blush_l);
        int anim_bored_l = AnimationResources.anim_bored_l;
        largeAnimationIds.put(":bored", anim_bored_l);
        largeAnimationIds.put("x_x", anim_bored_l);
        largeAnimationIds.put("X_X", anim_bored_l);
        int anim_crying_l = AnimationResources.anim_crying_l;
        largeAnimationIds.put(";(", anim_crying_l);
        largeAnimationIds.put(";-(", anim_crying_l);
        largeAnimationIds.put(":'(", anim_crying_l);
        largeAnimationIds.put(":'-(", anim_crying_l);
        int anim_elephant_l = AnimationResources.anim_elephant_l;
        largeAnimationIds.put(":elephant", anim_elephant_l);
        // No local is kept for the frog id, or for harmony below; neither appears in
        // animationOrder, and idToEmoticon reads both ids from AnimationResources again.
        largeAnimationIds.put(":frog", AnimationResources.anim_frog_l);
        int anim_goodidea_l = AnimationResources.anim_goodidea_l;
        largeAnimationIds.put(":yes", anim_goodidea_l);
        int anim_goodluck_l = AnimationResources.anim_goodluck_l;
        largeAnimationIds.put(":luck", anim_goodluck_l);
        largeAnimationIds.put("%%-", anim_goodluck_l);
        int anim_birthday_l = AnimationResources.anim_birthday_l;
        largeAnimationIds.put(":birthday", anim_birthday_l);
        largeAnimationIds.put(":harmony", AnimationResources.anim_harmony_l);
        int anim_heart_l = AnimationResources.anim_heart_l;
        largeAnimationIds.put(":heart", anim_heart_l);
        largeAnimationIds.put("<3", anim_heart_l);
        int anim_sealed_l = AnimationResources.anim_sealed_l;
        // Upper and lower case forms are separate entries (':x' and ':X', and later ':o' and ':O')
        // because lookups compare strings exactly.
        largeAnimationIds.put(":x", anim_sealed_l);
        largeAnimationIds.put(":-x", anim_sealed_l);
        largeAnimationIds.put(":X", anim_sealed_l);
        largeAnimationIds.put(":-X", anim_sealed_l);
        int anim_lipstick_l = AnimationResources.anim_lipstick_l;
        largeAnimationIds.put(":pig", anim_lipstick_l);
        int anim_nerd_l = AnimationResources.anim_nerd_l;
        largeAnimationIds.put(":nerd", anim_nerd_l);
        largeAnimationIds.put("8)", anim_nerd_l);
        largeAnimationIds.put("8-)", anim_nerd_l);
        int anim_sad_l = AnimationResources.anim_sad_l;
        largeAnimationIds.put(":(", anim_sad_l);
        largeAnimationIds.put(":-(", anim_sad_l);
        int anim_sleepy_l = AnimationResources.anim_sleepy_l;
        largeAnimationIds.put(":zzz", anim_sleepy_l);
        largeAnimationIds.put("|-)", anim_sleepy_l);
        int anim_smile_l = AnimationResources.anim_smile_l;
        largeAnimationIds.put(":)", anim_smile_l);
        largeAnimationIds.put(":-)", anim_smile_l);
        largeAnimationIds.put("=)", anim_smile_l);
        int anim_speechless_l = AnimationResources.anim_speechless_l;
        largeAnimationIds.put(":|", anim_speechless_l);
        largeAnimationIds.put(":-|", anim_speechless_l);
        int anim_surprised_l = AnimationResources.anim_surprised_l;
        largeAnimationIds.put(":O", anim_surprised_l);
        largeAnimationIds.put(":-O", anim_surprised_l);
        largeAnimationIds.put(":o", anim_surprised_l);
        largeAnimationIds.put(":-o", anim_surprised_l);
        int anim_bottomline_l = AnimationResources.anim_bottomline_l;
        largeAnimationIds.put(":bottomline", anim_bottomline_l);
        int anim_wink_l = AnimationResources.anim_wink_l;
        largeAnimationIds.put(";)", anim_wink_l);
        largeAnimationIds.put(";-)", anim_wink_l);
        int anim_wondering_l = AnimationResources.anim_wondering_l;
        largeAnimationIds.put(":wonder", anim_wondering_l);
        int anim_worklate_l = AnimationResources.anim_worklate_l;
        largeAnimationIds.put(":late", anim_worklate_l);

        // The remaining static finals have no initializer, so this block must assign each exactly
        // once; assigning them here, after the large puts, lets animationOrder use the large
        // locals declared above.
        smallAnimationIds = new ArrayMap<>(52);
        // Array position is the order used by anything that walks it: index 0 is smile, 1 sad, 2
        // big smile, 3 heart; moving an entry moves that face.
        animationOrder = new Integer[]{anim_smile_l, anim_sad_l,
                anim_bigsmile_l, anim_heart_l,
                anim_wink_l, anim_nerd_l,
                anim_awesome_l, anim_angry_l,
                anim_sealed_l, anim_speechless_l,
                anim_goodluck_l, anim_sleepy_l,
                anim_surprised_l, anim_birthday_l,
                anim_blush_l, anim_worklate_l,
                anim_crying_l, anim_lipstick_l,
                anim_bottomline_l, anim_bored_l,
                anim_wondering_l, anim_elephant_l,
                anim_goodidea_l, anim_badidea_l};

        idToEmoticon = new SparseArray<>(52);
        emoticonNames = new ArrayMap<>(52);


        // Small ids follow the same pattern and the same 52 keys as the large block, with one
        // local per face, now including frog and harmony because idToEmoticon reads those locals
        // below.
        int anim_angry_s = AnimationResources.anim_angry_s;
        smallAnimationIds.put(":angry", anim_angry_s);
        smallAnimationIds.put(">(", anim_angry_s);
        int anim_awesome_s = AnimationResources.anim_awesome_s;
        smallAnimationIds.put(":awesome", anim_awesome_s);
        int anim_badidea_s = AnimationResources.anim_badidea_s;
        smallAnimationIds.put(":no", anim_badidea_s);
        int anim_bigsmile_s = AnimationResources.anim_bigsmile_s;
        smallAnimationIds.put(":D", anim_bigsmile_s);
        smallAnimationIds.put(":-D", anim_bigsmile_s);
        smallAnimationIds.put("=D", anim_bigsmile_s);
        int anim_blush_s = AnimationResources.anim_blush_s;
        smallAnimationIds.put(":blush", anim_blush_s);
        smallAnimationIds.put(":$", anim_blush_s);
        smallAnimationIds.put(":-$", anim_blush_s);
        int anim_bored_s = AnimationResources.anim_bored_s;
        smallAnimationIds.put(":bored", anim_bored_s);
        smallAnimationIds.put("x_x", anim_bored_s);
        smallAnimationIds.put("X_X", anim_bored_s);
        int anim_crying_s = AnimationResources.anim_crying_s;
        smallAnimationIds.put(";(", anim_crying_s);
        smallAnimationIds.put(";-(", anim_crying_s);
        smallAnimationIds.put(":'(", anim_crying_s);
        smallAnimationIds.put(":'-(", anim_crying_s);
        int anim_elephant_s = AnimationResources.anim_elephant_s;
        smallAnimationIds.put(":elephant", anim_elephant_s);
        int anim_frog_s = AnimationResources.anim_frog_s;
        smallAnimationIds.put(":frog", anim_frog_s);
        int anim_goodidea_s = AnimationResources.anim_goodidea_s;
        smallAnimationIds.put(":yes", anim_goodidea_s);
        int anim_goodluck_s = AnimationResources.anim_goodluck_s;
        smallAnimationIds.put(":luck", anim_goodluck_s);
        smallAnimationIds.put("%%-", anim_goodluck_s);
        int anim_birthday_s = AnimationResources.anim_birthday_s;
        smallAnimationIds.put(":birthday", anim_birthday_s);
        int anim_harmony_s = AnimationResources.anim_harmony_s;
        smallAnimationIds.put(":harmony", anim_harmony_s);
        int anim_heart_s = AnimationResources.anim_heart_s;
        smallAnimationIds.put(":heart", anim_heart_s);
        smallAnimationIds.put("<3", anim_heart_s);
        int anim_sealed_s = AnimationResources.anim_sealed_s;
        smallAnimationIds.put(":x", anim_sealed_s);
        smallAnimationIds.put(":-x", anim_sealed_s);
        smallAnimationIds.put(":X", anim_sealed_s);
        smallAnimationIds.put(":-X", anim_sealed_s);
        int anim_lipstick_s = AnimationResources.anim_lipstick_s;
        smallAnimationIds.put(":pig", anim_lipstick_s);
        int anim_nerd_s = AnimationResources.anim_nerd_s;
        smallAnimationIds.put(":nerd", anim_nerd_s);
        smallAnimationIds.put("8)", anim_nerd_s);
        smallAnimationIds.put("8-)", anim_nerd_s);
        int anim_sad_s = AnimationResources.anim_sad_s;
        smallAnimationIds.put(":(", anim_sad_s);
        smallAnimationIds.put(":-(", anim_sad_s);
        int anim_sleepy_s = AnimationResources.anim_sleepy_s;
        smallAnimationIds.put(":zzz", anim_sleepy_s);
        smallAnimationIds.put("|-)", anim_sleepy_s);
        int anim_smile_s = AnimationResources.anim_smile_s;
        smallAnimationIds.put(":)", anim_smile_s);
        smallAnimationIds.put(":-)", anim_smile_s);
        smallAnimationIds.put("=)", anim_smile_s);
        int anim_speechless_s = AnimationResources.anim_speechless_s;
        smallAnimationIds.put(":|", anim_speechless_s);
        smallAnimationIds.put(":-|", anim_speechless_s);
        int anim_surprised_s = AnimationResources.anim_surprised_s;
        smallAnimationIds.put(":O", anim_surprised_s);
        smallAnimationIds.put(":-O", anim_surprised_s);
        smallAnimationIds.put(":o", anim_surprised_s);
        smallAnimationIds.put(":-o", anim_surprised_s);
        int anim_bottomline_s = AnimationResources.anim_bottomline_s;
        smallAnimationIds.put(":bottomline", anim_bottomline_s);
        int anim_wink_s = AnimationResources.anim_wink_s;
        smallAnimationIds.put(";)", anim_wink_s);
        smallAnimationIds.put(";-)", anim_wink_s);
        int anim_wondering_s = AnimationResources.anim_wondering_s;
        smallAnimationIds.put(":wonder", anim_wondering_s);
        int anim_worklate_s = AnimationResources.anim_worklate_s;
        smallAnimationIds.put(":late", anim_worklate_s);

        // Each face gets two entries, large then small, so either size resolves to the same
        // shortcut; 26 faces times two gives the 52 entries the capacity was sized for. Only one
        // alias per face is stored, for example ':x' for sealed lips rather than ':-X'.
        idToEmoticon.put(anim_smile_l, ":)");
        idToEmoticon.put(anim_smile_s, ":)");
        idToEmoticon.put(anim_sad_l, ":(");
        idToEmoticon.put(anim_sad_s, ":(");
        // Reading AnimationResources.anim_bigsmile_l here gives the value the local
        // anim_bigsmile_l was given from that same field.
        idToEmoticon.put(AnimationResources.anim_bigsmile_l, ":D");
        idToEmoticon.put(anim_bigsmile_s, ":D");
        idToEmoticon.put(anim_heart_l, ":heart");
        idToEmoticon.put(anim_heart_s, ":heart");
        idToEmoticon.put(anim_wink_l, ";)");
        idToEmoticon.put(anim_wink_s, ";)");
        idToEmoticon.put(anim_nerd_l, ":nerd");
        idToEmoticon.put(anim_nerd_s, ":nerd");
        idToEmoticon.put(AnimationResources.anim_awesome_l, ":awesome");
        idToEmoticon.put(anim_awesome_s, ":awesome");
        idToEmoticon.put(AnimationResources.anim_angry_l, ":angry");
        idToEmoticon.put(anim_angry_s, ":angry");
        idToEmoticon.put(anim_sealed_l, ":x");
        idToEmoticon.put(anim_sealed_s, ":x");
        idToEmoticon.put(anim_speechless_l, ":|");
        idToEmoticon.put(anim_speechless_s, ":|");
        idToEmoticon.put(anim_goodluck_l, ":luck");
        idToEmoticon.put(anim_goodluck_s, ":luck");
        idToEmoticon.put(anim_sleepy_l, ":zzz");
        idToEmoticon.put(anim_sleepy_s, ":zzz");
        idToEmoticon.put(anim_surprised_l, ":O");
        idToEmoticon.put(anim_surprised_s, ":O");
        idToEmoticon.put(anim_birthday_l, ":birthday");
        idToEmoticon.put(anim_birthday_s, ":birthday");
        idToEmoticon.put(AnimationResources.anim_blush_l, ":blush");
        idToEmoticon.put(anim_blush_s, ":blush");
        idToEmoticon.put(anim_worklate_l, ":late");
        idToEmoticon.put(anim_worklate_s, ":late");
        idToEmoticon.put(AnimationResources.anim_crying_l, ";(");
        idToEmoticon.put(anim_crying_s, ";(");
        idToEmoticon.put(anim_lipstick_l, ":pig");
        idToEmoticon.put(anim_lipstick_s, ":pig");
        idToEmoticon.put(anim_bottomline_l, ":bottomline");
        idToEmoticon.put(anim_bottomline_s, ":bottomline");
        idToEmoticon.put(AnimationResources.anim_bored_l, ":bored");
        idToEmoticon.put(anim_bored_s, ":bored");
        idToEmoticon.put(anim_wondering_l, ":wonder");
        idToEmoticon.put(anim_wondering_s, ":wonder");
        idToEmoticon.put(AnimationResources.anim_elephant_l, ":elephant");
        idToEmoticon.put(anim_elephant_s, ":elephant");
        idToEmoticon.put(AnimationResources.anim_goodidea_l, ":yes");
        idToEmoticon.put(anim_goodidea_s, ":yes");
        idToEmoticon.put(AnimationResources.anim_badidea_l, ":no");
        idToEmoticon.put(anim_badidea_s, ":no");
        idToEmoticon.put(AnimationResources.anim_harmony_l, ":harmony");
        idToEmoticon.put(anim_harmony_s, ":harmony");
        idToEmoticon.put(AnimationResources.anim_frog_l, ":frog");
        idToEmoticon.put(anim_frog_s, ":frog");

        // Keys mirror the animation maps so a shortcut found there can also be named; for example
        // '8-)' and ':nerd' both give 'nerd', and ':birthday' gives 'happy-birthday'.
        emoticonNames.put(":angry", "angry");
        emoticonNames.put(">(", "angry");
        emoticonNames.put(":awesome", "awesome");
        emoticonNames.put(":no", "bad-idea");
        emoticonNames.put(":D", "big-smile");
        emoticonNames.put(":-D", "big-smile");
        emoticonNames.put("=D", "big-smile");
        emoticonNames.put(":birthday", "happy-birthday");
        emoticonNames.put(":blush", "blushing");
        emoticonNames.put(":$", "blushing");
        emoticonNames.put(":-$", "blushing");
        emoticonNames.put(":bored", "bored");
        emoticonNames.put("x_x", "bored");
        emoticonNames.put("X_X", "bored");
        emoticonNames.put(":bottomline", "the-bottom-line");
        emoticonNames.put(";(", "crying");
        emoticonNames.put(";-(", "crying");
        // These two Java literals contain an escaped backslash, so the stored keys hold a
        // backslash before the apostrophe and differ from the ":'(" and ":'-(" keys of the
        // animation maps; a lookup must pass that exact text to get 'crying'.
        emoticonNames.put(":\\'(", "crying");
        emoticonNames.put(":\\'-(", "crying");
        emoticonNames.put(":elephant", "elephant-in-the-room");
        emoticonNames.put(":frog", "frog");
        emoticonNames.put(":yes", "good-idea");
        emoticonNames.put(":luck", "good-luck");
        emoticonNames.put("%%-", "good-luck");
        emoticonNames.put(":harmony", "harmony");
        emoticonNames.put(":heart", "heart");
        emoticonNames.put("<3", "heart");
        emoticonNames.put(":x", "sealed-lips");
        emoticonNames.put(":-x", "sealed-lips");
        emoticonNames.put(":X", "sealed-lips");
        emoticonNames.put(":-X", "sealed-lips");
        emoticonNames.put(":pig", "lipstick-on-a-pig");
        emoticonNames.put(":nerd", "nerd");
        emoticonNames.put("8)", "nerd");
        emoticonNames.put("8-)", "nerd");
        emoticonNames.put(":(", "sad");
        emoticonNames.put(":-(", "sad");
        emoticonNames.put(":zzz", "sleepy");
        emoticonNames.put("|-)", "sleepy");
        emoticonNames.put(":)", "smile");
        emoticonNames.put(":-)", "smile");
        emoticonNames.put("=)", "smile");
        emoticonNames.put(":|", "speechless");
        emoticonNames.put(":-|", "speechless");
        emoticonNames.put(":O", "surprised");
        emoticonNames.put(":-O", "surprised");
        emoticonNames.put(":o", "surprised");
        emoticonNames.put(":-o", "surprised");
        emoticonNames.put(";)", "winking");
        emoticonNames.put(";-)", "winking");
        emoticonNames.put(":wonder", "wondering");
        emoticonNames.put(":late", "working-late");

    }
}
