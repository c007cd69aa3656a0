// Stand-in for a type of the Google Mobile Ads SDK, an ad service: no ads are fetched or shown.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/** The m1 proxy over a remote binder: W() is call 2, G0() call 3. */
public class o1 implements m1 {

    private final IBinder remote;

    public o1(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String W() {
        Parcel reply = call(2);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<u1> G0() {
        Parcel reply = call(3);
        try {
            return reply.readArrayList(getClass().getClassLoader());
        } finally {
            reply.recycle();
        }
    }

    private Parcel call(int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
