/*
 * Models a call's poll as a mutable bean nested in a holder class that cannot itself be built.
 * Setters store values as given and getters return them, except the two Boolean flags, which read
 * as false when unset. equals and hashCode use every field in the same order, each treating a null
 * field as equal only to null, and toString lists them for logging.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

/**
 * Poll data of a call (RTC session), as the JS SDK's JSON.
 */
public final class RtcPollData {
    /**
     * Private, so the holder class itself cannot be instantiated from outside.
     */
    private RtcPollData() {
    }

    public static final class Poll implements Serializable {
        private String rtcSessionId;
        private String creatorId;
        private String question;
        /**
         * Starts as an empty list so a new Poll reports no choices rather than null; setChoices
         * may still store null, which equals and hashCode both handle.
         */
        private List<?> choices = Collections.emptyList();
        private int totalVotes;
        /**
         * Boxed so an unset flag stays null, which equals and hashCode treat as distinct from an
         * explicit false.
         */
        private Boolean resultsVisible;
        private Boolean pollOpen;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Exact class match rather than instanceof; since Poll is final, this rejects only
            // objects of other types.
            if (null == o || (Poll.class != o.getClass())) {
                return false;
            }

            Poll poll = (Poll) o;

            // Each nullable field matches when both sides are null or when equals holds;
            // totalVotes is compared by value.
            if (rtcSessionId != null ? !rtcSessionId.equals(poll.rtcSessionId) : poll.rtcSessionId != null) return false;
            if (creatorId != null ? !creatorId.equals(poll.creatorId) : poll.creatorId != null) return false;
            if (question != null ? !question.equals(poll.question) : poll.question != null) return false;
            if (choices != null ? !choices.equals(poll.choices) : poll.choices != null) return false;
            if (totalVotes != poll.totalVotes) return false;
            if (resultsVisible != null ? !resultsVisible.equals(poll.resultsVisible) : poll.resultsVisible != null) return false;
            if (pollOpen != null ? !pollOpen.equals(poll.pollOpen) : poll.pollOpen != null) return false;

            return true;
        }

        /**
         * Get the choices.
         *
         * @return the choices
         */
        public List<?> getChoices() {
            return this.choices;
        }

        /**
         * Get the creatorId.
         *
         * @return the creatorId
         */
        public String getCreatorId() {
            return this.creatorId;
        }

        /**
         * Get the pollOpen.
         *
         * @return the pollOpen
         */
        public boolean getPollOpen() {
            // An unset flag reads as false, so a Poll holding null and one holding false give the
            // same answer here while equals tells them apart.
            return null == this.pollOpen ? false : this.pollOpen.booleanValue();
        }

        /**
         * Get the question.
         *
         * @return the question
         */
        public String getQuestion() {
            return this.question;
        }

        /**
         * Get the resultsVisible.
         *
         * @return the resultsVisible
         */
        public boolean getResultsVisible() {
            return null == this.resultsVisible ? false : this.resultsVisible.booleanValue();
        }

        /**
         * Get the rtcSessionId.
         *
         * @return the rtcSessionId
         */
        public String getRtcSessionId() {
            return this.rtcSessionId;
        }

        /**
         * Get the totalVotes.
         *
         * @return the totalVotes
         */
        public int getTotalVotes() {
            return this.totalVotes;
        }

        @Override
        public int hashCode() {
            // Seeds with 31 and folds in each field by multiplying by 31, with null counting as 0.
            // For a fresh Poll (all null, totalVotes 0, empty choices whose list hash is 1) the
            // steps give 31, 961, 29791, 923522, 28629182, 887504642, then 27512643902, which
            // wraps in int arithmetic to 1742840126.
            int hash = 31 + (null != rtcSessionId ? rtcSessionId.hashCode() : 0);

            hash = hash * 31 + (null != creatorId ? creatorId.hashCode() : 0);
            hash = hash * 31 + (null != question ? question.hashCode() : 0);
            hash = hash * 31 + (null != choices ? choices.hashCode() : 0);
            hash = hash * 31 + totalVotes;

            hash = hash * 31 + (null != resultsVisible ? resultsVisible.hashCode() : 0);
            hash = hash * 31 + (null != pollOpen ? pollOpen.hashCode() : 0);

            return hash;
        }

        /**
         * Set the choices.
         *
         * @param choices the choices
         */
        public void setChoices(List<?> choices) {
            this.choices = choices;
        }

        /**
         * Set the creatorId.
         *
         * @param creatorId the creatorId
         */
        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        /**
         * Set the pollOpen.
         *
         * @param pollOpen the pollOpen
         */
        public void setPollOpen(Boolean pollOpen) {
            // Accepts null, which restores the unset state that getPollOpen reads as false.
            this.pollOpen = pollOpen;
        }

        /**
         * Set the question.
         *
         * @param question the question
         */
        public void setQuestion(String question) {
            this.question = question;
        }

        /**
         * Set the resultsVisible.
         *
         * @param resultsVisible the resultsVisible
         */
        public void setResultsVisible(Boolean resultsVisible) {
            this.resultsVisible = resultsVisible;
        }

        /**
         * Set the rtcSessionId.
         *
         * @param rtcSessionId the rtcSessionId
         */
        public void setRtcSessionId(String rtcSessionId) {
            this.rtcSessionId = rtcSessionId;
        }

        /**
         * Set the totalVotes.
         *
         * @param totalVotes the totalVotes
         */
        public void setTotalVotes(int totalVotes) {
            this.totalVotes = totalVotes;
        }

        @Override
        public String toString() {
            // Lists the fields in declaration order, each as name=value, starting from the builder
            // that TextHelper returns.
            return TextHelper.newStringBuilder("Poll{rtcSessionId=").append(rtcSessionId)
                .append(", creatorId=").append(creatorId)
                .append(", question=").append(question)
                .append(", choices=").append(choices)
                .append(", totalVotes=").append(totalVotes)
                .append(", resultsVisible=").append(resultsVisible)
                .append("pollOpen=").append(pollOpen)
                .toString();
        }
    }
}
