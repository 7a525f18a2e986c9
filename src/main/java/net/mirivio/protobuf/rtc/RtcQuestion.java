/*
 * Holds one question's state as a mutable, serializable value object. Setters fill the ten fields
 * and getters read them back. equals, hashCode and toString all walk the same ten fields. Two
 * instances with matching values are equal and hash alike, so a question can act as a map key or
 * set member only while its fields stay unchanged.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;

import unnamed.TextHelper;

public final class RtcQuestion implements Serializable {

    private long creationTime;

    private String displayName;

    private long invitationExpirationDelay;

    private long invitationExpirationTime;

    /**
     * Boxed so that an unset value (null) stays distinct from an explicit false. equals and
     * hashCode see that difference, even though getIsAnonymous does not.
     */
    private Boolean isAnonymous;

    private String ownerUserId;

    private int questionNumber;

    private QuestionState questionState;

    private String questionText;

    private StageState stageState;

    /**
     * Requires an exact class match rather than instanceof, so only another RtcQuestion can be
     * equal. Each reference field matches when both sides are null or equals agrees. Primitives
     * and the two enum states compare with ==.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            RtcQuestion rtcQuestion = (RtcQuestion)object;
            return (this.questionNumber == rtcQuestion.questionNumber && ((this.questionText == null) ? (rtcQuestion.questionText == null) : this.questionText.equals(rtcQuestion.questionText)) && this.questionState == rtcQuestion.questionState && this.stageState == rtcQuestion.stageState && ((this.displayName == null) ? (rtcQuestion.displayName == null) : this.displayName.equals(rtcQuestion.displayName)) && ((this.isAnonymous == null) ? (rtcQuestion.isAnonymous == null) : this.isAnonymous.equals(rtcQuestion.isAnonymous)) && this.creationTime == rtcQuestion.creationTime && this.invitationExpirationTime == rtcQuestion.invitationExpirationTime && ((this.ownerUserId == null) ? (rtcQuestion.ownerUserId == null) : this.ownerUserId.equals(rtcQuestion.ownerUserId)) && this.invitationExpirationDelay == rtcQuestion.invitationExpirationDelay);
        }
        return false;
    }

    public long getCreationTime() {
        return this.creationTime;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public long getInvitationExpirationDelay() {
        return this.invitationExpirationDelay;
    }

    public long getInvitationExpirationTime() {
        return this.invitationExpirationTime;
    }

    /**
     * An unset flag reads as false. A question with isAnonymous null and one with Boolean.FALSE
     * return the same value here, yet they are not equal under equals.
     */
    public boolean getIsAnonymous() {
        return (this.isAnonymous == null) ? false : this.isAnonymous.booleanValue();
    }

    public String getOwnerUserId() {
        return this.ownerUserId;
    }

    public int getQuestionNumber() {
        return this.questionNumber;
    }

    public QuestionState getQuestionState() {
        return this.questionState;
    }

    public String getQuestionText() {
        return this.questionText;
    }

    public StageState getStageState() {
        return this.stageState;
    }

    /**
     * Mixes the same ten fields that equals compares, so equal objects always get equal hashes; a
     * null reference adds 0. The hash starts at 31 plus questionNumber. For example,
     * questionNumber 3 gives 34, then 34 * 31 = 1054 plus the text's hash. int overflow simply
     * wraps around.
     */
    @Override
    public int hashCode() {
        int result = 31 + this.questionNumber;
        result = result * 31 + ((this.questionText == null) ? 0 : this.questionText.hashCode());
        result = result * 31 + ((this.questionState == null) ? 0 : this.questionState.hashCode());
        result = result * 31 + ((this.stageState == null) ? 0 : this.stageState.hashCode());
        result = result * 31 + ((this.displayName == null) ? 0 : this.displayName.hashCode());
        result = result * 31 + ((this.isAnonymous == null) ? 0 : this.isAnonymous.hashCode());
        // Folds the 64-bit time into 32 bits by XORing its high half into its low half. For
        // example, a creationTime of 2^32 + 5 becomes 5 XOR 1 = 4 after the int cast.
        result = result * 31 + (int)(this.creationTime ^ this.creationTime >>> 32L);
        result = result * 31 + (int)(this.invitationExpirationTime ^ this.invitationExpirationTime >>> 32L);
        result = result * 31 + ((this.ownerUserId == null) ? 0 : this.ownerUserId.hashCode());
        result = result * 31 + (int)(this.invitationExpirationDelay ^ this.invitationExpirationDelay >>> 32L);
        return result;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setInvitationExpirationDelay(long invitationExpirationDelay) {
        this.invitationExpirationDelay = invitationExpirationDelay;
    }

    public void setInvitationExpirationTime(long invitationExpirationTime) {
        this.invitationExpirationTime = invitationExpirationTime;
    }

    public void setIsAnonymous(Boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public void setQuestionState(QuestionState questionState) {
        this.questionState = questionState;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setStageState(StageState stageState) {
        this.stageState = stageState;
    }

    /**
     * Builds a debug string from every field through the builder that TextHelper.newBuilderString
     * returns. Boolean and reference fields print as null when unset.
     */
    @Override
    public String toString() {
        return TextHelper.newBuilderString("RtcQuestion{questionNumber=").append(this.questionNumber).append(", questionText=").append(this.questionText).append(", questionState=").append(this.questionState).append(", stageState=").append(this.stageState).append(", displayName=").append(this.displayName).append(", isAnonymous=").append(this.isAnonymous).append(", creationTime=").append(this.creationTime).append(", invitationExpirationTime=").append(this.invitationExpirationTime).append(", ownerUserId=").append(this.ownerUserId).append("invitationExpirationDelay=").append(this.invitationExpirationDelay).toString();
    }
}
