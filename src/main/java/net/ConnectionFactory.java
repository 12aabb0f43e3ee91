package net;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens HTTP(S) connections for the cloud-play client (com.yd.yunapp HttpExecutor).
 */
public class ConnectionFactory {

    public static HttpURLConnection openConnection(Context context, String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
