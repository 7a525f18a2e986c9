/*
 * Carries a session description, related screen and video strings, and a video sender
 * configuration list as a mutable, serializable value. equals, hashCode and toString all cover the
 * same five fields.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class SDP implements Serializable {

    private String screen;

    private String sdp;

    private String type;

    private String video;

    /**
     * Starts as the shared immutable empty list, so a fresh instance never returns null here;
     * adding to that default throws UnsupportedOperationException. The setter can still store
     * null, and equals and hashCode handle that case.
     */
    private List<?> videoSenderConfiguration = Collections.emptyList();

    /**
     * Lists compare element by element in order. The default empty list therefore equals any other
     * empty list passed to the setter.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            SDP other = (SDP)object;
            return (((this.type == null) ? (other.type == null) : this.type.equals(other.type)) && ((this.sdp == null) ? (other.sdp == null) : this.sdp.equals(other.sdp)) && ((this.screen == null) ? (other.screen == null) : this.screen.equals(other.screen)) && ((this.video == null) ? (other.video == null) : this.video.equals(other.video)) && ((this.videoSenderConfiguration == null) ? (other.videoSenderConfiguration == null) : this.videoSenderConfiguration.equals(other.videoSenderConfiguration)));
        }
        return false;
    }

    public String getScreen() {
        return this.screen;
    }

    public String getSdp() {
        return this.sdp;
    }

    public String getType() {
        return this.type;
    }

    public String getVideo() {
        return this.video;
    }

    public List<?> getVideoSenderConfiguration() {
        return this.videoSenderConfiguration;
    }

    /**
     * Uses the same five fields in the same order as equals, with 0 for each null field. With all
     * four strings null and the default empty list, which hashes to 1, the steps give 31, 961,
     * 29791, 923521, then 923521 * 31 + 1 = 28629152.
     */
    @Override
    public int hashCode() {
        int result = 31 + ((this.type == null) ? 0 : this.type.hashCode());
        result = result * 31 + ((this.sdp == null) ? 0 : this.sdp.hashCode());
        result = result * 31 + ((this.screen == null) ? 0 : this.screen.hashCode());
        result = result * 31 + ((this.video == null) ? 0 : this.video.hashCode());
        result = result * 31 + ((this.videoSenderConfiguration == null) ? 0 : this.videoSenderConfiguration.hashCode());
        return result;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Stores the given reference as is, null included. Any later change the caller makes to that
     * list shows through the getter and shifts the hash.
     */
    public void setVideoSenderConfiguration(List<?> videoSenderConfiguration) {
        this.videoSenderConfiguration = videoSenderConfiguration;
    }

    @Override
    public String toString() {
        return TextHelper.newBuilderString("SDP{type=").append(this.type).append(", sdp=").append(this.sdp).append(", screen=").append(this.screen).append(", video=").append(this.video).append("videoSenderConfiguration=").append(this.videoSenderConfiguration).toString();
    }
}
