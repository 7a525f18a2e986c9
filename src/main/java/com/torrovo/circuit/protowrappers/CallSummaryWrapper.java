package com.torrovo.circuit.protowrappers;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.user.User;

import unnamed.RemoteField;
import unnamed.RemoteFieldName;

@Keep
public class CallSummaryWrapper {
    @RemoteField
    @RemoteFieldName("convTitle")
    private String mConvTitle;

    /**
     * The long timestamps stay 0 when the remote data leaves them out, so 0 can also mean absent.
     */
    @RemoteField
    @RemoteFieldName("creationTime")
    private long mCreationTime;

    @RemoteField
    @RemoteFieldName("endedByModerator")
    private boolean mEndedByModerator;

    @RemoteField
    @RemoteFieldName("endedTime")
    private long mEndedTime;

    @RemoteField
    @RemoteFieldName("establishedTime")
    private long mEstablishedTime;

    @RemoteField
    @RemoteFieldName("participants")
    private List<User> mParticipants;

    public String getConvTitle() {
        return mConvTitle;
    }

    public long getEstablishedTime() {
        return mEstablishedTime;
    }

    public long getCreationTime() {
        return mCreationTime;
    }

    public long getEndedTime() {
        return mEndedTime;
    }

    public boolean isEndedByModerator() {
        return mEndedByModerator;
    }

    public List<User> getParticipants() {
        // With no participants this returns an immutable empty list, so callers need no null check
        // but cannot add to the result.
        return mParticipants != null ? mParticipants : Collections.emptyList();
    }
}
