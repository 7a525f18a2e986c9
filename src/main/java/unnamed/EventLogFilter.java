/*
 * Accepts file names that start with "event" and do not end with "_": "event42" passes, while
 * "event42_" and "log42" do not; the directory argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventLogFilter implements FilenameFilter {
    public static final EventLogFilter INSTANCE = new EventLogFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        Charset charset = EventFileStore.CHARSET;
        return str.startsWith("event") && !str.endsWith("_");
    }
}
