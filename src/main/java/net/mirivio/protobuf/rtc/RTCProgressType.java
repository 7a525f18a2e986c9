package net.mirivio.protobuf.rtc;

/**
 * The progress of a participant's call (JSON field progressType). The app reads no value of it, so
 * it names none: a value parses as null.
 */
public enum RTCProgressType {
}
