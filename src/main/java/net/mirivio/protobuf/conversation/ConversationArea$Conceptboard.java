package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Title and board URL pair. Either may be null, and two instances are equal only when both fields
 * match.
 */
public final class ConversationArea$Conceptboard implements Serializable {
    private String title;
    private String boardUrl;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (ConversationArea$Conceptboard.class != other.getClass()) {
            return false;
        }
        final ConversationArea$Conceptboard that = (ConversationArea$Conceptboard) other;
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        if (this.boardUrl != null ? !this.boardUrl.equals(that.boardUrl) : that.boardUrl != null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the URL of the conceptboard.
     */
    public String getBoardUrl() {
        return this.boardUrl;
    }

    /**
     * Returns the title of the conceptboard.
     */
    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Field order affects the result. ("a", "b") hashes to 31 * 128 + 98 = 4066, while ("b",
        // "a") hashes to 31 * 129 + 97 = 4096.
        result = 31 * result + (this.title == null ? 0 : this.title.hashCode());
        result = 31 * result + (this.boardUrl == null ? 0 : this.boardUrl.hashCode());
        return result;
    }

    /**
     * Sets the URL of the conceptboard.
     */
    public void setBoardUrl(String boardUrl) {
        this.boardUrl = boardUrl;
    }

    /**
     * Sets the title of the conceptboard.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilder("Conceptboard{title=");
        sb.append(this.title);
        sb.append("boardUrl=");
        sb.append(this.boardUrl);
        return sb.toString();
    }
}
