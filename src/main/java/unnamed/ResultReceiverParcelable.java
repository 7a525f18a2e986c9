/*
 * Parcelable that carries a binder for result delivery. Reading wraps the incoming binder, or
 * leaves receiver null if there is none. Writing creates a LocalStub when receiver is null, so the
 * written binder is never null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiverParcelable implements Parcelable {
    public static final Parcelable.Creator<ResultReceiverParcelable> CREATOR = new Parcelable.Creator<ResultReceiverParcelable>() {
        @Override
        public ResultReceiverParcelable createFromParcel(Parcel parcel) {
            return new ResultReceiverParcelable(parcel);
        }

        @Override
        public ResultReceiverParcelable[] newArray(int i) {
            return new ResultReceiverParcelable[i];
        }
    };
    public e3 receiver;

    public class LocalStub extends e3.a {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Empty here, so results delivered to this class do nothing unless a subclass overrides this
    // method.
    public void onReceiveResult(int i, Bundle bundle) {
    }

    public ResultReceiverParcelable(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        int stubValue = e3.a.a;
        e3 remote;
        // A null binder in the parcel leaves receiver null; the next writeToParcel then replaces
        // it with a LocalStub.
        if (binder == null) {
            remote = null;
        } else {
            // Prefer the local implementation when the binder lives in this process.
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            remote = local != null && local instanceof e3 ? (e3) local : new e3.a.a_2(binder);
        }
        this.receiver = remote;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Synchronized so two concurrent writes cannot each create a stub; the first write fixes
        // the binder that every later write sends.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalStub();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
