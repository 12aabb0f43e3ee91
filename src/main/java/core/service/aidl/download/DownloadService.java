package core.service.aidl.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The binder interface of the other version's download service: register the messenger that gets
 * download events, queue, pause and cancel downloads. Its implementation lived in that version's
 * own download service, which is not in the build; the service it binds in-process hands out a
 * local binder, so asInterface returns the local implementation, or null for any other binder.
 */
public interface DownloadService extends IInterface {

    void setCallback(IBinder messenger) throws RemoteException;

    void addDownloadApk(String pkgName, String appName, String md5, String url, String topicId,
                        String flag, int verCode, int appId, long totalSize, String dlCallback,
                        List<String> adCallBack, int adType, String imgUrl, int isOnlyDownloadWifi,
                        int hot, int position, int businessType) throws RemoteException;

    void pauseDownload(String pkgName, int verCode) throws RemoteException;

    void cancelDownload(String pkgName, int verCode) throws RemoteException;

    void cancelDownload(String pkgName, int verCode, int deleteMode) throws RemoteException;

    abstract class Stub extends Binder implements DownloadService {
        public static final String DESCRIPTOR = "core.service.aidl.download.DownloadService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DownloadService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof DownloadService ? (DownloadService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
