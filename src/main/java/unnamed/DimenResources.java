package unnamed;

import com.torrovo.circuit.R;

/**
 * Margins, text sizes and poll measures.
 * The values are those of the generated resource table (R).
 */
public final class DimenResources {
    public static final int f_11 = R.dimen.f_11;
    public static final int m_1 = R.dimen.m_1;
    public static final int m_16 = R.dimen.m_16;
    public static final int m_8 = R.dimen.m_8;
    public static final int poll_divider_height = R.dimen.poll_divider_height;
    public static final int poll_height = R.dimen.poll_height;
    public static final int polls_votes_width = R.dimen.polls_votes_width;
}
