package net.mirivio.protobuf.rtc;

/**
 * The call state of a session participant (JSON field callState). The app reads no value of it, so
 * it names none: a value parses as null.
 */
public enum RTCParticipantCallState {
}
