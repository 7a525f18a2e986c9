package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The sign-in identity the login screens hand to each other: the email, its domain and the
 * name of the data center (or server) it signs in to, if known.
 */
class Credentials(
    @JvmField val email: String,
    @JvmField val domain: String,
    @JvmField val name: String?
) : Parcelable {

    val hasName: Boolean get() = !name.isNullOrEmpty()

    /** The data center (or server) the email signs in to, [name], as the reset password screen reads it. */
    val origin: String? get() = name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(domain)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credentials> = object : Parcelable.Creator<Credentials> {
            override fun createFromParcel(source: Parcel): Credentials =
                Credentials(source.readString() ?: "", source.readString() ?: "", source.readString())

            override fun newArray(size: Int): Array<Credentials?> = arrayOfNulls(size)
        }
    }
}
