/*
 * Final link of the stored-report upload chain: once the encrypt store upload finishes, it starts
 * the batch upload and hands it the caller's original completion.
 */
package report;

import callback.Completion;

public final class BatchReportChainStep implements Completion {
    public final CacheReportChain chain;

    public BatchReportChainStep(CacheReportChain chain) {
        this.chain = chain;
    }

    @Override
    public final void onComplete() {
        StatsReporter.reportBatchCallback(chain.reporter, chain.completion);
    }
}
