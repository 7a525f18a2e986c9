/*
 * Pairs an activity result code with an optional Intent and carries the pair across a Parcel. The
 * write and read paths must keep the same field order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public final class ActivityResult implements Parcelable {

    // Rebuilds instances through the Parcel constructor, which reads back what writeToParcel
    // wrote.
    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel parcel) {
            return new ActivityResult(parcel);
        }

        @Override
        public ActivityResult[] newArray(int i) {
            return new ActivityResult[i];
        }
    };
    public final Intent data;
    public final int resultCode;

    public ActivityResult(int i, Intent intent) {
        this.resultCode = i;
        this.data = intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder U = TextHelper.newBuilderString("ActivityResult{resultCode=");
        // Maps -1 to RESULT_OK and 0 to RESULT_CANCELED. Any other code prints as its number, so 5
        // gives resultCode=5.
        U.append(this.resultCode != -1 ? this.resultCode != 0 ? String.valueOf(this.resultCode) : "RESULT_CANCELED" : "RESULT_OK");
        U.append(", data=");
        U.append(this.data);
        U.append('}');
        return U.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.resultCode);
        // A 0 or 1 marker comes before the Intent so that a null data survives the round trip. The
        // reader checks this marker before it reads an Intent.
        parcel.writeInt(this.data == null ? 0 : 1);
        Intent intent = this.data;
        if (intent != null) {
            intent.writeToParcel(parcel, i);
        }
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        Intent intent = null;
        if (parcel.readInt() != 0) {
            intent = (Intent) Intent.CREATOR.createFromParcel(parcel);
        }
        this.data = intent;
    }
}
