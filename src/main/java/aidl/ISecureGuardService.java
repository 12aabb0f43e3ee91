/*
 * The security app's VIP service interface, as the AIDL compiler writes it from ISecureGuardService.aidl:
 * the VIP library binds to it for login, log-out, meal-expire and server queries, and registers its
 * UnionVipChangeListener through registerCallBack.
 */
package aidl;

/**
 * Each method is one Binder transaction: the Proxy writes the interface token and arguments,
 * Stub.onTransact checks the token, reads the arguments in the same order and calls the
 * implementation. Both sides must agree on DESCRIPTOR, the TRANSACTION_ codes and argument order,
 * or calls reach the wrong method or fail the token check.
 */
public interface ISecureGuardService extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements aidl.ISecureGuardService {
        /**
         * Serves both as the token written first into every request and as the key that
         * queryLocalInterface looks up; enforceInterface rejects a request whose token differs.
         */
        private static final java.lang.String DESCRIPTOR = "aidl.ISecureGuardService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface in the same process returns
            // it directly and calls skip parcels.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an aidl.ISecureGuardService interface,
         * generating a proxy if needed.
         */
        public static aidl.ISecureGuardService asInterface(android.os.IBinder obj) {
            // A null binder yields a null interface rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object is returned as is; any other binder, such as one from another
            // process, gets a new Proxy on each call.
            if (((iin != null) && (iin instanceof aidl.ISecureGuardService))) {
                return ((aidl.ISecureGuardService) iin);
            }
            return new aidl.ISecureGuardService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is itself the Binder, so it returns itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers a query for the descriptor without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_checkLoginStatus: {
                    // Every case follows one order: check the token, read the arguments, call the
                    // implementation, write the no-exception marker, then any result.
                    data.enforceInterface(descriptor);
                    this.checkLoginStatus();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestReceiveVip: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    // A string the Proxy wrote as null reads back as null.
                    _arg0 = data.readString();
                    this.requestReceiveVip(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_login: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.login(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestMealExpireInfo: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.requestMealExpireInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_needShowVipDialog: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.needShowVipDialog(_arg0);
                    reply.writeNoException();
                    // A boolean travels as an int, 1 for true and 0 for false; the Proxy reads any
                    // nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_logout: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.logout(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestLocalHuaweiOpenId: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.requestLocalHuaweiOpenId(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestDeviceMealExpireInfo: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.requestDeviceMealExpireInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestLoginInfo: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.requestLoginInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallBack: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    // Arguments come in the Proxy's write order: string, int, then binder.
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    aidl.UnionVipChangeListener _arg2;
                    // Turns the binder back into a listener; a null binder gives a null callback,
                    // and a listener from this same process comes back as the object itself.
                    _arg2 = aidl.UnionVipChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.registerCallBack(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getServerUrl: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getServerUrl();
                    reply.writeNoException();
                    // The result follows the no-exception marker, matching the Proxy's read order.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getServerVersion: {
                    data.enforceInterface(descriptor);
                    int _result = this.getServerVersion();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_support: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    boolean _result = this.support(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    // Codes not listed go to Binder.onTransact, which handles the framework's own
                    // codes.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Holds only the remote binder; each call blocks the calling thread until the other side
         * replies.
         */
        private static class Proxy implements aidl.ISecureGuardService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, not a local object.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void checkLoginStatus() throws android.os.RemoteException {
                // Each call takes two pooled parcels and recycles both in finally, even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token goes first so the receiving stub's enforceInterface can check it.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes a two-way call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_checkLoginStatus, _data, _reply, 0);
                    // Rethrows an exception the other side reported before any result is read.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestReceiveVip(java.lang.String vipPkg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // One string argument, read by the stub with readString in the same position.
                    _data.writeString(vipPkg);
                    mRemote.transact(Stub.TRANSACTION_requestReceiveVip, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void login(java.lang.String loginInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(loginInfo);
                    mRemote.transact(Stub.TRANSACTION_login, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestMealExpireInfo(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_requestMealExpireInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean needShowVipDialog(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_needShowVipDialog, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true, matching the stub's 1 or 0.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void logout(java.lang.String data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestLocalHuaweiOpenId(java.lang.String vipPkg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(vipPkg);
                    // Sends a single string and expects no result; any answer comes some other
                    // way.
                    mRemote.transact(Stub.TRANSACTION_requestLocalHuaweiOpenId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestDeviceMealExpireInfo(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_requestDeviceMealExpireInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestLoginInfo(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_requestLoginInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallBack(java.lang.String vipPkg, int clientVersion, aidl.UnionVipChangeListener callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(vipPkg);
                    _data.writeInt(clientVersion);
                    // The listener travels as its binder, or null when no callback is given; the
                    // stub rebuilds it with asInterface.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.lang.String getServerUrl() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getServerUrl, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, as the reply holds the marker first.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getServerVersion() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getServerVersion, _data, _reply, 0);
                    _reply.readException();
                    // The version int follows the no-exception marker.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean support(int type) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The type travels as a plain int; the answer comes back as an int read as a
                    // boolean.
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_support, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes run in declaration order from FIRST_CALL_TRANSACTION; inserting or reordering a
         * method shifts every later code, so a peer built from the old interface would run the
         * wrong method.
         */
        static final int TRANSACTION_checkLoginStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_requestReceiveVip = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_login = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_requestMealExpireInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_needShowVipDialog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_logout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_requestLocalHuaweiOpenId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_requestDeviceMealExpireInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_requestLoginInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_registerCallBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getServerUrl = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getServerVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_support = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    }

    /**
     * Takes no argument and returns nothing; only the token is sent.
     */
    public void checkLoginStatus() throws android.os.RemoteException;

    public void requestReceiveVip(java.lang.String vipPkg) throws android.os.RemoteException;

    public void login(java.lang.String loginInfo) throws android.os.RemoteException;

    public void requestMealExpireInfo(java.lang.String packageName) throws android.os.RemoteException;

    /**
     * The result travels as an int in the reply.
     */
    public boolean needShowVipDialog(java.lang.String packageName) throws android.os.RemoteException;

    public void logout(java.lang.String data) throws android.os.RemoteException;

    public void requestLocalHuaweiOpenId(java.lang.String vipPkg) throws android.os.RemoteException;

    public void requestDeviceMealExpireInfo(java.lang.String packageName) throws android.os.RemoteException;

    public void requestLoginInfo(java.lang.String packageName) throws android.os.RemoteException;

    /**
     * callback may be null; it then reaches the stub as a null binder.
     */
    public void registerCallBack(java.lang.String vipPkg, int clientVersion, aidl.UnionVipChangeListener callback) throws android.os.RemoteException;

    /**
     * May return null, as the reply string is read with readString.
     */
    public java.lang.String getServerUrl() throws android.os.RemoteException;

    public int getServerVersion() throws android.os.RemoteException;

    /**
     * The int argument and boolean result both travel as ints.
     */
    public boolean support(int type) throws android.os.RemoteException;
}
