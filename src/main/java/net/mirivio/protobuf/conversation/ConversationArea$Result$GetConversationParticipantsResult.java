package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

/**
 * Result page of conversation participants, with cursors and flags for paging both forwards and
 * backwards. All five fields take part in equals, hashCode and toString.
 */
public final class ConversationArea$Result$GetConversationParticipantsResult implements Serializable
{
    /**
     * Starts as an empty list, so a fresh instance can be iterated without a null check.
     * setParticipants can still store null, and equals and hashCode accept that.
     */
    private List<ConversationParticipant> participants = Collections.emptyList();
    private String searchPointer;
    private String searchPointerPrevious;
    /**
     * Boxed, so an unset flag stays distinct from false in equals and hashCode, while the getter
     * reports it as false.
     */
    private Boolean hasMore;
    private Boolean hasMorePrevious;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConversationArea$Result$GetConversationParticipantsResult that = (ConversationArea$Result$GetConversationParticipantsResult) o;

        if (participants != null ? !participants.equals(that.participants) : that.participants != null) return false;
        if (searchPointer != null ? !searchPointer.equals(that.searchPointer) : that.searchPointer != null) return false;
        if (searchPointerPrevious != null ? !searchPointerPrevious.equals(that.searchPointerPrevious) : that.searchPointerPrevious != null)
            return false;
        if (hasMore != null ? !hasMore.equals(that.hasMore) : that.hasMore != null) return false;
        return hasMorePrevious != null ? hasMorePrevious.equals(that.hasMorePrevious) : that.hasMorePrevious == null;

    }

    /**
     * @return true, when there are more participants after the current set of results
     */
    public boolean getHasMore() {
        // A null flag means no value was set; it is reported as no further results.
        return hasMore == null ? false : hasMore;
    }

    /**
     * @return true, when there are more participants before the current set of results
     */
    public boolean getHasMorePrevious() {
        return hasMorePrevious == null ? false : hasMorePrevious;
    }

    /**
     * the list of participants for a given conversation
     */
    public List<ConversationParticipant> getParticipants() {
        return participants;
    }

    /**
     * next search pointer for further requests with search direction NEXT.
     */
    public String getSearchPointer() {
        return searchPointer;
    }

    /**
     * next search pointer for further requests with search direction PREVIOUS.
     */
    public String getSearchPointerPrevious() {
        return searchPointerPrevious;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same fields that equals compares, so equal
        // objects hash alike; a null field adds 0. A field added to equals must also be added
        // here.
        int result = 31 + (participants != null ? participants.hashCode() : 0);
        result = 31 * result + (searchPointer != null ? searchPointer.hashCode() : 0);
        result = 31 * result + (searchPointerPrevious != null ? searchPointerPrevious.hashCode() : 0);
        result = 31 * result + (hasMore != null ? hasMore.hashCode() : 0);
        result = 31 * result + (hasMorePrevious != null ? hasMorePrevious.hashCode() : 0);
        return result;
    }

    /**
     * @param hasMore true, when there are more participants after the current set of results
     */
    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * @param hasMorePrevious true, when there are more participants before the current set of results
     */
    public void setHasMorePrevious(Boolean hasMorePrevious) {
        this.hasMorePrevious = hasMorePrevious;
    }

    /**
     * @param participants the list of participants for a given conversation
     */
    public void setParticipants(List<ConversationParticipant> participants) {
        this.participants = participants;
    }

    /**
     * @param searchPointer next search pointer for further requests with search direction NEXT.
     */
    public void setSearchPointer(String searchPointer) {
        this.searchPointer = searchPointer;
    }

    /**
     * @param searchPointerPrevious next search pointer for further requests with search direction PREVIOUS.
     */
    public void setSearchPointerPrevious(String searchPointerPrevious) {
        this.searchPointerPrevious = searchPointerPrevious;
    }

    @Override
    public String toString() {
        final StringBuilder sb = TextHelper.newBuilderString("GetConversationParticipantsResult{");
        sb.append("participants=").append(participants);
        sb.append(", searchPointer=").append(searchPointer);
        sb.append(", searchPointerPrevious=").append(searchPointerPrevious);
        sb.append(", hasMore=").append(hasMore);
        sb.append("hasMorePrevious=").append(hasMorePrevious);
        return sb.toString();
    }
}
