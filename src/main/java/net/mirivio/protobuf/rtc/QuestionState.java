package net.mirivio.protobuf.rtc;

/**
 * The state of a question asked in a call (JSON field questionState). The app reads no value of
 * it, so it names none: a value parses as null.
 */
public enum QuestionState {
}
