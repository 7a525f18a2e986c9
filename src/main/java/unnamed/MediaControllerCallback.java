/*
 * Binder IPC contract for sending media session callbacks between processes. Stub receives
 * transactions, checks the interface token, rebuilds each argument from the Parcel and dispatches
 * by transaction code. Proxy2 does the reverse on the calling side: it packs the arguments into a
 * Parcel and sends a one-way transaction to the remote binder. Nullable objects travel as an int
 * flag, either 1 followed by the object or 0 alone, so both sides must write and read in the same
 * order. asInterface chooses between calling a local Stub directly and wrapping a remote binder in
 * Proxy2.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.util.List;

public interface MediaControllerCallback extends IInterface {

    /**
     * Receiving side of the contract. For several codes, including 3, onTransact casts this to
     * ControllerCallback.CallbackStub, so a concrete receiver has to be that subclass or those
     * codes throw ClassCastException.
     */
    public static abstract class Stub extends Binder implements MediaControllerCallback {
        public static final int defaultResult = 0;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // finds it and in-process callers skip parceling entirely.
            attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        }

        /**
         * Returns null for a null binder. Returns the object itself when the binder lives in this
         * process and implements this interface. Otherwise returns a new Proxy2 that forwards each
         * call over IPC.
         */
        public static MediaControllerCallback asInterface(IBinder iBinder) {
            if (iBinder != null) {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.media.session.IMediaControllerCallback");
                if (queryLocalInterface != null && (queryLocalInterface instanceof MediaControllerCallback)) {
                    return (MediaControllerCallback) queryLocalInterface;
                }
                return new Proxy2(iBinder);
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads the arguments in exactly the order Proxy2 wrote them. Every handled code returns
         * true, and unknown codes fall through to Binder's default handling.
         */
        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, the descriptor query, which is answered
            // by writing the descriptor into the reply.
            if (i != 1598968902) {
                CharSequence charSequence = null;
                switch (i) {
                    case 1:
                        // enforceInterface reads the token written by writeInterfaceToken and
                        // throws SecurityException if it names a different interface. It must run
                        // before any argument is read, because the token comes first in the
                        // parcel.
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        String readString = parcel.readString();
                        // The int is the presence flag written by the sender: 0 means null, and
                        // any other value means a Bundle follows.
                        Bundle createFromParcel = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
                        ControllerCallback callback1 = ((ControllerCallback.CallbackStub) this).callback.get();
                        return true;
                    case 2:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        onDestroyed();
                        return true;
                    case 3:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        ((ControllerCallback.CallbackStub) this).onPlaybackStateChanged(parcel.readInt() != 0 ? PlaybackStateCompat.CREATOR.createFromParcel(parcel) : null);
                        return true;
                    case 4:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // MediaMetadataCompat.CREATOR reads back the single Bundle that Proxy2
                        // writes with writeBundle, so the two sides stay compatible.
                        onMetadataChanged(parcel.readInt() != 0 ? MediaMetadataCompat.CREATOR.createFromParcel(parcel) : null);
                        return true;
                    case 5:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // There is no presence flag here. writeTypedList stores the count, or -1
                        // for a null list, and createTypedArrayList turns -1 back into null.
                        onQueueChanged(parcel.createTypedArrayList(MediaSessionCompat.QueueItem.CREATOR));
                        return true;
                    case 6:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        if (parcel.readInt() != 0) {
                            // charSequence stays null when the flag is 0.
                            charSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                        }
                        onQueueTitleChanged(charSequence);
                        return true;
                    case 7:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        onExtrasChanged(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                        return true;
                    case 8:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        onVolumeInfoChanged(parcel.readInt() != 0 ? ParcelableVolumeInfo.CREATOR.createFromParcel(parcel) : null);
                        return true;
                    case 9:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        int readInt = parcel.readInt();
                        ControllerCallback callback9 = ((ControllerCallback.CallbackStub) this).callback.get();
                        return true;
                    case 10:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        int readInt2 = parcel.readInt();
                        return true;
                    case 11:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        int readInt3 = parcel.readInt();
                        ControllerCallback callback11 = ((ControllerCallback.CallbackStub) this).callback.get();
                        return true;
                    case 12:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        int readInt4 = parcel.readInt();
                        ControllerCallback callback12 = ((ControllerCallback.CallbackStub) this).callback.get();
                        return true;
                    case 13:
                        parcel.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        ControllerCallback callback13 = ((ControllerCallback.CallbackStub) this).callback.get();
                        return true;
                    default:
                        // Codes outside 1 to 13, other than the descriptor query, go to Binder,
                        // which handles its own system codes and returns false for the rest.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            parcel2.writeString("android.support.v4.media.session.IMediaControllerCallback");
            return true;
        }

        /**
         * Sends callbacks to a remote binder. Codes 2 to 8 must match the cases in onTransact.
         */
        public static class Proxy2 implements MediaControllerCallback {
            /**
             * The binder that every call is sent to; asBinder returns it, so the proxy can be
             * passed on as a binder.
             */
            public IBinder remote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // unnamed.MediaControllerCallback
            public void onDestroyed() throws RemoteException {
                // Each call takes a pooled Parcel and recycles it in finally, so the parcel goes
                // back to the pool even when transact throws.
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
                    // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting for the
                    // receiver, which is why no reply parcel is passed.
                    if (!this.remote.transact(2, obtain, null, 1)) {
                        int i = Stub.defaultResult;
                    }
                } finally {
                    obtain.recycle();
                }
            }

            @Override // unnamed.MediaControllerCallback
            public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
                    if (mediaMetadataCompat != null) {
                        obtain.writeInt(1);
                        // Writing only the metadata's bundle matches MediaMetadataCompat's own
                        // parcel form, which its CREATOR in onTransact reads back.
                        obtain.writeBundle(mediaMetadataCompat.mBundle);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.remote.transact(4, obtain, null, 1)) {
                        int i = Stub.defaultResult;
                    }
                } finally {
                    obtain.recycle();
                }
            }

            @Override // unnamed.MediaControllerCallback
            public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
                    if (playbackStateCompat != null) {
                        obtain.writeInt(1);
                        // Flags 0 asks writeToParcel for the plain form of the object, not the
                        // return-value form.
                        playbackStateCompat.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.remote.transact(3, obtain, null, 1)) {
                        int i = Stub.defaultResult;
                    }
                } finally {
                    obtain.recycle();
                }
            }

            @Override // unnamed.MediaControllerCallback
            public void onQueueChanged(List<MediaSessionCompat.QueueItem> list) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
                    // For example, a list of two items is written as 2, followed by each item with
                    // its own 1 or 0 marker; a null list is written as -1.
                    obtain.writeTypedList(list);
                    if (!this.remote.transact(5, obtain, null, 1)) {
                        int i = Stub.defaultResult;
                    }
                } finally {
                    obtain.recycle();
                }
            }

            @Override // unnamed.MediaControllerCallback
            public void onQueueTitleChanged(CharSequence charSequence) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
                    if (charSequence != null) {
                        obtain.writeInt(1);
                        // TextUtils.writeToParcel pairs with TextUtils.CHAR_SEQUENCE_CREATOR on
                        // the receiving side, which rebuilds the text from this form.
                        TextUtils.writeToParcel(charSequence, obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.remote.transact(6, obtain, null, 1)) {
                        int i = Stub.defaultResult;
                    }
                } finally {
                    obtain.recycle();
                }
            }

            @Override // unnamed.MediaControllerCallback
            public void onExtrasChanged(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.remote.transact(7, obtain, null, 1)) {
                        int i = Stub.defaultResult;
                    }
                } finally {
                    obtain.recycle();
                }
            }

            @Override // unnamed.MediaControllerCallback
            public void onVolumeInfoChanged(ParcelableVolumeInfo parcelableVolumeInfo) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
                    if (parcelableVolumeInfo != null) {
                        obtain.writeInt(1);
                        parcelableVolumeInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.remote.transact(8, obtain, null, 1)) {
                        int i = Stub.defaultResult;
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Each method maps to one transaction code shared by Proxy2 and onTransact: onDestroyed 2,
     * onPlaybackStateChanged 3, onMetadataChanged 4, onQueueChanged 5, onQueueTitleChanged 6,
     * onExtrasChanged 7 and onVolumeInfoChanged 8.
     */
    void onDestroyed() throws RemoteException;

    void onExtrasChanged(Bundle bundle) throws RemoteException;

    void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) throws RemoteException;

    void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) throws RemoteException;

    void onQueueChanged(List<MediaSessionCompat.QueueItem> list) throws RemoteException;

    void onQueueTitleChanged(CharSequence charSequence) throws RemoteException;

    void onVolumeInfoChanged(ParcelableVolumeInfo parcelableVolumeInfo) throws RemoteException;
}
