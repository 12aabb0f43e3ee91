/*
 * Holds a POST outcome from DeviceRequestTask.postRequest: a code from 0 to 3, plus a reply line
 * or message.
 */
package app.device;

public class HttpResult {
    public int code;

    public String body;
}
