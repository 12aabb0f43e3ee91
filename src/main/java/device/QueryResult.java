/*
 * Result holder with a status code, message, url and a list of names.
 */
package device;

import java.util.List;

public final class QueryResult {
    /**
     * 状态码
     */
    public int code = -1;
    /**
     * 消息
     */
    public String message;
    public String url;
    public List<String> names;
}
