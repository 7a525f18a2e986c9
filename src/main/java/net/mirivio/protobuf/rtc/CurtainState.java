package net.mirivio.protobuf.rtc;

/**
 * State of the curtain of a large conference (guests wait behind it until it opens). Callers
 * branch on the ordinal: OPEN is 0, INITIAL 1 and PAUSED 3, so the order is fixed.
 */
public enum CurtainState {
    OPEN,
    INITIAL,
    FINAL,
    PAUSED
}
