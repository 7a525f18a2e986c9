package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Preview information of the shared URL.
 */
public final class ConversationArea$Preview implements Serializable {
    /**
     * Every field is a nullable string. Equality and the hash cover all seven.
     */
    private String srcURL;
    /**
     * The type is free text rather than an enum. It is compared with String.equals, so matching is
     * case-sensitive.
     */
    private String type;
    private String title;
    private String description;
    private String imageURI;
    /**
     * The whole HTML string takes part in equals, hashCode and toString, so their cost grows with
     * its length.
     */
    private String html;
    private String provider;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (ConversationArea$Preview.class != other.getClass()) {
            return false;
        }
        final ConversationArea$Preview that = (ConversationArea$Preview) other;
        if (this.srcURL != null ? !this.srcURL.equals(that.srcURL) : that.srcURL != null) {
            return false;
        }
        if (this.type != null ? !this.type.equals(that.type) : that.type != null) {
            return false;
        }
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
            return false;
        }
        if (this.imageURI != null ? !this.imageURI.equals(that.imageURI) : that.imageURI != null) {
            return false;
        }
        if (this.html != null ? !this.html.equals(that.html) : that.html != null) {
            return false;
        }
        if (this.provider != null ? !this.provider.equals(that.provider) : that.provider != null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the description of the shared URL.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the HTML of the shared URL.
     */
    public String getHtml() {
        return this.html;
    }

    /**
     * Returns the Image URI of the shared URL.
     */
    public String getImageURI() {
        return this.imageURI;
    }

    /**
     * Returns the provider of the url you shared
     */
    public String getProvider() {
        return this.provider;
    }

    /**
     * Returns the source URL of the shared URL.
     */
    public String getSrcURL() {
        return this.srcURL;
    }

    /**
     * Returns the title of the shared URL.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the Type of the shared URL.
     */
    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Mixes fields in the same order equals compares them. A null field adds 0, so all-null
        // previews hash alike.
        int result = 1;
        result = 31 * result + (this.srcURL == null ? 0 : this.srcURL.hashCode());
        result = 31 * result + (this.type == null ? 0 : this.type.hashCode());
        result = 31 * result + (this.title == null ? 0 : this.title.hashCode());
        result = 31 * result + (this.description == null ? 0 : this.description.hashCode());
        result = 31 * result + (this.imageURI == null ? 0 : this.imageURI.hashCode());
        result = 31 * result + (this.html == null ? 0 : this.html.hashCode());
        result = 31 * result + (this.provider == null ? 0 : this.provider.hashCode());
        return result;
    }

    /**
     * Sets the description of the shared URL.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the HTML of the shared URL.
     */
    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Sets the Image URI of the shared URL.
     */
    public void setImageURI(String imageURI) {
        this.imageURI = imageURI;
    }

    /**
     * Sets the provider of the url you shared
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Sets the source URL of the shared URL.
     */
    public void setSrcURL(String srcURL) {
        this.srcURL = srcURL;
    }

    /**
     * Sets the title of the shared URL.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the Type of the shared URL.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The HTML and description are printed in full.
     */
    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilder("Preview{srcURL=");
        sb.append(this.srcURL);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", imageURI=");
        sb.append(this.imageURI);
        sb.append(", html=");
        sb.append(this.html);
        sb.append("provider=");
        sb.append(this.provider);
        return sb.toString();
    }
}
