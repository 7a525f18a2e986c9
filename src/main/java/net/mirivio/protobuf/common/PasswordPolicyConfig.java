/*
 * Holds a password and PIN policy as eleven plain fields that are filled in through setters. Its
 * equals and hashCode compare by value, so two configs with the same settings are equal and hash
 * alike. Every numeric field is 0 until it is set, and the one Boolean field is null until it is
 * set. There is no constructor and no validation, so each setter stores whatever it receives.
 */
package net.mirivio.protobuf.common;

import java.io.Serializable;

import unnamed.TextHelper;

public final class PasswordPolicyConfig implements Serializable {

    private int maxLength;
    private int minLength;
    private int numberOfLastPasswords;
    private int numberOfSpecialChars;
    private int numberOfUpperChars;
    private int numberOfLowerChars;
    private int numberOfDigits;
    private int maxNumberOfRepeatedChars;
    /**
     * Because this is a Boolean, it can be null, meaning never set; equals, hashCode and toString
     * keep null apart from false, while getIsSpaceAllowed reports both as false.
     */
    private Boolean isSpaceAllowed;
    private int maxPinLength;
    private int minPinLength;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison lets only exact PasswordPolicyConfig instances match; the class
        // is final, so this turns away only null and other types.
        if (o == null || getClass() != o.getClass()) return false;

        PasswordPolicyConfig that = (PasswordPolicyConfig) o;

        if (maxLength != that.maxLength) return false;
        if (minLength != that.minLength) return false;
        if (numberOfLastPasswords != that.numberOfLastPasswords) return false;
        if (numberOfSpecialChars != that.numberOfSpecialChars) return false;
        if (numberOfUpperChars != that.numberOfUpperChars) return false;
        if (numberOfLowerChars != that.numberOfLowerChars) return false;
        if (numberOfDigits != that.numberOfDigits) return false;
        if (maxNumberOfRepeatedChars != that.maxNumberOfRepeatedChars) return false;
        // This is a null-aware comparison in which null equals only null, so a config whose flag
        // was never set differs from one set to Boolean.FALSE.
        if (isSpaceAllowed != null ? !isSpaceAllowed.equals(that.isSpaceAllowed) : that.isSpaceAllowed != null)
            return false;
        if (maxPinLength != that.maxPinLength) return false;
        return minPinLength == that.minPinLength;
    }

    public boolean getIsSpaceAllowed() {
        // Reads null as false, which avoids the NullPointerException that unboxing a null Boolean
        // would throw.
        return this.isSpaceAllowed == null ? false : this.isSpaceAllowed;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public int getMaxNumberOfRepeatedChars() {
        return this.maxNumberOfRepeatedChars;
    }

    public int getMaxPinLength() {
        return this.maxPinLength;
    }

    public int getMinLength() {
        return this.minLength;
    }

    public int getMinPinLength() {
        return this.minPinLength;
    }

    public int getNumberOfDigits() {
        return this.numberOfDigits;
    }

    public int getNumberOfLastPasswords() {
        return this.numberOfLastPasswords;
    }

    public int getNumberOfLowerChars() {
        return this.numberOfLowerChars;
    }

    public int getNumberOfSpecialChars() {
        return this.numberOfSpecialChars;
    }

    public int getNumberOfUpperChars() {
        return this.numberOfUpperChars;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with 31 + maxLength and folds in each later field as 31 * result + field,
        // letting int overflow wrap. For example, maxLength 8 and minLength 6 give 39, then 39 *
        // 31 + 6 = 1215 before the next field is added. The fields are the same ones equals
        // compares, so equal configs always hash alike.
        int result = 31 + maxLength;
        result = 31 * result + minLength;
        result = 31 * result + numberOfLastPasswords;
        result = 31 * result + numberOfSpecialChars;
        result = 31 * result + numberOfUpperChars;
        result = 31 * result + numberOfLowerChars;
        result = 31 * result + numberOfDigits;
        result = 31 * result + maxNumberOfRepeatedChars;
        // Null adds 0, while Boolean.TRUE adds 1231 and Boolean.FALSE adds 1237, as given by
        // Boolean.hashCode.
        result = 31 * result + (isSpaceAllowed != null ? isSpaceAllowed.hashCode() : 0);
        result = 31 * result + maxPinLength;
        result = 31 * result + minPinLength;
        return result;
    }

    /**
     * Accepts null, which puts the flag back into its unset state.
     */
    public void setIsSpaceAllowed(Boolean isSpaceAllowed) {
        this.isSpaceAllowed = isSpaceAllowed;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxNumberOfRepeatedChars(int maxNumberOfRepeatedChars) {
        this.maxNumberOfRepeatedChars = maxNumberOfRepeatedChars;
    }

    public void setMaxPinLength(int maxPinLength) {
        this.maxPinLength = maxPinLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMinPinLength(int minPinLength) {
        this.minPinLength = minPinLength;
    }

    public void setNumberOfDigits(int numberOfDigits) {
        this.numberOfDigits = numberOfDigits;
    }

    public void setNumberOfLastPasswords(int numberOfLastPasswords) {
        this.numberOfLastPasswords = numberOfLastPasswords;
    }

    public void setNumberOfLowerChars(int numberOfLowerChars) {
        this.numberOfLowerChars = numberOfLowerChars;
    }

    public void setNumberOfSpecialChars(int numberOfSpecialChars) {
        this.numberOfSpecialChars = numberOfSpecialChars;
    }

    public void setNumberOfUpperChars(int numberOfUpperChars) {
        this.numberOfUpperChars = numberOfUpperChars;
    }

    @Override
    public String toString() {
        // Builds the text on the builder returned by TextHelper.newBuilderString, listing the
        // fields in declaration order; an unset isSpaceAllowed prints as null.
        return TextHelper.newBuilderString("PasswordPolicyConfig{maxLength=")
                .append(this.maxLength)
                .append(", minLength=")
                .append(this.minLength)
                .append(", numberOfLastPasswords=")
                .append(this.numberOfLastPasswords)
                .append(", numberOfSpecialChars=")
                .append(this.numberOfSpecialChars)
                .append(", numberOfUpperChars=")
                .append(this.numberOfUpperChars)
                .append(", numberOfLowerChars=")
                .append(this.numberOfLowerChars)
                .append(", numberOfDigits=")
                .append(this.numberOfDigits)
                .append(", maxNumberOfRepeatedChars=")
                .append(this.maxNumberOfRepeatedChars)
                .append(", isSpaceAllowed=")
                .append(this.isSpaceAllowed)
                .append(", maxPinLength=")
                .append(this.maxPinLength)
                .append(", minPinLength=")
                .append(this.minPinLength)
                .toString();
    }

}
