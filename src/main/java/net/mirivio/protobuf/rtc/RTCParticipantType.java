/*
 * Names seven participant kinds, each tied to an integer code from 1 to 7 that getValue returns
 * and fromValue maps back.
 */
package net.mirivio.protobuf.rtc;

public enum RTCParticipantType {
  USER(1),
  EXTERNAL(2),
  TELEPHONY(3),
  SESSION_GUEST(4),
  MEETING_POINT(5),
  VOICE_MAIL(6),
  TEST_CALL(7);

  private int value;

  private RTCParticipantType(int value) {
    this.value = value;
  }

  public static RTCParticipantType fromValue(int value) {
    switch (value) {
      case 1: { return USER; }
      case 2: { return EXTERNAL; }
      case 3: { return TELEPHONY; }
      case 4: { return SESSION_GUEST; }
      case 5: { return MEETING_POINT; }
      case 6: { return VOICE_MAIL; }
      case 7: { return TEST_CALL; }
    }
    // Any code outside 1 to 7, such as 0 or 8, yields null rather than an exception.
    return null;
  }

  public int getValue() {
    return value;
  }
}
