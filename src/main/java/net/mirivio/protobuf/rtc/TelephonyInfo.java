/*
 * Holds a redirect record for telephony, made of a PhoneNumberUser and a RedirectingCause, both
 * set through plain setters and both null until set. equals and hashCode read the same two fields
 * in the same order, so equal objects always hash alike. The nested enum maps integer codes 1 to
 * 10 onto its constants and back through getValue and fromValue.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;

import unnamed.TextHelper;

public final class TelephonyInfo implements Serializable {

	private PhoneNumberUser redirectingUser;

	/**
	 * May be null; equals compares it by reference, which is enough for enum constants and also
	 * matches two unset values.
	 */
	private TelephonyInfo.RedirectingCause redirectingCause;

	@Override
	public boolean equals(Object aThat) {
		if (this == aThat) {
			return true;
		}
		if (aThat == null || TelephonyInfo.class != aThat.getClass()) {
			return false;
		}
		TelephonyInfo that = (TelephonyInfo) aThat;

		// Comparison that tolerates null: two nulls match, null against non-null does not, and
		// otherwise PhoneNumberUser.equals decides.
		if (this.redirectingUser != null ? !this.redirectingUser.equals(that.redirectingUser)
				: that.redirectingUser != null) {
			return false;
		}
		if (this.redirectingCause != that.redirectingCause) {
			return false;
		}

		return true;
	}

	public TelephonyInfo.RedirectingCause getRedirectingCause() {
		return this.redirectingCause;
	}

	public PhoneNumberUser getRedirectingUser() {
		return this.redirectingUser;
	}

	@Override
	public int hashCode() {
		int result = 1;

		// Each step multiplies the running result by 31 and adds the field's hash, and a null
		// field adds 0. With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
		result = 31 * result + (this.redirectingUser != null ? this.redirectingUser.hashCode() : 0);
		result = 31 * result + (this.redirectingCause != null ? this.redirectingCause.hashCode() : 0);

		return result;
	}

	public void setRedirectingCause(TelephonyInfo.RedirectingCause redirectingCause) {
		this.redirectingCause = redirectingCause;
	}

	public void setRedirectingUser(PhoneNumberUser redirectingUser) {
		this.redirectingUser = redirectingUser;
	}

	@Override
	public String toString() {
		StringBuilder serialized = TextHelper.newBuilder("TelephonyInfo{redirectingUser=");

		serialized.append(this.redirectingUser);
		// The cause is appended through the enum's toString, which is its constant name, or "null"
		// when unset.
		serialized.append(", redirectingCause").append('=').append(this.redirectingCause).append('}');

		return serialized.toString();
	}

	public enum RedirectingCause {
		UNKNOWN(1), USER_BUSY(2), NO_ANSWER(3), UNAVAILABLE(4), UNCONDITIONAL(5), TIME_OF_DAY(6), DO_NOT_DISTURB(
				7), DEFLECTION(8), FOLLOW_ME(9), OUT_OF_SERVICE(10);

		/**
		 * Integer code given to the constant, which getValue returns.
		 */
		private int value;

		private RedirectingCause(int value) {
			this.value = value;
		}

		/**
		 * Inverse of getValue for codes 1 to 10. Any other code, such as 0 or 11, falls through
		 * the switch and yields null, so callers must check for null.
		 */
		public static TelephonyInfo.RedirectingCause fromValue(int value) {
			switch (value) {
			case 1:
				return UNKNOWN;
			case 2:
				return USER_BUSY;
			case 3:
				return NO_ANSWER;
			case 4:
				return UNAVAILABLE;
			case 5:
				return UNCONDITIONAL;
			case 6:
				return TIME_OF_DAY;
			case 7:
				return DO_NOT_DISTURB;
			case 8:
				return DEFLECTION;
			case 9:
				return FOLLOW_ME;
			case 10:
				return OUT_OF_SERVICE;
			}
			return null;
		}

		public int getValue() {
			return this.value;
		}
	}
}
