package com.obtezo.gamecenter.module.mine.download;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evnotix.gamecenter.R;
import com.obtezo.gamecenter.common.download.service.DownloadServices;
import com.obtezo.gamecenter.module.detail.NewAppDetailActivity;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import marketserver.DownloadGate;

/** The download manager screen lists the download started from a detail screen while it runs. */
@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {

    @Rule
    public final DownloadServices services = new DownloadServices();

    @After
    public void tearDown() {
        DownloadGate.release();
    }

    @Test
    public void listsARunningDownload() throws Exception {
        Intent intent = new Intent(services.context, NewAppDetailActivity.class)
                .putExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME, "com.example.gc.blocks");
        NewAppDetailActivity detail = Robolectric.buildActivity(NewAppDetailActivity.class, intent).setup().get();
        DownLoadProgressButton button = detail.findViewById(R.id.zy_app_detail_download_btn);
        assertTrue(services.await(() -> "安装".equals(button.getLabelText()), 10));
        DownloadGate.hold();
        button.performClick();
        assertTrue(services.await(() -> DownloadGate.waiting() >= 1, 20));

        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        assertTrue(services.await(() -> {
            TextView name = activity.findViewById(R.id.zy_downloading_name);
            return name != null && name.isShown() && "方块消消乐".contentEquals(name.getText());
        }, 20));
    }
}
