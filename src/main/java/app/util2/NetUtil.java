/*
 * Fetches the text body of a URL with a plain HTTP GET, retrying recursively until a non-empty 2xx
 * body arrives or the attempts run out.
 */
package app.util2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.log3.Log2;

public class NetUtil
{
    private static final String LOGTAG = "NetUtil";

    static public String httpGet(final String url, final int timeout, final int retry)
    {
        // A retry of 0 ends the recursion, so retry is the total number of attempts: with retry 3
        // and no usable response, attempts run with 3, 2 and 1, and the call with 0 returns null.
        if (url == null || timeout <= 0 || retry <= 0)
            return null;

        String buf = null;

        HttpURLConnection con = null;
        BufferedReader in = null;
        try {
            con = (HttpURLConnection)new URL(url).openConnection();
            // Only the connect timeout is set; reading the body has no explicit timeout.
            con.setConnectTimeout(timeout);
            con.setRequestMethod("GET");
            con.setRequestProperty("Charset", "utf8");
            con.setUseCaches(false);
            con.setDoInput(true);
            con.setDoOutput(false);
            con.connect();
            int retCode = con.getResponseCode();

            Log2.info(LOGTAG, "resCode : " + retCode);

            // Status codes 200 to 207 count as success; any other code leaves buf null and leads
            // to another attempt.
            if (retCode >= 200 && retCode <= 207) {
                final int BUFLEN = 1024;
                StringBuilder strbld = new StringBuilder();
                char[] charbuf = new char[BUFLEN]; 
                in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                while (true) {
                    final int readlen = in.read(charbuf);
                    if (readlen < 0) break;
                    if (readlen > 0) {
                        strbld.append(charbuf, 0, readlen);
                    }
                }
                // An empty body also counts as no response and is retried.
                if (strbld.length() > 0) {
                    buf = strbld.toString();
                }
            }
        }
        catch (Exception e) {
            // Exceptions are only logged at verbose level and become a retry.
            Log2.verbose(LOGTAG, e.getMessage());
        }
        finally {
            if (con != null)
                try { con.disconnect(); } catch (Exception ee) {};
            if (in != null)
                try { in.close(); } catch (Exception e) {};
        }

        // no usable response: retry with one attempt less
        if (buf == null) {
            buf = httpGet(url, timeout, retry - 1);
        }

        return buf;
    }
};
