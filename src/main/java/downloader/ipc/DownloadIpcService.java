/*
 * Defines the control channel a client uses to drive a download service over Binder: registering
 * callback binders, queueing requests, pausing, resuming, cancelling, reprioritising, querying
 * status and setting limits. A client gets a proxy through asInterface. Each proxy method packs
 * its arguments into a parcel under a numeric code, and the stub's onTransact unpacks them in the
 * same order and calls the service's implementation. Only registerCallback, unregisterCallback and
 * getStatus wait for a reply and return an int. Every other call is sent one-way, so failures on
 * the service side do not reach the caller. The descriptor, codes 1 to 12 and the parameter order
 * form the wire contract both processes must share.
 */
package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.obtezo.gamecenter.downloader.model.DownloadRequest;

public interface DownloadIpcService extends IInterface {

    /**
     * Code 1, two-way. The callback travels as a raw IBinder rather than a typed interface, and
     * the int result is whatever the service writes into the reply.
     */
    int registerCallback(IBinder callback) throws RemoteException;

    int unregisterCallback(IBinder callback) throws RemoteException;

    /**
     * Code 3, one-way. The request is sent behind an int presence marker, so a null request can be
     * sent and arrives as null.
     */
    void addTask(DownloadRequest request) throws RemoteException;

    void pause(int id) throws RemoteException;

    void cancel(int id) throws RemoteException;

    void pauseAll() throws RemoteException;

    void updatePriority(int id, int priority) throws RemoteException;

    /**
     * Code 8, the only status query. It blocks the caller until the service replies with the int.
     */
    int getStatus(int id) throws RemoteException;

    void resume(int id) throws RemoteException;

    void cancelByUrl(String url) throws RemoteException;

    void pauseUrls(String[] urls) throws RemoteException;

    void setLimit(int scope, int limitKbps) throws RemoteException;

    abstract class DownloadIpcStub extends Binder implements DownloadIpcService {

