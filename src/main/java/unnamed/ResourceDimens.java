package unnamed;

import com.torrovo.circuit.R;

/**
 * Image preview margins.
 * The values are those of the generated resource table (R).
 */
public final class ResourceDimens {
    public static final int attachment_item_image_preview_end_margin_width = R.dimen.attachment_item_image_preview_end_margin_width;
    public static final int attachment_item_image_preview_start_margin_width = R.dimen.attachment_item_image_preview_start_margin_width;
    public static final int m_20 = R.dimen.m_20;
}
