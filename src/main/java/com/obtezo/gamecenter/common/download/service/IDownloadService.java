/*
 * Defines the binder contract between the download screens and RuntimeService and carries it
 * across processes. Stub is the service side: it registers itself under DESCRIPTOR, and its
 * onTransact unpacks each numbered call and runs the matching method of the subclass. Proxy is the
 * client side: each method writes the interface token and its arguments into a Parcel, sends it
 * with the call's number and waits for the reply. asInterface picks between the two. The code
 * numbers, and the order in which arguments are written and read, must agree on both sides.
 */
package com.obtezo.gamecenter.common.download.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of RuntimeService for the download screens (as the AIDL compiler writes it).
 */
public interface IDownloadService extends IInterface {

    /** Registers the messenger binder the service posts download events to; null clears it. */
    void setClientMessenger(IBinder messenger) throws RemoteException;

    /**
     * Hands a download description to the service; the bean may be null, which travels as a 0 flag
     * rather than as data.
     */
    void addDownload(DownloadInfoBean bean) throws RemoteException;

    /** Pauses the task of the package and version. */
    void deleteDownload(String packageName, long versionCode) throws RemoteException;

    /** Starts the task again; onlyWifi 1 keeps it to Wi-Fi. */
    void setWifiOnlyDownload(String packageName, long versionCode, int onlyWifi) throws RemoteException;

    /** Cancels the task; deleteMode as DownloadDispatcher.cancelTask takes it. */
    void pauseDownload(String packageName, long versionCode, int deleteMode) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadService {

        /**
         * Interface token written first in every call and checked by enforceInterface, and also
         * the key attachInterface registers the stub under; both processes must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.obtezo.gamecenter.common.download.service.IDownloadService";

        /**
         * Calls are told apart by these numbers, counted up from FIRST_CALL_TRANSACTION, so
         * setWifiOnlyDownload is FIRST_CALL_TRANSACTION + 3. Changing them on one side alone would
         * route a call to the wrong method.
         */
        static final int TRANSACTION_setClientMessenger = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_addDownload = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_deleteDownload = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setWifiOnlyDownload = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_pauseDownload = IBinder.FIRST_CALL_TRANSACTION + 4;

        /**
         * attachInterface makes queryLocalInterface on this binder return the stub itself, which
         * is how asInterface spots a same-process caller.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Otherwise it returns the local stub when one is
         * registered in this process, so calls skip parceling, or else a new Proxy.
         */
        public static IDownloadService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDownloadService) {
                return (IDownloadService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * For remote callers this runs on a binder thread. Each branch checks the token, reads
         * arguments in the order the Proxy wrote them, calls the method and writes an empty
         * success reply. Unknown codes go to Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This transaction asks only for the descriptor, so the reply is that string
                // alone.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setClientMessenger:
                    data.enforceInterface(DESCRIPTOR);
                    setClientMessenger(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_addDownload:
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int says whether a bean follows: 0 means null, and any other
                    // value means the bean's fields come next.
                    addDownload(data.readInt() != 0 ? DownloadInfoBean.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_deleteDownload:
                    data.enforceInterface(DESCRIPTOR);
                    deleteDownload(data.readString(), data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setWifiOnlyDownload:
                    data.enforceInterface(DESCRIPTOR);
                    setWifiOnlyDownload(data.readString(), data.readLong(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pauseDownload:
                    data.enforceInterface(DESCRIPTOR);
                    pauseDownload(data.readString(), data.readLong(), data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation used when the service lives in another process; it keeps only
         * the remote binder.
         */
        private static class Proxy implements IDownloadService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setClientMessenger(IBinder messenger) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(messenger);
                    remote.transact(TRANSACTION_setClientMessenger, data, reply, 0);
                    // Flag 0 makes the call synchronous. readException rethrows here an exception
                    // the service wrote into the reply, and returns quietly on success.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addDownload(DownloadInfoBean bean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag that onTransact reads before deciding whether to
                    // unparcel a DownloadInfoBean.
                    if (bean != null) {
                        data.writeInt(1);
                        bean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_addDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteDownload(String packageName, long versionCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeLong(versionCode);
                    remote.transact(TRANSACTION_deleteDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setWifiOnlyDownload(String packageName, long versionCode, int onlyWifi) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeLong(versionCode);
                    data.writeInt(onlyWifi);
                    remote.transact(TRANSACTION_setWifiOnlyDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pauseDownload(String packageName, long versionCode, int deleteMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeLong(versionCode);
                    data.writeInt(deleteMode);
                    remote.transact(TRANSACTION_pauseDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
