package net.mirivio.protobuf.user;

/**
 * Defines the type of a user.
 */
public enum UserType{
	/**
	 * Each constant's number is fixed explicitly, starting at 1, and does not depend on
	 * declaration order.
	 */
	REGULAR(1),
	GUEST(2),
	SUPPORT(3),
	TELEPHONY(4),
	SESSION_GUEST(5),
	MEETING_POINT(6),
	TECHNICAL(7),
	BOT(8),
	XMPP(9);
	private int value;

	private UserType(int value){
		this.value=value;
	}

	/**
	 * UserType from a value
	 * @param value value
	 * @return UserType, or null if no type has this value
	 */
	public static UserType fromValue(int value){
		// Every constant needs a case here. A value without one maps to null.
		switch (value) {
		case 1:
			return REGULAR;
		case 2:
			return GUEST;
		case 3:
			return SUPPORT;
		case 4:
			return TELEPHONY;
		case 5:
			return SESSION_GUEST;
		case 6:
			return MEETING_POINT;
		case 7:
			return TECHNICAL;
		case 8:
			return BOT;
		case 9:
			return XMPP;
		default:
			return null;
		}
	}

	public int getValue() {
		return value;
	}

}
