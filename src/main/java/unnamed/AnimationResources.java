/*
 * Gives each emoticon two drawable resource ids under the names that R uses: the _l field holds
 * the large image and the _s field the small one, for 26 emoticons in alphabetical order. Nothing
 * is computed here. Each field copies the R.drawable id of the same name, so removing or renaming
 * a drawable stops compilation in this class. The class is final and has only static fields, so
 * callers read it through its fields and cannot subclass it.
 */
package unnamed;

import com.torrovo.circuit.R;

/**
 * Emoticon images, large (_l) and small (_s).
 * The values are those of the generated resource table (R).
 */
public final class AnimationResources {
    /**
     * Each pair stays together, with large before small. A new emoticon needs both an _l and an _s
     * drawable and both fields here, kept in alphabetical order.
     */
    public static final int anim_angry_l = R.drawable.anim_angry_l;
    public static final int anim_angry_s = R.drawable.anim_angry_s;
    public static final int anim_awesome_l = R.drawable.anim_awesome_l;
    public static final int anim_awesome_s = R.drawable.anim_awesome_s;
    public static final int anim_badidea_l = R.drawable.anim_badidea_l;
    public static final int anim_badidea_s = R.drawable.anim_badidea_s;
    public static final int anim_bigsmile_l = R.drawable.anim_bigsmile_l;
    public static final int anim_bigsmile_s = R.drawable.anim_bigsmile_s;
    public static final int anim_birthday_l = R.drawable.anim_birthday_l;
    public static final int anim_birthday_s = R.drawable.anim_birthday_s;
    public static final int anim_blush_l = R.drawable.anim_blush_l;
    public static final int anim_blush_s = R.drawable.anim_blush_s;
    public static final int anim_bored_l = R.drawable.anim_bored_l;
    public static final int anim_bored_s = R.drawable.anim_bored_s;
    public static final int anim_bottomline_l = R.drawable.anim_bottomline_l;
    public static final int anim_bottomline_s = R.drawable.anim_bottomline_s;
    public static final int anim_crying_l = R.drawable.anim_crying_l;
    public static final int anim_crying_s = R.drawable.anim_crying_s;
    /**
     * The names are used as the drawables are named; for example, 24 through 26 are the frog,
     * goodidea and goodluck pairs, counted in the order listed.
     */
    public static final int anim_elephant_l = R.drawable.anim_elephant_l;
    public static final int anim_elephant_s = R.drawable.anim_elephant_s;
    public static final int anim_frog_l = R.drawable.anim_frog_l;
    public static final int anim_frog_s = R.drawable.anim_frog_s;
    public static final int anim_goodidea_l = R.drawable.anim_goodidea_l;
    public static final int anim_goodidea_s = R.drawable.anim_goodidea_s;
    public static final int anim_goodluck_l = R.drawable.anim_goodluck_l;
    public static final int anim_goodluck_s = R.drawable.anim_goodluck_s;
    public static final int anim_harmony_l = R.drawable.anim_harmony_l;
    public static final int anim_harmony_s = R.drawable.anim_harmony_s;
    public static final int anim_heart_l = R.drawable.anim_heart_l;
    public static final int anim_heart_s = R.drawable.anim_heart_s;
    public static final int anim_lipstick_l = R.drawable.anim_lipstick_l;
    public static final int anim_lipstick_s = R.drawable.anim_lipstick_s;
    /**
     * An id is a bare int, so nothing checks that a large id is passed where a large image is
     * wanted. Callers pick the suffix themselves.
     */
    public static final int anim_nerd_l = R.drawable.anim_nerd_l;
    public static final int anim_nerd_s = R.drawable.anim_nerd_s;
    public static final int anim_sad_l = R.drawable.anim_sad_l;
    public static final int anim_sad_s = R.drawable.anim_sad_s;
    public static final int anim_sealed_l = R.drawable.anim_sealed_l;
    public static final int anim_sealed_s = R.drawable.anim_sealed_s;
    public static final int anim_sleepy_l = R.drawable.anim_sleepy_l;
    public static final int anim_sleepy_s = R.drawable.anim_sleepy_s;
    public static final int anim_smile_l = R.drawable.anim_smile_l;
    public static final int anim_smile_s = R.drawable.anim_smile_s;
    public static final int anim_speechless_l = R.drawable.anim_speechless_l;
    public static final int anim_speechless_s = R.drawable.anim_speechless_s;
    public static final int anim_surprised_l = R.drawable.anim_surprised_l;
    public static final int anim_surprised_s = R.drawable.anim_surprised_s;
    public static final int anim_wink_l = R.drawable.anim_wink_l;
    public static final int anim_wink_s = R.drawable.anim_wink_s;
    public static final int anim_wondering_l = R.drawable.anim_wondering_l;
    public static final int anim_wondering_s = R.drawable.anim_wondering_s;
    public static final int anim_worklate_l = R.drawable.anim_worklate_l;
    /**
     * This is the last pair. A field whose drawable is missing from R does not compile, so this
     * list cannot name an image that the app lacks.
     */
    public static final int anim_worklate_s = R.drawable.anim_worklate_s;
}
