/*
 * Callback that receives a game id, open time, app type and report source.
 */
package cmgame.sdk;

public interface ReportCallback {

  void onReport(String gameId, int openTime, int appType, String reportSource);
}
