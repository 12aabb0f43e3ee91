/*
 * Stand-in for China Telecom's auth SDK log entry of one request (see f_2): id, result, message, data
 * and end time, written out as JSON.
 */
package cn.com.chinatelecom.account.api.e;

import org.json.JSONArray;
import org.json.JSONObject;

public class e_2 {
    private final String id;
    private final long startTime = System.currentTimeMillis();
    private long endTime;
    private int result;
    private String message = "";
    private String detail = "";
    private final JSONArray data = new JSONArray();

    public e_2(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }

    public e_2 a(int result) {
        this.result = result;
        return this;
    }

    public void b() {
        endTime = System.currentTimeMillis();
    }

    public e_2 d(String detail) {
        this.detail = detail;
        return this;
    }

    public e_2 e(String message) {
        this.message = message;
        return this;
    }

    public void g(String item) {
        data.put(item);
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("id", id).put("result", result).put("msg", message).put("detail", detail)
                    .put("startTime", startTime).put("endTime", endTime).put("data", data).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
