package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Team id and name both take part in equality, so the same id with a different name is a different
 * value.
 */
public final class ActivityStreamData$TeamReference implements Serializable {

    private String teamId;
    private String teamName;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class c0 = o.getClass();
            Class c1 = ActivityStreamData$TeamReference.class;
            if (c1 == c0) {
                ActivityStreamData$TeamReference other = (ActivityStreamData$TeamReference) o;
                String teamId = this.teamId;
                String otherTeamId = other.teamId;
                if (teamId != null ? teamId.equals(otherTeamId)
                        : otherTeamId == null) {
                    String teamName = this.teamName;
                    String otherTeamName = other.teamName;
                    if (teamName != null ? teamName.equals(otherTeamName)
                            : otherTeamName == null) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public String getTeamName() {
        return this.teamName;
    }

    /**
     * Computes (idHash + 31) * 31 + nameHash, with null counting as 0, so both null gives 961. It
     * uses the same two fields as equals, keeping the two consistent.
     */
    public int hashCode() {
        String teamId = this.teamId;
        int result = (teamId != null ? teamId.hashCode() : 0) + 31;
        result = result * 31;
        String teamName = this.teamName;
        return result + (teamName != null ? teamName.hashCode() : 0);
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String toString() {
        return TextHelper.newBuilderString("TeamReference{teamId=").append(this.teamId)
                .append("teamName=").append(this.teamName)
                .toString();
    }
}
