package net.mirivio.protobuf.rtc;

/**
 * Quality of a received video; its name goes into the JSON of a receiver configuration.
 */
public enum VideoQuality {
    NORMAL
}
