/*
 * Reports how a source's set-up went: a failure code and message, or the ready item.
 */
package com.fenvezo.polyunion.listener;

import com.fenvezo.polyunion.AdLoopRequestInfo;

public interface InitCallback {
    void fail(int code, String message);
    void success(AdLoopRequestInfo.AdSourceItem ad);
}
