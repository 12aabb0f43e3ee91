/*
 * Exercises H5GameActivity's Back handling and its more menu under the SdkGlobals flags. setUp
 * clears all four flags, and each test turns on what it needs before openGame builds the activity.
 * Back with the confirm flag shows QuitConfirmDialog, and with the recommend flag as well it shows
 * QuitRecommendDialog; both cases go through backAsksThrough. The menu test opens the menu afresh
 * for each item through clickMenuItem and checks refresh, feedback, login and exit in turn.
 */
package com.cmcm.cmgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ui.dialog.QuitConfirmDialog;
import com.cmcm.cmgame.ui.dialog.QuitRecommendDialog;
import com.cmcm.cmgame.utils.SdkGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The game screen's Back and more menu, as the SDK's settings (CmGameSdk through SdkGlobals) set them;
 * the screen runs in the game centre's application, whose feedback the menu opens.
 */
@RunWith(RobolectricTestRunner.class)
public class H5GameMenuTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkGlobals.setContext(app);
        SdkGlobals.setApplication(app);
        // Each test turns on the settings it needs; an earlier CmGameSdk.init may have left others on.
        SdkGlobals.setQuitGameConfirmFlag(false);
        SdkGlobals.setQuitGameConfirmRecommend(false);
        SdkGlobals.setShowGameMenu(false);
        SdkGlobals.setShowLogin(false);
    }

    private H5GameActivity openGame() {
        // The page URL is only recorded by the shadow WebView, so no server is needed here.
        Intent intent = new Intent(app, H5GameActivity.class)
                .putExtra(H5GameActivity.EXTRA_GAME_ID, "snake_run")
                .putExtra(H5GameActivity.EXTRA_GAME_NAME, "贪吃蛇")
                .putExtra(H5GameActivity.EXTRA_GAME_URL, "http://localhost/h5/snake_run/index.html");
        // setup() takes the activity to resumed, so Back and the menu act on a live screen.
        return Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
    }

    @Test
    public void backAsksThroughTheQuitDialogWhenTheSdkSaysSo() {
        SdkGlobals.setQuitGameConfirmFlag(true);
        backAsksThrough(QuitConfirmDialog.class);
    }

    @Test
    public void backRecommendsWhenTheSdkSaysSo() {
        SdkGlobals.setQuitGameConfirmFlag(true);
        SdkGlobals.setQuitGameConfirmRecommend(true);
        backAsksThrough(QuitRecommendDialog.class);
    }

    /** Back opens the dialog of this type: its cancel keeps the game, its quit closes it. */
    private void backAsksThrough(Class<? extends Dialog> type) {
        H5GameActivity activity = openGame();

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isInstance also accepts subclasses of the given dialog type.
        assertTrue(type.isInstance(dialog));
        assertTrue(dialog.isShowing());
        // Both dialog types share the same cancel and quit ids, which lets one helper serve them.
        dialog.findViewById(R.id.cmgame_sdk_tv_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second Back must show a dialog again, and getLatestDialog now returns that new one.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cmgame_sdk_tv_quit_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreMenuItemsActOnTheGameScreen() {
        SdkGlobals.setShowGameMenu(true);
        SdkGlobals.setShowLogin(true);
        H5GameActivity activity = openGame();
        List<String> feedbackOpened = new ArrayList<>();
        // Each FeedbackAPI error callback adds its message, so one entry after the feedback item
        // shows the menu called into FeedbackAPI once.
        FeedbackAPI.addErrorCallback((context, message, code) -> feedbackOpened.add(message));

        clickMenuItem(activity, R.id.cmgame_sdk_item_refresh);
        // Exactly one reload is expected: setup loads the page without reloading it, and refresh
        // is the first item tapped.
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

        clickMenuItem(activity, R.id.cmgame_sdk_item_feedback);
        assertEquals(1, feedbackOpened.size());

        // The label fills the login row, so it is what a finger meets.
        clickMenuItem(activity, R.id.cmgame_sdk_item_login_tv);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());

        // Exit comes last, since a finishing activity ends the sequence.
        clickMenuItem(activity, R.id.cmgame_sdk_item_exit);
        assertTrue(activity.isFinishing());
    }

    private static void clickMenuItem(H5GameActivity activity, int itemId) {
        // Each call reopens the menu first, so every item is tapped from a fresh menu.
        activity.moreButton.performClick();
        assertTrue(activity.moreMenu.isShowing());
        // Items are looked up in the menu's content view rather than the activity's.
        View item = activity.moreMenu.getContentView().findViewById(itemId);
        item.performClick();
        // Advancing the main looper by a second lets any dismissal the click posted run before the
        // menu is checked closed.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(activity.moreMenu.isShowing());
    }
}
