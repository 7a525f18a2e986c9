package net.mirivio.protobuf.rtc;

/**
 * A kind of media in a call (RTC session): the JSON carries the constant's name.
 */
public enum RealtimeMediaType {
    AUDIO,
    VIDEO,
    DESKTOP_SHARING
}
