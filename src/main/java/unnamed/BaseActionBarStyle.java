package unnamed;

import androidx.appcompat.app.ActionBar;

/**
 * What every action bar style carries: the title, whether the up arrow shows, the up indicator
 * (backgroundResource), the bar's background drawable (iconResource) and whether the style has
 * been applied. BaseExtensionActivity.applyActionBarStyle sets these on the bar, then calls apply.
 */
public abstract class BaseActionBarStyle {
    public String title;

    public boolean showHomeAsUp;

    public int backgroundResource;

    public int iconResource;

    public boolean applied;

    public abstract void apply(ActionBar actionBar);

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseActionBarStyle other = (BaseActionBarStyle) o;
        return showHomeAsUp == other.showHomeAsUp
                && backgroundResource == other.backgroundResource
                && iconResource == other.iconResource
                && (title == null ? other.title == null : title.equals(other.title));
    }

    @Override
    public int hashCode() {
        int result = title == null ? 0 : title.hashCode();
        result = 37 * result + (showHomeAsUp ? 1 : 0);
        result = 37 * result + backgroundResource;
        return 37 * result + iconResource;
    }
}
