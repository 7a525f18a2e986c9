/*
 * Base for notification styles that are linked to a NotificationBuilder and can add a compat
 * template name and custom views. Subclasses supply their template name and apply themselves to a
 * builder. The three view factories return null unless a subclass overrides them.
 */
package unnamed;

import android.os.Bundle;
import android.widget.RemoteViews;

public abstract class NotificationStyle {

    public NotificationBuilder builder;

    public void addCompatTemplateExtras(Bundle bundle) {

        // A null template name writes nothing, which leaves any earlier value under that key in
        // the bundle.
        final String templateName = getTemplateName();

        if (templateName != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE",
                    templateName);
        }
    }

    public abstract String getTemplateName();

    public RemoteViews makeContentView(NotificationBuilderAccessor builder) {
        return null;
    }

    public RemoteViews makeBigContentView(NotificationBuilderAccessor builder) {
        return null;
    }

    public RemoteViews makeHeadsUpView(NotificationBuilderAccessor builder) {
        return null;
    }

    public abstract void applyToBuilder(NotificationBuilderAccessor builder);

    /**
     * Links the style and builder both ways: afterwards this.builder is builder and builder.style
     * is this. The inner call returns at once, because this.builder already equals builder by
     * then. If a builder was already set, passing null throws NullPointerException when its style
     * is read.
     */
    public void setBuilder(NotificationBuilder builder) {

        if(this.builder != builder) {
            this.builder = builder;

            if(this.builder.style != this) {
                builder.style = this;
                setBuilder(builder);
            }
        }

    }
}
