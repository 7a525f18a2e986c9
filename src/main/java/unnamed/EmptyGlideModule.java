package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

/**
 * An abstract class that allows developers to avoid implementing methods they don't care about.
 */
public abstract class EmptyGlideModule implements ComponentRegistrar {
  
  /**
   * Registers nothing unless a subclass overrides it.
   */
  @Override
  public void registerComponents(
    Context context,
    GlideInstance glide,
    Registry registry
  ) {
  }
}
