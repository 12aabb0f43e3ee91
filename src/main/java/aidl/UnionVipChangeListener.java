/*
 * The VIP library's callback interface, as the AIDL compiler writes it from UnionVipChangeListener.aidl:
 * the security app calls it to push login info, meal-expire records and server data to the client.
 */
package aidl;

/**
 * Carries seven calls across a Binder boundary. A caller holding a Proxy writes the interface
 * token and the arguments into a Parcel and transacts with a fixed code. The receiving Stub's
 * onTransact checks the token, reads the arguments back in the same order and calls the matching
 * abstract method. asInterface chooses the side a caller gets: the local object when the binder
 * lives in this process, otherwise a Proxy wrapping it. Both sides share the transaction codes and
 * the argument order, so changing either on one side alone breaks the call.
 */
public interface UnionVipChangeListener extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements aidl.UnionVipChangeListener {
        /**
         * The descriptor is both the key that queryLocalInterface looks up and the token each
         * Proxy call writes first; enforceInterface in onTransact rejects a parcel whose token
         * differs.
         */
        private static final java.lang.String DESCRIPTOR = "aidl.UnionVipChangeListener";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under the descriptor is what lets asInterface, in the same
            // process, find it through queryLocalInterface and skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an aidl.UnionVipChangeListener interface,
         * generating a proxy if needed.
         */
        public static aidl.UnionVipChangeListener asInterface(android.os.IBinder obj) {
            // A null binder yields null, not a proxy, so callers must check the result before
            // calling through it.
            if ((obj == null)) {
                return null;
            }
            // This returns the Stub itself only when the binder was created in this process and
            // attached under the same descriptor. A remote binder gives null and falls through to
            // a new Proxy, so each call on it becomes a transaction.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof aidl.UnionVipChangeListener))) {
                return ((aidl.UnionVipChangeListener) iin);
            }
            return new aidl.UnionVipChangeListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The Stub is itself the binder handed to other processes.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            // Dispatches on the code the Proxy sent. Each case enforces the token, reads arguments
            // in exactly the order the Proxy wrote them, runs the local method, then writes the
            // no-exception header that the Proxy's readException expects.
            switch (code) {
                // The framework's descriptor query carries no interface token, so it is answered
                // before any enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_notifyMealExpire: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.notifyMealExpire(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyLoginInfo: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.notifyLoginInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyUserAndDeviceMealExpire: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.notifyUserAndDeviceMealExpire(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyAllMealExpire: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.notifyAllMealExpire(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Two strings are read in write order, key first, then value; swapping the reads
                // would silently swap the two.
                case TRANSACTION_notifyServerStringData: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.notifyServerStringData(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // The key is read as a string and the value as a long, matching the writeString
                // then writeLong order in the Proxy.
                case TRANSACTION_notifyServerLongData: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    this.notifyServerLongData(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyGivingTryOutInfo: {
                    data.enforceInterface(descriptor);
                    boolean _arg0;
                    // The boolean travels as an int: the Proxy writes 1 for true and 0 for false,
                    // and any non-zero value read here counts as true.
                    _arg0 = (0 != data.readInt());
                    this.notifyGivingTryOutInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Codes outside this interface go to Binder's own handling.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side, used when the listener lives in another process; it holds only the remote
         * binder and turns each method into a blocking transaction.
         */
        private static class Proxy implements aidl.UnionVipChangeListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returning the remote binder lets the proxy be passed on, or wrapped again by
                // asInterface on the receiving side.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void notifyMealExpire(java.lang.String mealExpire) throws android.os.RemoteException {
                // Both parcels come from a shared pool and go back in the finally block. A
                // RemoteException from transact, or an exception rethrown by readException,
                // therefore still releases them.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(mealExpire);
                    // Flag 0 makes the call synchronous: this thread blocks until the remote
                    // onTransact returns. readException then rethrows here any exception the
                    // remote side wrote into the reply.
                    mRemote.transact(Stub.TRANSACTION_notifyMealExpire, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyLoginInfo(java.lang.String loginInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(loginInfo);
                    // Same sequence as notifyMealExpire, with its own code so the Stub routes it
                    // to notifyLoginInfo.
                    mRemote.transact(Stub.TRANSACTION_notifyLoginInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyUserAndDeviceMealExpire(java.lang.String mealExpire) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(mealExpire);
                    // Only the transaction code separates this call from notifyMealExpire and
                    // notifyAllMealExpire; all three carry one string.
                    mRemote.transact(Stub.TRANSACTION_notifyUserAndDeviceMealExpire, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyAllMealExpire(java.lang.String mealExpire) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(mealExpire);
                    mRemote.transact(Stub.TRANSACTION_notifyAllMealExpire, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyServerStringData(java.lang.String key, java.lang.String value) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Key is written before value, the order the Stub reads them back.
                    _data.writeString(key);
                    _data.writeString(value);
                    mRemote.transact(Stub.TRANSACTION_notifyServerStringData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyServerLongData(java.lang.String key, long value) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    // The value is written as a 64-bit long, so no string parsing is involved on
                    // the receiving side.
                    _data.writeLong(value);
                    mRemote.transact(Stub.TRANSACTION_notifyServerLongData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyGivingTryOutInfo(boolean giving) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A boolean is encoded as 1 or 0 because the Stub reads it back with readInt.
                    _data.writeInt(((giving) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_notifyGivingTryOutInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order. Inserting or
         * reordering one shifts the codes both processes must agree on.
         */
        static final int TRANSACTION_notifyMealExpire = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_notifyLoginInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_notifyUserAndDeviceMealExpire = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_notifyAllMealExpire = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_notifyServerStringData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_notifyServerLongData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_notifyGivingTryOutInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    }

    public void notifyMealExpire(java.lang.String mealExpire) throws android.os.RemoteException;

    public void notifyLoginInfo(java.lang.String loginInfo) throws android.os.RemoteException;

    public void notifyUserAndDeviceMealExpire(java.lang.String mealExpire) throws android.os.RemoteException;

    public void notifyAllMealExpire(java.lang.String mealExpire) throws android.os.RemoteException;

    public void notifyServerStringData(java.lang.String key, java.lang.String value) throws android.os.RemoteException;

    public void notifyServerLongData(java.lang.String key, long value) throws android.os.RemoteException;

    public void notifyGivingTryOutInfo(boolean giving) throws android.os.RemoteException;
}
