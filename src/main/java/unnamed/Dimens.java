package unnamed;

import com.torrovo.circuit.R;

/**
 * Margins and text sizes.
 * The values are those of the generated resource table (R).
 */
public final class Dimens {
    public static final int avatar_xxsmall_xsmall_text_size = R.dimen.avatar_xxsmall_xsmall_text_size;
    public static final int f_14 = R.dimen.f_14;
    public static final int m_0 = R.dimen.m_0;
    public static final int m_2 = R.dimen.m_2;
    public static final int m_4 = R.dimen.m_4;
}
