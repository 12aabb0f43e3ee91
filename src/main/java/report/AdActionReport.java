package report;

import android.content.ContentValues;

import reporting.Reporter;

/**
 * What happened to an ad of the mini-game SDK (requested, shown, clicked, closed, failed...): the
 * game or scene, the ad code id, its title, the action, the ad place and style and the platform,
 * sent to the SDK's statistics as one "gamesdk_ad" event.
 */
public class AdActionReport {

    public void report(String gameName, String codeId, String title, byte action, String adPlace,
                       String scene, String adStyle, String platform) {
        ContentValues values = new ContentValues();
        values.put("game_name", gameName);
        values.put("code_id", codeId);
        values.put("title", title);
        values.put("action", action);
        values.put("ad_place", adPlace);
        values.put("scene", scene);
        values.put("ad_style", adStyle);
        values.put("platform", platform);
        Reporter.report("gamesdk_ad", values, false);
    }
}
