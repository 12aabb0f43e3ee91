/*
 * Stand-in for China Telecom's one-key auth SDK entry, which is not served: it holds only the context
 * the SDK's log upload reads, and nothing sets it, so no upload starts.
 */
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {
    public static Context mContext;
}
