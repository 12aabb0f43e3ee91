/*
 * Receives the result of uploading one encrypted packet. Success only logs. Failure writes the
 * returned bytes to the encrypt store under the table name, where the next reportCacheData chain
 * picks them up for another upload.
 */
package report;

import callback.UploadCallback;

import util.Logger2;
import util.ReportStore;

public final class EncryptReportCallback implements UploadCallback {
    public final String tableName;
    public final StatsReporter reporter;

    public EncryptReportCallback(StatsReporter reporter, String tableName) {
        this.reporter = reporter;
        this.tableName = tableName;
    }

    @Override
    public final void onSuccess() {
        Logger2.info("上报加密数据成功：" + tableName);
    }

    @Override
    public final void onFailure(byte[] data) {
        ReportStore.save(StatsReporter.getContext(reporter), "encrypt", tableName, data);
        Logger2.info("上报加密数据失败：" + tableName);
    }
}
