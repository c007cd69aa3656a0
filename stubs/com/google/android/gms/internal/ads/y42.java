// Stand-in for a type of the Google Mobile Ads SDK, an ad service: no ads are fetched or shown.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** A binder stub that attaches itself under its interface descriptor and hands calls to a(). */
public abstract class y42 extends Binder implements IInterface {

    protected y42(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected abstract boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return a(code, data, reply, flags);
    }
}
