/*
 * Holds no logic: each field copies its R.drawable id when the class initialises, so callers can
 * read these ids from this class in place of R. A drawable removed or renamed in the resources
 * stops this class from compiling until the matching field here changes too.
 */
package unnamed;

import com.torrovo.circuit.R;

/**
 * File type and storage marker icons and the link preview background.
 * The values are those of the generated resource table (R).
 */
public final class FileIconRes {
    public static final int bg_link_preview = R.drawable.bg_link_preview;
    public static final int ic_file_archive = R.drawable.ic_file_archive;
    public static final int ic_file_code = R.drawable.ic_file_code;
    public static final int ic_file_csv = R.drawable.ic_file_csv;
    public static final int ic_file_doc = R.drawable.ic_file_doc;
    public static final int ic_file_image = R.drawable.ic_file_image;
    public static final int ic_file_log = R.drawable.ic_file_log;
    public static final int ic_file_pdf = R.drawable.ic_file_pdf;
    public static final int ic_file_ppt = R.drawable.ic_file_ppt;
    public static final int ic_file_sound = R.drawable.ic_file_sound;
    public static final int ic_file_unknown = R.drawable.ic_file_unknown;
    public static final int ic_file_video = R.drawable.ic_file_video;
    public static final int ic_file_xls = R.drawable.ic_file_xls;
    /**
     * From here on the fields use the ic_marker_ prefix for the storage markers; the ic_file_
     * fields above them have one icon per kind of file.
     */
    public static final int ic_marker_box = R.drawable.ic_marker_box;
    public static final int ic_marker_google_drive = R.drawable.ic_marker_google_drive;
    public static final int ic_marker_one_drive = R.drawable.ic_marker_one_drive;
    public static final int ic_marker_open_xchange = R.drawable.ic_marker_open_xchange;
    public static final int ic_marker_synplicity = R.drawable.ic_marker_synplicity;
}
