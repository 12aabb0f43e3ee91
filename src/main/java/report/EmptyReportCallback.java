/*
 * A completion that does nothing when called; the reporter passed in is not kept.
 */
package report;

import callback.Completion;

public final class EmptyReportCallback implements Completion {
    public EmptyReportCallback(final StatsReporter reporter) {
    }

    @Override
    public final void onComplete() {
    }
}