        public DownloadIpcStub() {
            // Registers this object under the descriptor so that an in-process queryLocalInterface
            // finds it and asInterface can return it without a proxy.
            this.attachInterface(this, "com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
        }

        public static DownloadIpcService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                // A local match means the service runs in the caller's process and is called
                // directly; otherwise calls are marshalled through a proxy wrapping obj.
                return (DownloadIpcService) (iin != null && iin instanceof DownloadIpcService ? (DownloadIpcService) iin : new DownloadIpcProxy(obj));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, which lets a caller check which
                // interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    return true;
                case 1:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    // readStrongBinder returns the binder the proxy wrote with writeStrongBinder;
                    // in a cross-process call this is a reference to the client's object, not a
                    // copy.
                    int _result1 = this.registerCallback(data.readStrongBinder());
                    // writeNoException must come before the result because the proxy calls
                    // readException before readInt; without it the client would misread the int it
                    // expects.
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                case 2:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    int _result3 = this.unregisterCallback(data.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case 3:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    DownloadRequest _arg2;
                    // Example: addTask(null) sends the token then 0, so _arg2 stays null. A real
                    // request sends 1 followed by its fields, which CREATOR reads back.
                    if (0 != data.readInt()) {
                        _arg2 = DownloadRequest.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    // No reply is written for one-way codes; the proxy passes null as the reply
                    // parcel for them.
                    this.addTask(_arg2);
                    return true;
                case 4:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    this.pause(data.readInt());
                    return true;
                case 5:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    this.cancel(data.readInt());
                    return true;
                case 6:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    this.pauseAll();
                    return true;
                case 7:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    // Java evaluates arguments left to right, so the first readInt is the id and
                    // the second is the priority. updatePriority(7, 3) sends 7 then 3 and arrives
                    // unchanged.
                    this.updatePriority(data.readInt(), data.readInt());
                    return true;
                case 8:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    int _result7 = this.getStatus(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result7);
                    return true;
                case 9:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    this.resume(data.readInt());
                    return true;
                case 10:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    this.cancelByUrl(data.readString());
                    return true;
                case 11:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    // createStringArray rebuilds the array written by writeStringArray, including
                    // a null array if one was sent.
                    this.pauseUrls(data.createStringArray());
                    return true;
                case 12:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    // Same ordering rule as code 7: the first int read is the scope and the second
                    // is the limit.
                    this.setLimit(data.readInt(), data.readInt());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class DownloadIpcProxy implements DownloadIpcService {

            /**
             * Fallback shared by every proxy instance. Proxy methods call it only when transact
             * returns false.
             */
            public static DownloadIpcService sDefaultImpl;

            /**
             * The binder every proxy call transacts on. asBinder returns it, so anyone holding the
             * proxy sees the service's binder rather than the proxy object.
             */
            public IBinder remote;

            public DownloadIpcProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int registerCallback(IBinder callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    _data.writeStrongBinder(callback);
                    // Flags 0 make this a blocking call that fills _reply. If transact returns
                    // false and a default implementation is set, the result comes from that
                    // implementation instead of the reply.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        _result = DownloadIpcStub.getDefaultImpl().registerCallback(callback);
                        return _result;
                    } else {
                        // readException rethrows any exception the stub recorded, so it must run
                        // before the int is read. When writeNoException was used on the other
                        // side, it only consumes that header.
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                } finally {
                    // Both parcels are recycled on every exit, including the early return and any
                    // exception thrown by readException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int unregisterCallback(IBinder callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    _data.writeStrongBinder(callback);
                    // Same shape as registerCallback; only the code the stub switches on differs.
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        _result = DownloadIpcStub.getDefaultImpl().unregisterCallback(callback);
                        return _result;
                    } else {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addTask(DownloadRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flag 1 is FLAG_ONEWAY: transact returns without waiting and with no reply
                    // parcel, so the caller cannot learn whether the task was accepted.
                    boolean _status = this.remote.transact(3, _data, null, 1);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        DownloadIpcStub.getDefaultImpl().addTask(request);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void pause(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    _data.writeInt(id);
                    boolean _status = this.remote.transact(4, _data, null, 1);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        DownloadIpcStub.getDefaultImpl().pause(id);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancel(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    _data.writeInt(id);
                    boolean _status = this.remote.transact(5, _data, null, 1);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        DownloadIpcStub.getDefaultImpl().cancel(id);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void pauseAll() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    // Only the interface token is written, because the stub reads nothing else for
                    // code 6.
                    boolean _status = this.remote.transact(6, _data, null, 1);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        DownloadIpcStub.getDefaultImpl().pauseAll();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void updatePriority(int id, int priority) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    // Written in the order the stub reads them. Swapping these two lines would
                    // make the service treat the priority as the id.
                    _data.writeInt(id);
                    _data.writeInt(priority);
                    boolean _status = this.remote.transact(7, _data, null, 1);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        DownloadIpcStub.getDefaultImpl().updatePriority(id, priority);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public int getStatus(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    _data.writeInt(id);
                    // Two-way like registerCallback: the caller waits for the service to write the
                    // status int into _reply.
                    boolean _status = this.remote.transact(8, _data, _reply, 0);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        _result = DownloadIpcStub.getDefaultImpl().getStatus(id);
                        return _result;
                    } else {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resume(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    _data.writeInt(id);
                    boolean _status = this.remote.transact(9, _data, null, 1);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        DownloadIpcStub.getDefaultImpl().resume(id);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelByUrl(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    // writeString accepts null and the stub's readString returns null for it, so
                    // cancelByUrl(null) reaches the service as null.
                    _data.writeString(url);
                    boolean _status = this.remote.transact(10, _data, null, 1);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        DownloadIpcStub.getDefaultImpl().cancelByUrl(url);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void pauseUrls(String[] urls) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    // An empty array is written with length 0 and arrives as an empty array; null
                    // arrives as null.
                    _data.writeStringArray(urls);
                    boolean _status = this.remote.transact(11, _data, null, 1);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        DownloadIpcStub.getDefaultImpl().pauseUrls(urls);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setLimit(int scope, int limitKbps) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IDownloadIPCService");
                    // Scope is written first and the limit second, matching the stub's two readInt
                    // calls for code 12.
                    _data.writeInt(scope);
                    _data.writeInt(limitKbps);
                    boolean _status = this.remote.transact(12, _data, null, 1);
                    if (!_status && DownloadIpcStub.getDefaultImpl() != null) {
                        DownloadIpcStub.getDefaultImpl().setLimit(scope, limitKbps);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Reads the proxy's static field, so setting it once affects every proxy created by
         * asInterface.
         */
        public static DownloadIpcService getDefaultImpl() {
            return DownloadIpcProxy.sDefaultImpl;
        }

    }
}
