/*
 * Holds one user's presence snapshot as a mutable bean: identity, presence state, coordinates,
 * location and status text, time zone offset, four optional flags and two long values. Callers
 * fill it through setters in any order, and no field is checked or required, so any field may stay
 * null or zero. The Boolean flags are three-valued: their getters report null as false, while
 * equals, hashCode and toString still tell null apart from false. Equality covers all thirteen
 * fields, and hashCode folds the same fields in the same order, so equal objects hash alike.
 */
package net.mirivio.protobuf.user;

import java.io.Serializable;

import unnamed.TextHelper;

public final class UserPresenceState implements Serializable{

	private String userId;
	
	private PresenceState state;
	
	/**
	 * Null means unset, and getInTransit returns false for it, but two objects that differ only in
	 * null versus false are not equal; mobile, poor and isOptedOut behave the same way.
	 */
	private Boolean inTransit;
	
	private float longitude;
	
	private float latitude;
	
	private String locationText;
	
	private int timeZoneOffset;
	
	private Boolean mobile;
	
	private long dndUntil;
	
	private Boolean poor;
	
	private String statusMessage;
	
	private Boolean isOptedOut;
	
	private long time;

	public long getDndUntil() {
		return dndUntil;
	}

	public boolean getInTransit() {
		return inTransit == null ? false : inTransit;
	}

	public boolean getIsOptedOut() {
		return isOptedOut == null ? false : isOptedOut;
	}

	public float getLatitude() {
		return latitude;
	}

	public String getLocationText() {
		return locationText;
	}

	public float getLongitude() {
		return longitude;
	}

	public boolean getMobile() {
		return mobile == null ? false : mobile;
	}

	public boolean getPoor() {
		return poor == null ? false : poor;
	}

	public PresenceState getState() {
		return state;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public long getTime() {
		return time;
	}

	public int getTimeZoneOffset() {
		return timeZoneOffset;
	}

	public String getUserId() {
		return userId;
	}

	public void setDndUntil(long dndUntil) {
		this.dndUntil = dndUntil;
	}

	public void setInTransit(Boolean inTransit) {
		this.inTransit = inTransit;
	}

	public void setIsOptedOut(Boolean isOptedOut) {
		this.isOptedOut = isOptedOut;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLocationText(String locationText) {
		this.locationText = locationText;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setMobile(Boolean mobile) {
		this.mobile = mobile;
	}

	public void setPoor(Boolean poor) {
		this.poor = poor;
	}

	public void setState(PresenceState state) {
		this.state = state;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTimeZoneOffset(int timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this){
			return true;
		}
		// Requires an exact class match rather than instanceof; because the class is final the two
		// agree, and a null argument returns false before the cast.
		if(obj == null || obj.getClass() != UserPresenceState.class){
			return false;
		}
		UserPresenceState other=(UserPresenceState) obj;
		if(userId != null ? !userId.equals(other.userId) : other.userId != null)
			return false;
		// Compares by reference, so two distinct but equivalent state objects count as different;
		// both null counts as equal.
		if(state != other.state)
			return false;
		if(inTransit != null ? !inTransit.equals(other.inTransit) : other.inTransit != null)
			return false;
		// Primitive float comparison treats 0.0f and -0.0f as equal, which is why hashCode maps
		// any zero coordinate to 0 rather than to its bit pattern.
		if(longitude != other.longitude)
			return false;
		if(latitude != other.latitude)
			return false;
		if(locationText != null ? !locationText.equals(other.locationText) : other.locationText != null)
			return false;
		if(timeZoneOffset != other.timeZoneOffset)
			return false;
		if(mobile != null ? !mobile.equals(other.mobile) : other.mobile != null)
			return false;
		if(dndUntil != other.dndUntil)
			return false;
		if(poor != null ? !poor.equals(other.poor) : other.poor != null)
			return false;
		if(statusMessage != null ? !statusMessage.equals(other.statusMessage) : other.statusMessage != null)
			return false;
		if(isOptedOut != null ? !isOptedOut.equals(other.isOptedOut) : other.isOptedOut != null)
			return false;
		if(time != other.time)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result;
		// Each step adds one field's hash and multiplies by 31. With userId null the seed is (0 +
		// 31) * 31 = 961; the last field, time, is added without the multiply.
		result = ((userId != null ? userId.hashCode() : 0) + 31)* 31;
		result = (result + (state != null ? state.hashCode() : 0))* 31;
		result = (result + (inTransit != null ? inTransit.hashCode() : 0))* 31;
		result = (result + (longitude != 0 ? Float.floatToIntBits(longitude) : 0))* 31;
		result = (result + (latitude != 0 ? Float.floatToIntBits(latitude) : 0))* 31;
		result = (result + (locationText != null ? locationText.hashCode() : 0))* 31;
		result = (result + timeZoneOffset)* 31;
		result = (result + (mobile != null ? mobile.hashCode() : 0))* 31;
		// Folds the 64-bit value into an int by XORing its high and low 32 bits, as Long.hashCode
		// does; time gets the same treatment below.
		result = (result + (int) (dndUntil ^ (dndUntil >>>32)))* 31;
		result = (result + (poor != null ? poor.hashCode() : 0))* 31;
		result = (result + (statusMessage != null ? statusMessage.hashCode() : 0))* 31;
		result = (result + (isOptedOut != null ? isOptedOut.hashCode() : 0))* 31;
		result = result + (int) (time ^ (time >>>32));
		return result;
	}

	@Override
	public String toString() {
		final String mp = ", ";
		// The Boolean flags are appended as raw fields, so an unset flag prints as null where its
		// getter would return false; the other values go through their getters.
		return TextHelper.newBuilderString("UserPresenceState{").append("userId=").append(getUserId())
				.append(mp).append("state=").append(getState())
				.append(mp).append("inTransit=").append(inTransit)
				.append(mp).append("longitude=").append(getLongitude())
				.append(mp).append("latitude=").append(getLatitude())
				.append(mp).append("locationText=").append(getLocationText())
				.append(mp).append("timeZoneOffset=").append(getTimeZoneOffset())
				.append(mp).append("mobile=").append(mobile)
				.append(mp).append("dndUntil=").append(getDndUntil())
				.append(mp).append("poor=").append(poor)
				.append(mp).append("statusMessage=").append(getStatusMessage())
				.append(mp).append("isOptedOut=").append(isOptedOut)
				.append(mp).append("time=").append(getTime())
				.append("}")
				.toString();
	}

}
