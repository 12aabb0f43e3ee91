package net;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class UrlUtils {

    /** The query parameters of uri in order, names and values decoded with charset; a name without "=" has "" as value. */
    public static List<Pair<String, String>> parseQuery(URI uri, String charset) throws UnsupportedEncodingException {
        List<Pair<String, String>> params = new ArrayList<>();
        String query = uri.getRawQuery();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.add(new Pair<>(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset)));
        }
        return params;
    }
}
