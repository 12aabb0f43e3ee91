/*
 * Stand-in for China Telecom's auth SDK address book: it knows no log-upload address.
 */
package cn.com.chinatelecom.account.api.session;

public class g_2 {
    public static String c() {
        return "";
    }
}
