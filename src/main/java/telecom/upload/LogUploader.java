/*
 * Buffers JSON log entries and uploads them in the background. submitLogs reads a stored level,
 * and -2 stops it there. uploadAsync then merges the entries left in LogCache with the new list,
 * filtered by level, keeps at most ten, and posts them after Helper encoding and URL encoding. It
 * clears the cache when the reply's code is 0, and otherwise writes the queue back for a later
 * attempt. setLogLevelByName maps OFF to -2, ERROR to -1 and any other name to 0; at -1 only
 * entries whose checked int field is non-zero are kept.
 */
package telecom.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.Helper;
import cn.com.chinatelecom.account.api.session.g_2;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogUploader extends cn.com.chinatelecom.account.api.d.a_2 {
    /**
     * Writes back at most eleven entries. count rises after each entry that is kept or fails to
     * parse, and the loop stops once it passes 10; entries skipped at level -1 are not counted. An
     * empty array or a Helper failure leaves LogCache as it was.
     */
    public static void saveQueue(Context context, Queue<String> queue, int logLevel) {
        JSONArray array = new JSONArray();
        String encrypted = "";
        if (!(queue == null || queue.isEmpty())) {
            Iterator<String> it = queue.iterator();
            int count = 0;
            while (it.hasNext()) {
                String next = it.next();
                try {
                    JSONObject object = new JSONObject(next);
                    if (logLevel == -1 && object.getInt("") == 0) {
                        continue;
                    } else {
                        array.put(object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                count++;
                if (count > 10) {
                    break;
                }
            }
        }
        if (array.length() > 0) {
            try {
                encrypted = Helper.eneulret(array.toString());
            } catch (Exception e) {
                e.printStackTrace();
                encrypted = null;
            }
        }
        if (!TextUtils.isEmpty(encrypted)) {
            LogCache.write(context, encrypted);
        }
    }

    public static synchronized Queue<String> restoreQueue(Context context, List<String> list, int logLevel) {
        ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
        String stored = LogCache.read(context);
        if (!TextUtils.isEmpty(stored)) {
            String decoded = new String(Helper.dneulret(cn.com.chinatelecom.account.api.a.c_2.a(stored)));
            // A JSON parse failure is caught before the cache is cleared, so the stored text stays
            // for a later attempt.
            try {
                JSONArray array = new JSONArray(decoded);
                // index <= 10 reads at most eleven stored entries.
                for (int index = 0; index < array.length() && index <= 10; index++) {
                    JSONObject object = array.getJSONObject(index);
                    if (object != null) {
                        queue.add(object.toString());
                    }
                }
                // Emptied once read; old entries survive only if the upload fails and saveQueue
                // writes them again.
                LogCache.write(context, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Level -1 adds new entries whose checked int is non-zero, and level 0 adds them all; any
        // other level adds none of the new list.
        if (logLevel == -1) {
            for (String item : list) {
                try {
                    if (new JSONObject(item).getInt("") != 0) {
                        queue.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (logLevel == 0) {
            queue.addAll(list);
        }
        // poll removes from the head, so the oldest stored entries go first. For example, 8
        // restored plus 5 new gives 13, and the first 3 are dropped.
        while (queue.size() > 10) {
            queue.poll();
        }
        return queue;
    }

    public static void clearStoredQueue(Context context) {
        LogCache.write(context, "");
    }

    /**
     * Returns the server reply from postPayload, not the body, and an empty string when no entry
     * parses. If encoding throws, the empty-array text is posted instead.
     */
    public static String buildRequestBody(Context context, Queue<String> queue) {
        JSONArray array = new JSONArray();
        String encoded = array.toString();
        if (!queue.isEmpty()) {
            Iterator<String> it = queue.iterator();
            while (it.hasNext()) {
                try {
                    array.put(new JSONObject(it.next()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (array.length() <= 0) {
            return "";
        }
        String json = array.toString();
        if (!TextUtils.isEmpty(json)) {
            try {
                encoded = URLEncoder.encode(Helper.guulam(context, json), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return postPayload(context, encoded);
    }

    public static void submitLogs(Context context, List<String> list) {
        // Level -2 turns uploads off entirely.
        int level = getLogLevel(context);
        if (level == -2) {
            return;
        }
        uploadAsync(context, list, level);
    }

    public static void uploadAsync(final Context context, final List<String> list, final int logLevel) {
        cn.com.chinatelecom.account.api.d.a_2.a(new Runnable() {
            @Override
            public void run() {
                try {
                    Queue queue = LogUploader.restoreQueue(context, list, logLevel);
                    if (queue.isEmpty()) {
                        return;
                    }
                    String requestBody = LogUploader.buildRequestBody(context, queue);
                    JSONObject response = null;
                    int code = -1;
                    try {
                        if (!TextUtils.isEmpty(requestBody)) {
                            // The reply must be JSON with an int code. Code 0 counts as delivered;
                            // any other code, a parse error or an empty reply saves the entries
                            // again.
                            response = new JSONObject(requestBody);
                            code = response.getInt("code");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response == null || code != 0) {
                        LogUploader.saveQueue(context, queue, logLevel);
                    } else {
                        LogUploader.clearStoredQueue(context);
                        queue.clear();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public static String postPayload(Context context, String str) {
        return LogRequest.post(context, g_2.c(), str);
    }

    public static void setLogLevel(Context context, int level) {
        try {
            cn.com.chinatelecom.account.api.e.c_2.a(context, "", level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getLogLevel(Context context) {
        try {
            // Any failure reading the setting gives level 0, which uploads every entry.
            return cn.com.chinatelecom.account.api.e.c_2.b(context, "", 0);
        } catch (Throwable t) {
            t.printStackTrace();
            return 0;
        }
    }

    /**
     * This and the next three methods pass their arguments unchanged to the methods above.
     */
    public static String buildEncodedPayload(Context mContext, Queue queue) {
        return buildRequestBody(mContext, queue);
    }

    public static Queue loadQueue(Context mContext, List list, int level) {
        return restoreQueue(mContext, list, level);
    }

    public static void clearCache(Context mContext) {
        clearStoredQueue(mContext);
    }

    public static void retryQueue(Context mContext, Queue queue, int level) {
        saveQueue(mContext, queue, level);
    }

    public static void setLogLevelByName(Context context, String str) {
        int level = 0;
        // Names are matched exactly and case-sensitively; null or any other name stores 0.
        if ("OFF".equals(str)) {
            level = -2;
        } else if ("ERROR".equals(str)) {
            level = -1;
        }
        setLogLevel(context, level);
    }
}
