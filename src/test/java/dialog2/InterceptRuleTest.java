/*
 * Checks each popup intercept rule under Robolectric. Each test builds a popup from JSON, writes
 * the cached state the rule reads (show count, last-shown time, clicked flag, first-use time), and
 * asserts how shouldIntercept changes. The show-count, interval and clicked tests each use their
 * own popup id.
 */
package dialog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.UserTimeUtils;
import com.cmcm.cmgame.utils.SdkGlobals;

import java.util.concurrent.TimeUnit;

import app.popup.pool.PopItemHolder;
import dialog.DialogKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules that keep an operations popup of the mini-game tab from showing, read from what the
 * popup manager stores per popup (show count, last shown, clicked).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterceptRuleTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the context before any test touches CacheUtils or a rule.
        SdkGlobals.setContext(app);
    }

    private static PopItemHolder popup(String json) {
        // Parses the JSON into a PopItemBean and wraps it in a pooled holder. Fields the JSON
        // leaves out keep the bean's defaults, which the time-window and picture cases rely on.
        return PopItemHolder.obtain().setItem(JsonUtils.fromJson(PopItemBean.class, json));
    }

    @Test
    public void showCountBlocksOnceTheDailyFrequencyIsReached() {
        PopItemHolder holder = popup("{\"popups_id\":\"p1\",\"frequency\":2}");
        // No count is stored for p1 yet, so the popup passes.
        assertFalse(new ShowCountRule().shouldIntercept(holder));
        // Storing 2, equal to the frequency of 2, already blocks. The limit is hit at equality,
        // not only above it.
        CacheUtils.putInt(DialogKeys.showCountKey("p1"), 2);
        assertTrue(new ShowCountRule().shouldIntercept(holder));
    }

    @Test
    public void intervalBlocksWhileTheLastShowIsTooRecent() {
        PopItemHolder holder = popup("{\"popups_id\":\"p2\",\"interval\":600}");
        assertFalse(new IntervalRule().shouldIntercept(holder));
        // The interval is given in seconds but the stored time is in milliseconds. 120_000 ms is
        // 120 s, which is under 600 s, so the popup is blocked.
        CacheUtils.putLong(DialogKeys.lastShownKey("p2"), System.currentTimeMillis() - 120_000);
        assertTrue(new IntervalRule().shouldIntercept(holder));
        // 700_000 ms is 700 s, which is past the 600 s interval, so the popup passes again.
        CacheUtils.putLong(DialogKeys.lastShownKey("p2"), System.currentTimeMillis() - 700_000);
        assertFalse(new IntervalRule().shouldIntercept(holder));
    }

    @Test
    public void clickedPopupStaysHiddenOnlyWhenItSaysSo() {
        // The stored click alone does not decide the result; the popup's own is_clicked field
        // does.
        CacheUtils.putBoolean(DialogKeys.clickedKey("p3"), true);
        assertTrue(new ClickedRule().shouldIntercept(popup("{\"popups_id\":\"p3\",\"is_clicked\":true}")));
        assertFalse(new ClickedRule().shouldIntercept(popup("{\"popups_id\":\"p3\",\"is_clicked\":false}")));
    }

    @Test
    public void showWindowAndPictureAreRequired() {
        // start_time and end_time are epoch seconds, so now is divided down from milliseconds.
        long now = System.currentTimeMillis() / 1000;
        assertFalse(new TimeWindowRule().shouldIntercept(
                popup("{\"start_time\":" + (now - 60) + ",\"end_time\":" + (now + 60) + "}")));
        assertTrue(new TimeWindowRule().shouldIntercept(
                popup("{\"start_time\":" + (now - 120) + ",\"end_time\":" + (now - 60) + "}")));
        // A window of 0 to 0 lies wholly in the past, so it blocks like any expired window.
        assertTrue(new TimeWindowRule().shouldIntercept(popup("{\"start_time\":0,\"end_time\":0}")));
        // A popup with no picture_url is blocked; any URL lets it through.
        assertTrue(new NoPictureUrlRule().shouldIntercept(popup("{}")));
        assertFalse(new NoPictureUrlRule().shouldIntercept(popup("{\"picture_url\":\"http://localhost/p.png\"}")));
    }

    @Test
    public void newUsersAreLeftAloneForTheProtectedDays() {
        // First use was one day ago, inside a 3-day protection, so the popup is blocked. A value
        // of 0 turns the protection off.
        CacheUtils.putLong(UserTimeUtils.KEY_FIRST_USE_TIME, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        assertTrue(new NewUserRule().shouldIntercept(popup("{\"new_user_days\":3}")));
        assertFalse(new NewUserRule().shouldIntercept(popup("{\"new_user_days\":0}")));
        // Four days after first use, the 3-day protection has run out, so the popup passes.
        CacheUtils.putLong(UserTimeUtils.KEY_FIRST_USE_TIME, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4));
        assertFalse(new NewUserRule().shouldIntercept(popup("{\"new_user_days\":3}")));
    }
}
