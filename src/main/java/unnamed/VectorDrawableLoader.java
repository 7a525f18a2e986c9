/*
 * loadDrawable tries e5.a first, wrapping the context in an l5 when a theme is given. If that path
 * is disabled or fails, it falls back to the platform resource lookup.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class VectorDrawableLoader {
  /**
   * Static and volatile, so once one NoClassDefFoundError clears it, every later call in the
   * process goes straight to the fallback.
   */
  public static volatile boolean vectorSupported = true;

  public static Drawable loadDrawable(Context context, Context resourceContext, int i, Resources.Theme theme) {
    try {
      if (vectorSupported) {
        Context themedContext;
        if (theme != null) {
          themedContext = new l5(resourceContext, theme);
        } else {
          themedContext = resourceContext;
        }
        return e5.a(themedContext, i);
      }
    } catch (NoClassDefFoundError e) {
      vectorSupported = false;
    } catch (IllegalStateException e) {
      // An IllegalStateException is rethrown when both contexts share a package name; otherwise
      // the drawable is loaded through resourceContext.getDrawable.
      if (context.getPackageName().equals(resourceContext.getPackageName())) {
        throw e;
      }
      Object obj = kc.a;
      return resourceContext.getDrawable(i);
    } catch (Resources.NotFoundException e) {
      // Ignore and fall through
    }

    // A null theme falls back to the resource context's own theme.
    Resources.Theme res = theme == null ? resourceContext.getTheme() : theme;
    return resourceContext.getResources().getDrawable(i, res);
  }
}
