package net.mirivio.protobuf.user;

/**
 * Presence of a user, as the JSON names it.
 */
public enum PresenceState {
    AVAILABLE,
    BUSY,
    AWAY,
    DND,
    OFFLINE
}
