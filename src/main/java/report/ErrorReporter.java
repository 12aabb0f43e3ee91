package report;

/**
 * A failed ad request of the mini-game SDK, as its ad classes report it; the request failures of
 * its services go through cmgame.sdk.StatsReporter.send.
 */
public class ErrorReporter {

    public static void reportError(String where, int code, String message) {
        ErrorReport.report(where, code, message);
    }
}
