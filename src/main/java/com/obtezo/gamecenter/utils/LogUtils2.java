/*
 * Logging helpers. printLog returns early unless DebugConfig.enabled, and getExceptionSummary
 * turns a throwable into one line made from the first three lines of its printed stack trace.
 */
package com.obtezo.gamecenter.utils;

import debug.DebugConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils2 {

    public static void printLog(String tag, String method, String msg) {
        if (!DebugConfig.enabled) {
            return;
        }

        // On Android's stack layout, index 3 skips the stack-walking frames and printLog itself,
        // landing on the caller.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
        new StringBuilder().append("[").append(tag).append("]")
                .append(ste.getLineNumber()).append(" line|")
                .append(method).append("():")
                .append(msg);
    }

    // 取异常堆栈的前三行作为摘要
    public static String getExceptionSummary(Throwable exception) {
        String msg = "";
        if (exception == null) {
            msg = "exception is null";
        } else {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            try {
                exception.printStackTrace(new PrintWriter(sw));
                String stack = sw.toString();

                int cur = -1;
                for (int i = 0; i < 3; i++) {
                    // Each pass finds the next newline, so "A\nB\nC\nD" gives cur 5 and the
                    // summary "A B C". With fewer than three newlines, cur becomes -1 and the
                    // result is "unknown error".
                    cur = stack.indexOf("\n", cur + 1);
                    if (cur == -1) {
                        break;
                    }
                }

                if (cur > 0) {
                    msg = stack.substring(0, cur);
                    msg = msg.replaceAll("[\\t\\n\\r]", " ");
                } else {
                    msg = "unknown error";
                }
            } catch (Throwable ignored) {
                msg = "unknown error";
            } finally {
                try {
                    pw.close();
                    sw.close();
                } catch (Throwable ignored) {
                }
            }
        }

        return msg;
    }
}
