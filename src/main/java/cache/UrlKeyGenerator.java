/*
 * Builds a cache key from a URL as the MD5 hex digest of the whole URL, followed by the URL's
 * extension when that extension is one to four characters long.
 */
package cache;

import android.text.TextUtils;

import app.util3.Md5Util;

public class UrlKeyGenerator implements KeyGenerator{
    public final String mapFileExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // 找到 '.' 且在斜杠之后 且扩展名长度不超过 4
        String ext = "";
        if(dotIndex != -1 && dotIndex > slashIndex){
            // This keeps at most four characters after the dot. For "a/b.json" (length 8, dot 3),
            // 3+6=9 > 8 keeps "json"; for "a/b.jpeg2" (length 9), 9 > 9 fails and the extension is
            // empty.
            if((dotIndex + 2 + 4) > url.length()){
                ext = url.substring(dotIndex + 1, url.length());
            }
        }

        return ext;
    }

    @Override
    public String generateKey(String url) {
        String ext = mapFileExtension(url);
        String key = Md5Util.md5Hex(url);
        if(!TextUtils.isEmpty(ext)){
            key += "." + ext;
        }
        return key;
    }
}
