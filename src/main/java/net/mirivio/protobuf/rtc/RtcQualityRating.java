/*
 * Records one int rating together with string ids for a conversation, session, instance and
 * client, a network type string and a list of media types. equals, hashCode and toString all read
 * the seven fields in declaration order, so a field added later has to appear in all three to keep
 * equal objects hashing alike. Setters replace fields in place with no checks, so every field
 * except rating may be null and rating may hold any int.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class RtcQualityRating implements Serializable {
    private String conversationId;
    private String sessionId;
    private String instanceId;
    private int rating;
    private String networkType;
    /**
     * Starts as the shared immutable empty list from Collections.emptyList, so adding to what
     * getMediaTypes returns before setMediaTypes is called throws UnsupportedOperationException.
     */
    private List<RealtimeMediaType> mediaTypes = Collections.emptyList();
    private String associatedClientId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || (RtcQualityRating.class != o.getClass())) {
            return false;
        }

        RtcQualityRating rtcQualityRating = (RtcQualityRating) o;

        if (conversationId != null ? !conversationId.equals(rtcQualityRating.conversationId) : rtcQualityRating.conversationId != null) return false;
        if (sessionId != null ? !sessionId.equals(rtcQualityRating.sessionId) : rtcQualityRating.sessionId != null) return false;
        if (instanceId != null ? !instanceId.equals(rtcQualityRating.instanceId) : rtcQualityRating.instanceId != null) return false;
        if (rating != rtcQualityRating.rating) return false;
        if (networkType != null ? !networkType.equals(rtcQualityRating.networkType) : rtcQualityRating.networkType != null) return false;
        // List equality compares elements pairwise in order, so the same media types in another
        // order make the objects unequal; a null list equals only null, not the empty default.
        if (mediaTypes != null ? !mediaTypes.equals(rtcQualityRating.mediaTypes) : rtcQualityRating.mediaTypes != null) return false;
        if (associatedClientId != null ? !associatedClientId.equals(rtcQualityRating.associatedClientId) : rtcQualityRating.associatedClientId != null) return false;

        return true;
    }

    /**
     * Get the associatedClientId.
     *
     * @return the associatedClientId
     */
    public String getAssociatedClientId() {
        return this.associatedClientId;
    }

    /**
     * Get the conversationId.
     *
     * @return the conversationId
     */
    public String getConversationId() {
        return this.conversationId;
    }

    /**
     * Get the instanceId.
     *
     * @return the instanceId
     */
    public String getInstanceId() {
        return this.instanceId;
    }

    /**
     * Get the mediaTypes.
     *
     * @return the mediaTypes
     */
    public List<RealtimeMediaType> getMediaTypes() {
        // Returns the stored list itself, so if that list is mutable a caller that changes it also
        // changes this object's equality and hash.
        return this.mediaTypes;
    }

    /**
     * Get the networkType.
     *
     * @return the networkType
     */
    public String getNetworkType() {
        return this.networkType;
    }

    /**
     * Get the rating.
     *
     * @return the rating
     */
    public int getRating() {
        return this.rating;
    }

    /**
     * Get the sessionId.
     *
     * @return the sessionId
     */
    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public int hashCode() {
        // Seeds with 31 plus the conversation id's hash, then each following line computes hash *
        // 31 + fieldHash, letting int overflow wrap silently rather than fail.
        int hash = 31 + (null != conversationId ? conversationId.hashCode() : 0);

        hash = hash * 31 + (null != sessionId ? sessionId.hashCode() : 0);
        hash = hash * 31 + (null != instanceId ? instanceId.hashCode() : 0);
        // The int rating serves as its own hash; for example a rating of 4 adds 4 to the running
        // total after that total is multiplied by 31.
        hash = hash * 31 + rating;
        hash = hash * 31 + (null != networkType ? networkType.hashCode() : 0);
        // Uses the list's own hashCode, which depends on each element's hash and on their order,
        // matching the ordered comparison in equals.
        hash = hash * 31 + (null != mediaTypes ? mediaTypes.hashCode() : 0);
        hash = hash * 31 + (null != associatedClientId ? associatedClientId.hashCode() : 0);

        return hash;
    }

    /**
     * Set the associatedClientId.
     *
     * @param associatedClientId the associatedClientId
     */
    public void setAssociatedClientId(String associatedClientId) {
        this.associatedClientId = associatedClientId;
    }

    /**
     * Set the conversationId.
     *
     * @param conversationId the conversationId
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Set the instanceId.
     *
     * @param instanceId the instanceId
     */
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * Set the mediaTypes.
     *
     * @param mediaTypes the mediaTypes
     */
    public void setMediaTypes(List<RealtimeMediaType> mediaTypes) {
        // Stores the caller's list reference as given; null is accepted and is then handled by
        // equals, hashCode and toString as a null field rather than as an empty list.
        this.mediaTypes = mediaTypes;
    }

    /**
     * Set the networkType.
     *
     * @param networkType the networkType
     */
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * Set the rating.
     *
     * @param rating the rating
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * Set the sessionId.
     *
     * @param sessionId the sessionId
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return TextHelper.newStringBuilder("RtcQualityRating{conversationId=").append(conversationId)
            .append(", sessionId=").append(sessionId)
            .append(", instanceId=").append(instanceId)
            .append(", rating=").append(rating)
            .append(", networkType=").append(networkType)
            .append(", mediaTypes=").append(mediaTypes)
            .append(", associatedClientId=").append(associatedClientId)
            .append('}')
            .toString();
    }
}
