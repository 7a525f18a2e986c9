/*
 * Holds one call's summary as Gson reads it from JSON: the conversation title, the creation,
 * establishment and end times, whether a moderator ended the call, and the participants. Gson
 * fills the fields by their @SerializedName keys, and the class only reads them back through
 * getters.
 */
package com.torrovo.circuit.protowrappers;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.user.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CallSummaryWrapper {
    @Expose
    @SerializedName("convTitle")
    private String mConvTitle;

    @Expose
    @SerializedName("creationTime")
    private long mCreationTime;

    @Expose
    @SerializedName("endedByModerator")
    private boolean mEndedByModerator;

    @Expose
    @SerializedName("endedTime")
    private long mEndedTime;

    @Expose
    @SerializedName("establishedTime")
    private long mEstablishedTime;

    @Expose
    @SerializedName("participants")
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

    /**
     * Returns an unmodifiable empty list when the JSON had no participants key or a null value, so
     * callers can iterate without a null check.
     */
    public List<User> getParticipants() {
        return mParticipants != null ? mParticipants : Collections.emptyList();
    }
}
