package com.torrovo.circuit.protowrappers;

import java.util.ArrayList;
import java.util.List;

import net.mirivio.protobuf.user.Contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentContactsWrapper {

    /**
     * Read from the "$$state" key, and null when the remote data carries no state.
     */
    @Expose
    @SerializedName("$$state")
    private State mState;
    /*
     * Returns the list of recent contacts, or an empty list if there is no state
     *
     * */

    public List<Contact> getRecentContacts() {
        // With no state, each call returns a new empty list, so additions to it are lost. With a
        // state, the State's own list is returned and changes to it stick.
        return mState != null ? mState.getValue() : new ArrayList<Contact>();
    }

    /**
     * Retrieve State
     *
     * @return state
     */
    public State getState() {
        return mState;
    }

    /**
     * Set State
     *
     * @param state new state
     */
    public void setState(State state) {
        mState = state;
    }

    /**
     * Pairs a status code with the contact list; both start at their defaults until the remote
     * data or a setter changes them.
     */
    public static class State {

        @Expose
        @SerializedName("status")
        private int mStatus = 0;

        /**
         * Starts out empty, but setValue accepts null, and getRecentContacts then returns that
         * null.
         */
        @Expose
        @SerializedName("value")
        private List<Contact> mValue = new ArrayList<>();

        /**
         * Private, so other classes cannot create a State directly.
         */
        private State() {
        }

        /**
         * Current status code of State
         *
         * @return status
         */
        public int getStatus() {
            return mStatus;
        }

        public List<Contact> getValue() {
            return mValue;
        }

        /**
         * set status
         *
         * @param status new status
         */
        public void setStatus(int status) {
            mStatus = status;
        }

        public void setValue(List<Contact> value) {
            mValue = value;
        }
    }
}
