/*
 * Describes one call through three nested value objects plus three peer strings. CstaConnection
 * holds two string ids, CstaState an established flag and a CstaCallState, and Position a Targets
 * value and a ui string. Every class here is a mutable serializable bean filled by setters, with
 * field-by-field equals and hashCode. AtcCallInfo hands comparison and hashing to the nested
 * classes' own equals and hashCode, so two instances match only when every nested value matches.
 * The two enums carry integer codes starting at 1 and convert back through fromValue, which gives
 * null for unknown codes.
 */
package net.mirivio.protobuf.call;

import java.io.Serializable;

import unnamed.TextHelper;

public final class AtcCallInfo implements Serializable {

    private CstaConnection cstaConn;

    private CstaState cstaState;

    private Position position;

    private String peerFQN;

    private String peerDN;

    private String peerName;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Exact runtime class check; because the class is final, only another AtcCallInfo can
        // pass.
        Class thisClass = this.getClass();
        Class objClass = o.getClass();
        if (thisClass != objClass) {
            return false;
        }

        // Nested objects are compared with their own equals, so separately built but identical
        // connection, state and position values still count as equal.
        AtcCallInfo obj = (AtcCallInfo) o;
        if (cstaConn == null ? obj.cstaConn != null : !cstaConn.equals(obj.cstaConn)) {
            return false;
        }
        if (cstaState == null ? obj.cstaState != null : !cstaState.equals(obj.cstaState)) {
            return false;
        }
        if (position == null ? obj.position != null : !position.equals(obj.position)) {
            return false;
        }
        if (peerFQN == null ? obj.peerFQN != null : !peerFQN.equals(obj.peerFQN)) {
            return false;
        }
        if (peerDN == null ? obj.peerDN != null : !peerDN.equals(obj.peerDN)) {
            return false;
        }
        if (peerName == null ? obj.peerName != null : !peerName.equals(obj.peerName)) {
            return false;
        }
        return true;
    }

    public CstaConnection getCstaConn() {
        return this.cstaConn;
    }

    public CstaState getCstaState() {
        return this.cstaState;
    }

    public String getPeerDN() {
        return this.peerDN;
    }

    public String getPeerFQN() {
        return this.peerFQN;
    }

    public String getPeerName() {
        return this.peerName;
    }

    public Position getPosition() {
        return this.position;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Each nested hashCode is built from the nested fields, which keeps this hash consistent
        // with the delegated equals. With all six fields null the result is 31 to the sixth power,
        // 887503681.
        hash = hash * 31 + (cstaConn == null ? 0 : cstaConn.hashCode());
        hash = hash * 31 + (cstaState == null ? 0 : cstaState.hashCode());
        hash = hash * 31 + (position == null ? 0 : position.hashCode());
        hash = hash * 31 + (peerFQN == null ? 0 : peerFQN.hashCode());
        hash = hash * 31 + (peerDN == null ? 0 : peerDN.hashCode());
        hash = hash * 31 + (peerName == null ? 0 : peerName.hashCode());
        return hash;
    }

    public void setCstaConn(CstaConnection cstaConn) {
        this.cstaConn = cstaConn;
    }

    public void setCstaState(CstaState cstaState) {
        this.cstaState = cstaState;
    }

    public void setPeerDN(String peerDN) {
        this.peerDN = peerDN;
    }

    public void setPeerFQN(String peerFQN) {
        this.peerFQN = peerFQN;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Prints nested objects through their own toString, so their field text appears inside
        // this one, and null nested values print as null.
        StringBuilder builder = TextHelper.newBuilder("AtcCallInfo{cstaConn=");
        builder.
                append(cstaConn).
                append(", cstaState=").
                append(cstaState).
                append(", position=").
                append(position).
                append(", peerFQN=").
                append(peerFQN).
                append(", peerDN=").
                append(peerDN).
                append("peerName=").
                append(peerName);
        return builder.toString();
    }

    /**
     * Pairs the two identifiers cID and dID; both may be null, and equality needs both to match.
     */
    public static final class CstaConnection implements Serializable {

        private String cID;

        private String dID;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            Class thisClass = this.getClass();
            Class objClass = o.getClass();
            if (thisClass != objClass) {
                return false;
            }

            CstaConnection obj = (CstaConnection) o;
            if (cID == null ? obj.cID != null : !cID.equals(obj.cID)) {
                return false;
            }
            if (dID == null ? obj.dID != null : !dID.equals(obj.dID)) {
                return false;
            }
            return true;
        }

        public String getCID() {
            return this.cID;
        }

        public String getDID() {
            return this.dID;
        }

        @Override
        public int hashCode() {
            int hash = 1;
            // With both ids null this yields 961; cID is folded before dID, so swapping the two
            // values generally changes the hash.
            hash = hash * 31 + (cID == null ? 0 : cID.hashCode());
            hash = hash * 31 + (dID == null ? 0 : dID.hashCode());
            return hash;
        }

        public void setCID(String cID) {
            this.cID = cID;
        }

        public void setDID(String dID) {
            this.dID = dID;
        }

        @Override
        public String toString() {
            StringBuilder builder = TextHelper.newBuilder("CstaConnection{cID=");
            builder.
                    append(cID).
                    append("dID=").
                    append(dID);
            return builder.toString();
        }
    }

    public static final class CstaState implements Serializable {

        /**
         * Kept boxed so equals can tell unset from false, while getEstablished reports false for
         * both.
         */
        private Boolean established;

        private CstaCallState name;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            Class thisClass = this.getClass();
            Class objClass = o.getClass();
            if (thisClass != objClass) {
                return false;
            }

            CstaState obj = (CstaState) o;
            if (established == null ? obj.established != null : !established.equals(obj.established)) {
                return false;
            }
            // CstaCallState is an enum, so reference comparison is enough and null on either side
            // is handled.
            if (name != obj.name) {
                return false;
            }
            return true;
        }

        public boolean getEstablished() {
            // Turns null into false before unboxing, which would otherwise throw
            // NullPointerException.
            return this.established == null ? false : this.established;
        }

        public CstaCallState getName() {
            return this.name;
        }

        @Override
        public int hashCode() {
            int hash = 1;
            hash = hash * 31 + (established == null ? 0 : established.hashCode());
            hash = hash * 31 + (name == null ? 0 : name.hashCode());
            return hash;
        }

        public void setEstablished(Boolean established) {
            this.established = established;
        }

        public void setName(CstaCallState name) {
            this.name = name;
        }

        @Override
        public String toString() {
            StringBuilder builder = TextHelper.newBuilder("CstaState{established=");
            builder.
                    append(this.established).
                    append("name=").
                    append(this.name);
            return builder.toString();
        }
    }

    /**
     * Eighteen call states coded 1 to 18 in declaration order; getValue and fromValue convert
     * between constant and code.
     */
    public static enum CstaCallState {

        Idle(1),
        Initiated(2),
        Connecting(3),
        Delivered(4),
        Busy(5),
        Offered(6),
        Failed(7),
        TransferFailed(8),
        Ringing(9),
        ExtendedRinging(10),
        Active(11),
        Held(12),
        Holding(13),
        HoldOnHold(14),
        Parked(15),
        Conference(16),
        ConferenceHolding(17),
        Terminated(18);

        private int value;

        private CstaCallState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Inverse of getValue: for example, fromValue(12) gives Held. Codes 0, 19 or any other
         * unmapped number give null, not an exception.
         */
        public static CstaCallState fromValue(int value) {
            switch (value) {
                case 1:
                    return Idle;
                case 2:
                    return Initiated;
                case 3:
                    return Connecting;
                case 4:
                    return Delivered;
                case 5:
                    return Busy;
                case 6:
                    return Offered;
                case 7:
                    return Failed;
                case 8:
                    return TransferFailed;
                case 9:
                    return Ringing;
                case 10:
                    return ExtendedRinging;
                case 11:
                    return Active;
                case 12:
                    return Held;
                case 13:
                    return Holding;
                case 14:
                    return HoldOnHold;
                case 15:
                    return Parked;
                case 16:
                    return Conference;
                case 17:
                    return ConferenceHolding;
                case 18:
                    return Terminated;
                default:
                    return null;
            }
        }
    }

    /**
     * Identifies where the call sits by a Targets value and a ui string; both take part in
     * equality, hashing and text output.
     */
    public static final class Position implements Serializable {

        private Targets name;

        private String ui;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            Class thisClass = this.getClass();
            Class objClass = o.getClass();
            if (thisClass != objClass) {
                return false;
            }

            Position obj = (Position) o;
            // Targets is an enum, so identity comparison is exact and tolerates null.
            if (name != obj.name) {
                return false;
            }
            if (ui == null ? obj.ui != null : !ui.equals(obj.ui)) {
                return false;
            }
            return true;
        }

        public Targets getName() {
            return this.name;
        }

        public String getUi() {
            return this.ui;
        }

        @Override
        public int hashCode() {
            int hash = 1;
            hash = hash * 31 + (name == null ? 0 : name.hashCode());
            // With name and ui both null the result is 961; name is folded before ui, matching the
            // order in equals.
            hash = hash * 31 + (ui == null ? 0 : ui.hashCode());
            return hash;
        }

        public void setName(Targets name) {
            this.name = name;
        }

        public void setUi(String ui) {
            this.ui = ui;
        }

        @Override
        public String toString() {
            StringBuilder builder = TextHelper.newBuilder("Position{name=");
            builder.
                    append(this.name).
                    append("ui=").
                    append(this.ui);
            return builder.toString();
        }
    }

    /**
     * Five target kinds coded 1 to 5 in declaration order, so Other has code 5.
     */
    public static enum Targets {

        WebRTC(1),
        Cell(2),
        Desk(3),
        VM(4),
        Other(5);

        private int value;

        private Targets(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * fromValue(3) returns Desk, and any code outside 1 to 5 returns null.
         */
        public static Targets fromValue(int value) {
            switch (value) {
                case 1:
                    return WebRTC;
                case 2:
                    return Cell;
                case 3:
                    return Desk;
                case 4:
                    return VM;
                case 5:
                    return Other;
                default:
                    return null;
            }
        }
    }
}
