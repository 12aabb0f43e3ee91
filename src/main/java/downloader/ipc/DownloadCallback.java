/*
 * Carries download progress and status callbacks across a Binder boundary. The stub side receives
 * transactions and dispatches them to onTransferUpdate or onStatusChanged, which a subclass
 * implements. The proxy side wraps a remote IBinder and turns each call into a one-way
 * transaction. Both sides must agree on the descriptor string, on the transaction codes (1 for a
 * transfer update, 2 for a status change) and on the order of values in each parcel. asInterface
 * returns the local object when the binder lives in the same process, and a proxy otherwise.
 */
package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.obtezo.gamecenter.downloader.model.DownloadTransferModel;

public interface DownloadCallback extends IInterface {

    abstract class DownloadCallbackStub extends Binder implements DownloadCallback {

        public DownloadCallbackStub(){
            // Registers this object under the descriptor so that queryLocalInterface on the same
            // binder returns it, which lets in-process callers skip parceling.
            this.attachInterface(this, "com.obtezo.gamecenter.downloader.ipc.IRemoteCallBack");
        }

        public static DownloadCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.obtezo.gamecenter.downloader.ipc.IRemoteCallBack");
                // A non-null local interface means caller and stub share a process, so it is used
                // directly; otherwise every call goes through a new proxy over obj.
                return (DownloadCallback) (iin != null && iin instanceof DownloadCallback ? (DownloadCallback) iin : new DownloadCallbackStub.DownloadCallbackProxy(obj));
            }
        }

        public static DownloadCallback getDefaultImpl() {
            return DownloadCallbackProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.obtezo.gamecenter.downloader.ipc.IRemoteCallBack");
                    return true;
                case 1:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IRemoteCallBack");
                    DownloadTransferModel _arg1;
                    // A leading int marks presence: non-zero means a model follows, and 0 means
                    // null was sent. Both sides must keep this marker in front of the model's
                    // fields.
                    if (0 != data.readInt()) {
                        _arg1 = DownloadTransferModel.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    this.onTransferUpdate(_arg1);
                    return true;
                case 2:
                    data.enforceInterface("com.obtezo.gamecenter.downloader.ipc.IRemoteCallBack");
                    this.onStatusChanged(data.readInt());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class DownloadCallbackProxy implements DownloadCallback {

            /**
             * Fallback used when transact returns false. It is null unless some caller assigns it,
             * and once assigned those calls run on it locally.
             */
            public static DownloadCallback sDefaultImpl;

            public IBinder remote;

            public DownloadCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onTransferUpdate(DownloadTransferModel model) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IRemoteCallBack");
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flag 1 is FLAG_ONEWAY: the call returns without waiting for the receiver, so
                    // no reply parcel is passed and nothing is read back.
                    boolean _status = this.remote.transact(1, _data, null, 1);
                    if (!_status && DownloadCallbackStub.getDefaultImpl() != null) {
                        DownloadCallbackStub.getDefaultImpl().onTransferUpdate(model);
                        return;
                    }
                } finally {
                    // Runs on every path, including the early return and a thrown RemoteException,
                    // so the parcel is always returned to the pool.
                    _data.recycle();
                }
            }

            @Override
            public void onStatusChanged(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.obtezo.gamecenter.downloader.ipc.IRemoteCallBack");
                    _data.writeInt(status);
                    // Sent one-way like transfer updates. The status int is the only payload and
                    // matches the stub's single readInt for code 2.
                    boolean _status = this.remote.transact(2, _data, null, 1);
                    if (!_status && DownloadCallbackStub.getDefaultImpl() != null) {
                        DownloadCallbackStub.getDefaultImpl().onStatusChanged(status);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

        }
    }

    void onStatusChanged(int status) throws RemoteException;

    void onTransferUpdate(DownloadTransferModel transferModel) throws RemoteException;
}
