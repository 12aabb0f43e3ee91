/*
 * Adds a cached IP for the request's host as the dns_cache_ip extra when the cache reports it
 * usable. The request is then passed on, and the cache entry for the URL host is refreshed after
 * any response with a positive code. URL hosts that are already IP literals skip both the lookup
 * and the refresh.
 */
package app.http3;

import java.io.IOException;

import dns.DnsCache;
import http.Interceptor;
import http.Request;
import http.Response;
import internal.HttpUtils;
import internal.RealChain;

/**
 * 域名 IP 地址缓存
 */

public final class DnsCacheInterceptor
        implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain)
            throws IOException {
        DnsCache dnsCache = ((RealChain) chain).getDnsCache();
        Request request = chain.request();
        String host = request.getHost();
        String urlHost = request.getUrl().getHost();
        // The cache is read with request.getHost(), while the IP-literal check and the update use
        // the URL's host.
        if (!HttpUtils.isIpAddress(urlHost)) {
            String cachedIp = dnsCache.getCachedIp(host);
            if (dnsCache.isAvailable(host, cachedIp)) {
                request.getExtras().put("dns_cache_ip", cachedIp);
            }
        }
        Response response = chain.proceed(request);
        if (response.getCode() > 0 && !HttpUtils.isIpAddress(urlHost)) {
            dnsCache.update(urlHost);
        }

        return response;
    }

}
