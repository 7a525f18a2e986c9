package com.torrovo.circuit.common.notification;

/**
 * Values are fixed codes grouped in ranges: 1–2 for messages and status, 10–12 for incoming, 20–22
 * for missed, and 100 and up for system. Each missed kind is its incoming code plus 10.
 */
public enum NotificationType
{
	/**
	 * The value of an incoming message.
	 */
	INCOMING_MESSAGE(1),

	/**
	 * The value of a change in user's status.
	 */
	CHANGE_USER_STATUS(2),

	/**
	 * The value of an incoming video call.
	 */
	INCOMING_VIDEO_CALL(10),

	/**
	 * The value of an incoming audio call.
	 */
	INCOMING_AUDIO_CALL(11),

	/**
	 * The value of an incoming screen share.
	 */
	INCOMING_SCREEN_SHARE(12),

	/**
	 * The value of a missed video call.
	 */
	MISSED_VIDEO_CALL(20),

	/**
	 * The value of a missed audio call.
	 */
	MISSED_AUDIO_CALL(21),

	/**
	 * The value of a missed screen share.
	 */
	MISSED_SCREEN_SHARE(22),

	/**
	 * The value of a system message. Connection lost.
	 */
	SYSTEM_LOST_CONNECTION(100),

	/**
	 * The value of a system message. Connecting to server.
	 */
	SYSTEM_CONNECTING(101),

	/**
	 * The value of a system message. Connected to server.
	 */
	SYSTEM_CONNECTED(102),

	/**
	 * The value of a system message. Server is down.
	 */
	SYSTEM_SERVER_DOWN(104);

	/**
	 * The value of current notification type.
	 */
	private final int mValue;

	/**
	 * Creates new instance. Sets {@link #mValue} to specified value.
	 *
	 * @param theValue The value to set.
	 */
	NotificationType(final int theValue) {
		mValue = theValue;
	}

	/**
	 * Returns {@link #mValue}.
	 *
	 * @return {@link #mValue}.
	 */
	public int getValue() {
		// This is the fixed code, not the ordinal. SYSTEM_CONNECTED has ordinal 10 but value 102,
		// and reordering constants changes only ordinals.
		return mValue;
	}
}
