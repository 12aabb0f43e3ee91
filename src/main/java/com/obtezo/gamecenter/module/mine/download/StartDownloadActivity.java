/*
 * Opens the download screen, first enqueuing a stored self-update download when it is launched
 * with the updateSelf extra. It then finishes at once, so it does not stay on the back stack.
 */
package com.obtezo.gamecenter.module.mine.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obtezo.gamecenter.module.updateself.SelfUpdateHelper;
import com.obtezo.gamecenter.module.updateself.SelfUpdateInfo;
import com.obtezo.gamecenter.module.updateself.SelfUpdatePrefs;

public class StartDownloadActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("updateSelf", false)) {
            SelfUpdateInfo updateInfo = SelfUpdatePrefs.getPendingUpdateInfo();
            // When no update info is stored, nothing is enqueued, but the download screen still
            // opens.
            if (updateInfo != null) {
                SelfUpdateHelper.addUpdateTask(
                        getApplicationContext(), updateInfo.mDownloadUrl,
                        updateInfo.mMd5, updateInfo.mVersionCode,
                        updateInfo.getTotalSize(), 0, "0", "0");
            }
        }
        // Uses the application context, which relies on the NEW_TASK flag set by
        // startDownloadActivity.
        MarketActivity.startDownloadActivity(getApplicationContext());
        finish();
    }

    public static Intent getStartDownloadActivityIntent(Context context) {
        Intent intent = new Intent(context, StartDownloadActivity.class);
        // NEW_TASK lets this intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
