/*
 * Stand-in for the security app's info provider (content://com.obtezo.security.lite.huawei.OldInfoProvider),
 * which a test registers under Robolectric next to SecureGuardService. It accepts the client's signature and
 * reports the VIP function switched on, and holds no login, VIP record, privacy consent or saved time.
 */
package secureguard;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class OldInfoProvider extends ContentProvider {
    public static final String AUTHORITY = "com.obtezo.security.lite.huawei.OldInfoProvider";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        if ("/query/sign/state".equals(path) || "/query/VipFunctionEnableV2".equals(path)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{1});
            return cursor;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
