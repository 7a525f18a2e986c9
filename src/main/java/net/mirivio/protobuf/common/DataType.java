package net.mirivio.protobuf.common;

/**
 * The type of a user setting's value (JSON field dataType). The app reads no value of it, so it
 * names none: a value parses as null.
 */
public enum DataType {
}
