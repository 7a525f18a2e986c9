/*
 * Filename filter that accepts only names starting with "event", whatever the directory; INSTANCE
 * is a shared, stateless instance.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
	public static final EventFileFilter INSTANCE = new EventFileFilter();

	@Override
	public boolean accept(File file, String name) {
		Charset charset = ReportPersistence.CHARSET;
		return name.startsWith("event");
	}
}
