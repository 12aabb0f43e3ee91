package market.sdk.userdown.core.event.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.shared.core.download.store.DownloadInfoStore;
import common.app.core.download.model.DownloadEventInfo;

import java.util.List;

/** The other version's downloads as its download centre lists them, and the install of one. */
public class UserDownSDK {

    public static List<DownloadEventInfo> getAllUserDownEvent(Context context) {
        return DownloadInfoStore.getInstance().all();
    }

    /** Opens the system installer on the record's APK. */
    public static void installApk(Context context, DownloadEventInfo info) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", info.getApkFile());
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
