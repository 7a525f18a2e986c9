/*
 * Describes which media a call carries (audio, video, desktop sharing, HD video) plus a video
 * resolution string, all as nullable fields filled through setters and kept in a serializable
 * value. The flag getters turn an unset field into false. Equals and hashCode treat null as a
 * value of its own, so two objects whose getters return the same results can still be unequal.
 */
package net.mirivio.protobuf.call;

import java.io.Serializable;

import unnamed.TextHelper;

public final class MediaType implements Serializable {

    private Boolean audio;
    private Boolean video;
    private Boolean desktop;
    private Boolean hdVideo;
    private String videoResolution;

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // Requires the exact same class; because the class is final, only MediaType instances pass
        // this check.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MediaType other = (MediaType) obj;

        if (audio != null ? !audio.equals(other.audio) : other.audio != null) {
            return false;
        }

        if (video != null ? !video.equals(other.video) : other.video != null) {
            return false;
        }

        if (desktop != null ? !desktop.equals(other.desktop) : other.desktop != null) {
            return false;
        }

        if (hdVideo != null ? !hdVideo.equals(other.hdVideo) : other.hdVideo != null) {
            return false;
        }

        if (videoResolution != null ? !videoResolution.equals(other.videoResolution) : other.videoResolution != null) {
            return false;
        }

        return true;
    }

    /**
     * Each of the four flag getters applies this same null-to-false default, while
     * getVideoResolution returns null unchanged.
     */
    public boolean getAudio() {
        return audio == null ? false : audio.booleanValue();
    }

    public boolean getDesktop() {
        return desktop == null ? false : desktop.booleanValue();
    }

    public boolean getHdVideo() {
        return hdVideo == null ? false : hdVideo.booleanValue();
    }

    public boolean getVideo() {
        return video == null ? false : video.booleanValue();
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals, with multiplier 31 and null counted as 0. With all
        // fields null the result is 31^5 = 28629151. Setting only audio to true adds 1231 (the
        // hash of Boolean.TRUE) times 31^4 = 923521, which gives 1165483502.
        int hash = 31 + (audio != null ? audio.hashCode() : 0);

        hash *= 31;

        hash += video != null ? video.hashCode() : 0;

        hash *= 31;

        hash += desktop != null ? desktop.hashCode() : 0;

        hash *= 31;

        hash += hdVideo != null ? hdVideo.hashCode() : 0;

        hash *= 31;

        hash += videoResolution != null ? videoResolution.hashCode() : 0;

        return hash;
    }

    /**
     * Like the other setters, this one accepts null, which returns the flag to the unset state
     * rather than to false; equals treats the two states differently.
     */
    public void setAudio(Boolean audio) {
        this.audio = audio;
    }

    public void setDesktop(Boolean desktop) {
        this.desktop = desktop;
    }

    public void setHdVideo(Boolean hdVideo) {
        this.hdVideo = hdVideo;
    }

    public void setVideo(Boolean video) {
        this.video = video;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    @Override
    public String toString() {

        return TextHelper.newBuilderString("MediaType{audio=")
                .append(audio)
                .append(", video=")
                .append(video)
                .append(", desktop=")
                .append(desktop)
                .append(", hdVideo=")
                .append(hdVideo)
                .append("videoResolution=")
                .append(videoResolution)
                .toString();
    }

}
