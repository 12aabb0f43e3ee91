/*
 * Middle link of the upload chain started by StatsReporter.reportCacheData. After the urgent store
 * upload completes, it uploads the encrypt store and then, through BatchReportChainStep, the batch
 * store. The stores therefore go urgent, encrypt, batch, and the caller's completion is handed to
 * the batch upload.
 */
package report;

import callback.Completion;

import upload.Uploader;

import util.ReportStore;

public final class CacheReportChain implements Completion {
    public final StatsReporter reporter;
    public final Uploader uploader;
    public final Completion completion;

    public CacheReportChain(StatsReporter reporter, Uploader uploader, Completion completion) {
        this.reporter = reporter;
        this.uploader = uploader;
        this.completion = completion;
    }

    @Override
    public final void onComplete() {
        uploader.enqueueFile(ReportStore.path(StatsReporter.getContext(reporter), "encrypt"), new BatchReportChainStep(this));
    }
}
