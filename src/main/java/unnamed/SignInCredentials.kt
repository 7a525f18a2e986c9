/*
 * Holds sign-in account data that Android can pass between components as a Parcelable, writing and
 * reading its seven fields in one fixed order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Only password is mutable, so it can be set after the object is built.
 */
class SignInCredentials(val email : String, val emailDomain : String, val name : String? = null, val description : String? = null, val isPrimary : Boolean = false, val isExternal : Boolean = true, var password : String? = null) : Parcelable 
{
    // False for both a null and an empty name.
    fun hasName() : Boolean = !name.isNullOrEmpty()

    override fun describeContents() : Int = 0

    // The write order must match createFromParcel exactly, because a parcel has no field names and
    // any mismatch shifts every later field.
    override fun writeToParcel(parcel : Parcel, flags : Int) 
    {
        parcel.writeString(email)
        parcel.writeString(emailDomain)
        parcel.writeString(name)
        parcel.writeString(description)
        ConversationUtils.writeBooleanToParcel(parcel, isPrimary)
        ConversationUtils.writeBooleanToParcel(parcel, isExternal)
        parcel.writeString(password)
    }

    companion object 
    {
        @JvmField
        val CREATOR : Parcelable.Creator<SignInCredentials> = object : Parcelable.Creator<SignInCredentials> 
        {
            override fun createFromParcel(parcel : Parcel) : SignInCredentials 
            {
                // A null email or domain is read back as an empty string, while name, description
                // and password stay null.
                val email : String = parcel.readString() ?: ""

                val emailDomain = parcel.readString() ?: ""

                val name = parcel.readString()

                val description = parcel.readString()

                // Booleans go through the same ConversationUtils helpers on both the write and the
                // read side, so the two formats match.
                val isPrimary = ConversationUtils.readBoolean(parcel)

                val isExternal = ConversationUtils.readBoolean(parcel)

                val password = parcel.readString()

                return SignInCredentials(email, emailDomain, name, description, isPrimary, isExternal, password)
            }

            override fun newArray(size : Int) : Array<SignInCredentials?> = arrayOfNulls(size)
        }
    }
}
