/*
 * Reads a parcel's fields up to the end position that yq.K0 returns. It keeps field 2 as a Bundle,
 * hands every other field to yq.G0, and wraps the Bundle, null if absent, in h22.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ProxyBundleCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = yq.K0(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header int give the field id; a header of 0x00100002, for
            // example, selects field 2.
            if ((65535 & readInt) != 2) {
                yq.G0(parcel, readInt);
            } else {
                bundle = yq.w(parcel, readInt);
            }
        }
        yq.I(parcel, end);
        return new h22(bundle);
    }

    @Override
    public Object[] newArray(int size) {
        return new h22[size];
    }
}
