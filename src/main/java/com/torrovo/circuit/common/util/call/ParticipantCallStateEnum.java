/*
 * Lists the call states a participant can be in, each with a numeric code, an optional string
 * resource for display text, and a Css style key. A SparseArray filled at class load maps codes
 * back to constants for get. newInstance and toEnum map a state name taken from an RtcParticipant
 * onto a constant by exact name, falling back to Idle.
 */
package com.torrovo.circuit.common.util.call;

import android.text.TextUtils;
import android.util.SparseArray;

import com.torrovo.circuit.R;

import java.util.EnumSet;

import net.mirivio.protobuf.call.RtcParticipant;

import unnamed.AppLogger;
import unnamed.TextHelper;

public enum ParticipantCallStateEnum {
  /**
   * Some styles are shared: Delivered and Initiated use outgoing, Removed and Terminated use
   * declined, and Busy and Timeout use busy.
   */
  Active(0, Css.active_call),
  Answering(1, Css.answering), 
  Busy(2, R.string.res_ParticipantState_busy, Css.busy),
  Calling(3, Css.calling),
  Connecting(4, Css.connecting),
  ConnectionLost(5, R.string.res_ParticipantState_connectionLost, Css.connection_lost),
  Declined(6, R.string.res_ParticipantState_declined, Css.declined),
  Delivered(7, Css.outgoing),
  Idle(8, Css.idle),
  Inactive (9, Css.inactive), 
  Initiated (10, Css.outgoing), 
  Joined (11, R.string.res_ParticipantState_joined, Css.joined_call), 
  Muted (12, R.string.res_ParticipantState_muted, Css.muted), 
  Offline (13, R.string.res_ParticipantState_offline, Css.offline), 
  Removed (14, R.string.res_ParticipantState_removed, Css.declined), 
  Ringing(15, Css.incoming), 
  Terminated (16, R.string.res_ParticipantState_left , Css.declined),
  Timeout (17, R.string.res_ParticipantState_missed, Css.busy);

  public static final String className = ParticipantCallStateEnum.class.getName();
  public static final SparseArray<ParticipantCallStateEnum> byNumericType = new SparseArray<>();

  static {
    // Codes 0 to 17 are distinct, so each constant gets its own entry; get returns null for any
    // code outside that set.
    for (ParticipantCallStateEnum pcse : EnumSet.allOf(ParticipantCallStateEnum.class)) {
      byNumericType.put(pcse.getNumericType(), pcse);
    }
  }

  private final int mType;
  private final int mStringId;
  private final Css mCss;

  /**
   * A string id of 0 marks states that have no display text resource.
   */
  ParticipantCallStateEnum(int type, Css style) {
    mType = type;
    mStringId = 0;
    mCss = style;
  }

  ParticipantCallStateEnum(int type, int id, Css style) {
    mType = type;
    mStringId = id;
    mCss = style;
  }

  public static ParticipantCallStateEnum get(int type) {
    return byNumericType.get(type);
  }

  public static ParticipantCallStateEnum newInstance(RtcParticipant participant) {
    ParticipantCallStateEnum newInstance = null;
    if (participant != null && participant.getPcState() != null &&
        !TextUtils.isEmpty(participant.getPcState().getName())) {
      newInstance = toEnum(participant.getPcState().getName());
    }

    // Idle is returned when the participant, its state or its name is missing or empty, and also
    // when the name matches no constant.
    return newInstance != null ? newInstance: Idle;
  }

  public static ParticipantCallStateEnum toEnum(String callState) {
    ParticipantCallStateEnum toEnum = null;
    try {
      // valueOf needs the exact constant name: "Ringing" matches, while "RINGING" throws, gets
      // logged and falls back to Idle. A null name raises NullPointerException, which this catch
      // does not cover.
      toEnum = valueOf(callState);
    }
    catch(IllegalArgumentException ex) {
      AppLogger.errorWithThrowable(className, ex);
    }

    return toEnum != null ? toEnum : Idle;
  }

  public Css getCss() {
    return mCss;
  }

  public int getNumericType() {
    return mType;
  }

  public int getStringId() {
    return mStringId;
  }

  @Override
  public String toString() {
    // Produces text such as "(Ringing: incoming)".
    return TextHelper.newBuilderString("(").append(super.toString()).append(": ").append(mCss).append(")")
        .toString();
  }

  public enum Css {
    active_call,
    answering,
    busy,
    calling,
    connecting,
    connection_lost,
    declined,
    outgoing,
    idle,
    inactive,
    joined_call,
    muted,
    offline,
    incoming,
  }
}
