package com.obtezo.gamecenter.common.download.service;

import static org.junit.Assert.assertTrue;

import com.evnotix.gamecenter.R;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import marketserver.DownloadGate;

/**
 * The dispatcher sets its binding to the download process up 200 ms after it is made, registering the callback that
 * brings the downloads' states back: a download tapped in between still shows as running.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDispatcherTest {

    @Rule
    public final DownloadServices services = new DownloadServices();

    @Test
    public void aDownloadTappedBeforeTheBindingIsSetUpShowsAsRunning() throws Exception {
        DownloadDispatcher dispatcher = services.runtime.get().getTaskManager();
        // The clock stands still: the binding is made, its set-up waits.
        assertTrue(services.awaitClockStill(() -> dispatcher.connected, 10));
        DownLoadProgressButton button = services.openDetail("com.example.gc.blocks").findViewById(R.id.zy_app_detail_download_btn);
        assertTrue(services.awaitClockStill(() -> "安装".equals(button.getLabelText()), 10));
        DownloadGate.hold();
        button.performClick();
        assertTrue(services.awaitClockStill(() -> dispatcher.getRunningTaskCount() == 1, 10));

        // Time goes on: the download runs, held at the gate, and its button shows it.
        assertTrue(services.await(() -> DownloadGate.waiting() >= 1
                && button.getDownLoadState() == DownLoadProgressButton.STATE_DOWNLOADING, 10));
    }
}
