package unnamed;

import com.torrovo.circuit.R;

/**
 * Margins and avatar text sizes.
 * The values are those of the generated resource table (R).
 */
public final class DimenIds2 {
    public static final int avatar_xxsmall_xsmall_text_size = R.dimen.avatar_xxsmall_xsmall_text_size;
    public static final int m_16 = R.dimen.m_16;
    public static final int m_8 = R.dimen.m_8;
}
