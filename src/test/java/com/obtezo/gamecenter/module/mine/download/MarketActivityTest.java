/*
 * Two tests drive the download manager screen through the DownloadServices rule. Each opens an app
 * detail page, starts the download from its button, then builds MarketActivity and polls the view
 * tree until the expected rows show. The first test holds the transfer at DownloadGate so the row
 * stays in its running state. The second lets it finish, then checks the recommendation section
 * and a second download started from it.
 */
package com.obtezo.gamecenter.module.mine.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnotix.gamecenter.R;
import com.evnotix.gamecenter.Screens;
import com.obtezo.gamecenter.common.download.service.DownloadServices;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import marketserver.DownloadGate;

/**
 * The download manager screen lists the download started from a detail screen while it runs, and
 * once it has completed, under 已下载, with the market's recommendations below the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {

    /**
     * JUnit applies the rule around every test, so each test gets its own setup of the services
     * that await, openDetail and context come from.
     */
    @Rule
    public final DownloadServices services = new DownloadServices();

    @Test
    public void listsARunningDownload() throws Exception {
        DownLoadProgressButton button = services.openDetail("com.example.gc.blocks").findViewById(R.id.zy_app_detail_download_btn);
        assertTrue(services.await(() -> "安装".equals(button.getLabelText()), 10));
        // Holding must come before the click, so the transfer parks at the gate instead of
        // completing and its row stays in the running section.
        DownloadGate.hold();
        button.performClick();
        // A waiting count of at least one shows the request reached the gate, so the manager
        // screen is built while the download is still running.
        assertTrue(services.await(() -> DownloadGate.waiting() >= 1, 20));

        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        // The lookup runs inside the poll because the list fills in later. isShown also rejects a
        // row that exists but is not visible.
        assertTrue(services.await(() -> {
            TextView name = activity.findViewById(R.id.zy_downloading_name);
            return name != null && name.isShown() && "方块消消乐".contentEquals(name.getText());
        }, 20));
    }

    @Test
    public void listsACompletedDownloadAndTheRecommendations() throws Exception {
        DownLoadProgressButton button = services.openDetail("com.example.gc.blocks").findViewById(R.id.zy_app_detail_download_btn);
        assertTrue(services.await(() -> "安装".equals(button.getLabelText()), 10));
        // No hold here, so the download runs to the end; the label turning to 立即安装 marks that it
        // completed.
        button.performClick();
        assertTrue(services.await(() -> "立即安装".equals(button.getLabelText()), 20));

        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        // The decor view spans the whole window, so the text search covers both the list and the
        // section below it.
        View screen = activity.getWindow().getDecorView();
        // The market's hot list under the running downloads.
        assertTrue(services.await(() -> DownloadServices.shows(screen, "大家都在玩") && DownloadServices.shows(screen, "坦克大作战"), 20));
        // Scrolled down, the completed download under 已下载.
        ListView list = activity.findViewById(R.id.zy_download_expandable);
        assertTrue(services.await(() -> {
            // Every poll jumps to the last item again, because a row scrolled off the screen is
            // not laid out and the lookup below would miss it.
            list.setSelection(list.getCount() - 1);
            TextView name = activity.findViewById(R.id.zy_downloaded_name);
            return name != null && name.isShown() && "方块消消乐".contentEquals(name.getText());
        }, 20));
        assertEquals("安装", ((DownLoadProgressButton) activity.findViewById(R.id.zy_downloaded_download_btn)).getLabelText());

        // A download started from the recommendations brings the recommendations for that app.
        list.setSelection(0);
        assertTrue(services.await(() -> DownloadServices.shows(screen, "坦克大作战"), 10));
        // Going up from the title to its parent limits the next button lookup to this row, since
        // every row reuses the same button id.
        View tank = (View) Screens.findText(screen, "坦克大作战").getParent();
        DownloadGate.hold();
        tank.findViewById(R.id.zy_discover_state_app_btn).performClick();
        assertTrue(services.await(() -> DownloadServices.shows(screen, "猜你喜欢"), 20));
    }

}
