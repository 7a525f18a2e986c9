package unnamed;

import com.torrovo.circuit.R;

/**
 * Array resources of downloadable fonts.
 * The values are those of the generated resource table (R).
 */
public final class ArrayIds {
    public static final int com_google_android_gms_fonts_certs = R.array.com_google_android_gms_fonts_certs;
}
