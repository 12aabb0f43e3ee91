/*
 * Wraps one chain call in a retry loop that moves each attempt between the request's master host,
 * its backup hosts and a DNS-resolved IPv4 address, and passes each rebuilt request down the
 * chain. A step counter picks the target for each pass. Failed responses and thrown exceptions
 * both count toward maxRetryCount and wait an interval that grows by a fixed amount each time.
 * cancel sets a volatile flag that the loop checks at the top of each pass, so another thread can
 * stop it. The interval and the flag live on the instance and are not reset per call, so they
 * carry over between intercept calls.
 */
package app.http3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import net.dns.DnsCache;
import net.jalvovia.Callback2;
import net.jalvovia.Interceptor;
import net.jalvovia.RealCall;
import net.jalvovia.Request;
import net.jalvovia.Response2;
import net.jalvovia.RetryConfig;
import net.jalvovia.util.HttpLog;
import net.jalvovia.util.HttpUtils;
import net.jalvovia.util.RealChain;

public class RetryingHttpInterceptor implements Interceptor {

    public final int maxRetryCount;
    public final int initialRetryInterval;
    public final int backoffMultiplier;

    /**
     * Nothing ever clears this flag, so once it is set every later intercept on this instance
     * throws CancellationException straight away.
     */
    public volatile boolean cancelled;
    /**
     * This is the wait in milliseconds before the next retry. It starts at initialRetryInterval
     * and only grows, even across calls.
     */
    public int currentRetryInterval;

    /**
     * Negative config values are clamped to 0, so a maxRetryCount of 0 means exactly one request
     * with no retry.
     */
    public RetryingHttpInterceptor(RetryConfig retryConfig) {
        this.maxRetryCount = Math.max(0, retryConfig.getMaxRetryCount());
        this.initialRetryInterval = Math.max(0, retryConfig.getInitialRetryInterval());
        this.backoffMultiplier = Math.max(0, retryConfig.getBackoffMultiplier());
        this.currentRetryInterval = this.initialRetryInterval;
    }

    @Override
    public Response2 intercept(Chain chain) {
        Response2 response = null;
        Request request = chain.request();
        RealChain rc = (RealChain) chain;
        DnsCache dnsCache = rc.dnsCache();
        RealCall realCall = (RealCall) rc.call();

        int step = 0;
        Exception ex = null;
        boolean occursUnknownHost = false;

        int retryCount = 0;

        // Step 0 selects the master host, so only positions 1 to size-1 of this list are ever used
        // as backup hosts.
        List<String> backupHosts = new ArrayList<>(request.backupHosts());

        String masterHost = request.host();
        String url = request.url().toString();

        String hostIp = dnsCache.resolveIpv4(masterHost);

        Request newRequest;

        String currentHost = masterHost;

        boolean tryBackupIp = false;

        // A step of -1 sends the first pass into the IP branch, because -1 is neither 0 nor in the
        // range 1 to size-1.
        if (!"".equals(hostIp)) {
            boolean isCached = dnsCache.isCached(masterHost, hostIp);
            if (!isCached) {
                // 没有ip的本地有效缓存，就使用域名
                step = 0;
            } else {
                // 有ip的本地有效缓存，就使用ip
                step = -1;
            }
        } else {
            // 解析不到ip，就使用域名
            step = 0;
        }

        while (!cancelled) {
            try {
                Request.Builder builder = request.newBuilder();

                // With two backup hosts and a cold cache the targets run: master, backup 1, IP
                // branch (step 2 equals size), then master again.
                if (step == 0) {

                    HttpLog.debug("Use master host to start a Http request - " + currentHost);
                    newRequest = builder.url(masterHost)
                            .param("http_url", url)
                            .param("master_host", masterHost)
                            .param("host", masterHost)
                            .param("host_ip_source", "0")
                            .param("retry_count", Integer.toString(retryCount))
                            .build();
                } else if (step > 0 && step < backupHosts.size()) {

                    currentHost = backupHosts.get(step);
                    HttpLog.debug("Use backup host to start a Http request - " + currentHost);
                    newRequest = builder.url(currentHost)
                            .param("http_url", url)
                            .param("master_host", masterHost)
                            .param("host", currentHost)
                            .param("host_ip_source", "1")
                            .param("retry_count", Integer.toString(retryCount))
                            .build();
                } else {
                    HttpLog.debug("Try to use ip direct connection");
                    // The address is resolved again on every IP pass rather than reusing the first
                    // lookup.
                    hostIp = dnsCache.resolveIpv4(masterHost);
                    if ("".equals(hostIp)) {
                        // 解析不到ip，下次改用主域名
                        HttpLog.debug("Ipv4 not found");
                        // This switch sends no request, so it neither counts as a retry nor waits.
                        step = 0;
                        continue;
                    } else {
                        String hostIpSource;
                        boolean isCached = dnsCache.isCached(masterHost, hostIp);
                        if (isCached) {
                            hostIpSource = "2";
                            HttpLog.debug("Use dns cache to start a Http request - " + hostIp);
                        } else {
                            hostIpSource = "3";
                            HttpLog.debug("Use backup ip to start a Http request - " + hostIp);
                            // The flag stays set for the whole call, so the returned response is
                            // tagged try_backup_ip even if a later target answered.
                            tryBackupIp = true;
                        }
                        // The URL points at the raw address, while the Host header keeps the
                        // master host name.
                        newRequest = builder.url(hostIp)
                                .removeHeader("host")
                                .header("Host", masterHost)
                                .param("http_url", url)
                                .param("master_host", masterHost)
                                .param("host_ip", hostIp)
                                .param("host_ip_source", hostIpSource)
                                .param("retry_count", Integer.toString(retryCount))
                                .build();
                    }
                }

                // The step advances before sending, so the next pass moves on even if proceed
                // throws. Any value past size wraps to 0, so a start of -1 goes next to 0.
                step++;
                if (step > backupHosts.size()) {
                    step = 0;
                }

                response = rc.proceed(newRequest);

                // 返回码不大于0且不是-2时重试
                if (response.getCode() <= 0 && response.getCode() != -2) {

                    // When retries run out, a failed response is returned as is. If an earlier try
                    // threw, an error built from that exception replaces the response.
                    if (retryCount >= maxRetryCount) {

                        if (ex != null) {
                            response = new Response2.Builder()
                                    .setCode(cancelled ? -2 : -1)
                                    .setMessage(ex.getMessage())
                                    .setBody(request)
                                    .putExtra("original_exception", ex.getClass().getSimpleName())
                                    .putExtra("original_exception_message", ex.getMessage())
                                    .putExtra("stack_trace", HttpUtils.stackTraceOf(ex))
                                    .putExtra("host_ip", HttpUtils.hostIpOf(ex.getMessage()))
                                    .build();
                        }
                    } else {

                        // Code -6 sets the unknown-host flag, which stays set for the rest of this
                        // call.
                        if (response.getCode() == -6) {
                            occursUnknownHost = true;
                        }

                        // Setting step to size sends the next pass into the IP branch. After that,
                        // step wraps to 0.
                        if (occursUnknownHost) {
                            // 一旦发生了unknown的错误，就不再去试它了
                            step = backupHosts.size();
                        }

                        // Each failed response that will be retried is passed to the call's
                        // callback before the wait, so the callback may see several responses for
                        // one call.
                        Callback2 callback2 = realCall.callback();
                        if (callback2 != null) {
                            callback2.onResponse(realCall, response);
                        }

                        HttpLog.debug("Waiting for " + currentRetryInterval + "ms");
                        if (currentRetryInterval > 0) {
                            // An interrupt here is caught below like any other exception and
                            // counts as a failed try.
                            Thread.sleep(currentRetryInterval);
                        }

                        // 下次重试的时间间隔
                        if (backoffMultiplier > 0) {
                            // The growth is linear: with an initial interval of 500 and a
                            // multiplier of 2, the waits are 500, 1500, then 2500 ms. The compound
                            // assignment narrows the long back to int.
                            currentRetryInterval +=  (long) initialRetryInterval * backoffMultiplier;
                        }
                        HttpLog.debug("Next retry interval is " + currentRetryInterval + "ms");

                        retryCount++;
                        HttpLog.debug("Try again, the current retry count is " + retryCount);

                        continue;
                    }
                }

            } catch (Exception e) {
                // Kept for the final error response. A thrown try is counted and waited on like a
                // failed response, and once retries run out it becomes the returned error.
                ex = e;
                HttpLog.error(e.getMessage());
                if (retryCount < maxRetryCount) {
                    try {
                        if (currentRetryInterval > 0) {
                            Thread.sleep(currentRetryInterval);
                        }
                    } catch (InterruptedException ie) {
                        // This restores the interrupt status, but the loop still goes on to retry.
                        Thread.currentThread().interrupt();
                    }
                    if (backoffMultiplier > 0) {
                        currentRetryInterval +=  (long) initialRetryInterval * backoffMultiplier;
                    }
                    retryCount++;
                    continue;
                }
                // The code is -2 if cancel was called meanwhile and -1 otherwise. host_ip is
                // derived from the exception's message.
                response = new Response2.Builder()
                        .setCode(cancelled ? -2 : -1)
                        .setMessage(ex.getMessage())
                        .setBody(request)
                        .putExtra("original_exception", ex.getClass().getSimpleName())
                        .putExtra("original_exception_message", ex.getMessage())
                        .putExtra("stack_trace", HttpUtils.stackTraceOf(ex))
                        .putExtra("host_ip", HttpUtils.hostIpOf(ex.getMessage()))
                        .build();
            }

            // These tags are added to every returned response, whether it succeeded or failed.
            if (tryBackupIp) {
                response.getExtras().put("try_backup_ip", Boolean.toString(true));
            }

            if (occursUnknownHost) {
                response.getExtras().put("occurs_unknown_host", Boolean.toString(true));
            }

            return response;
        }

        // This line is reached only when the flag is seen at the top of a pass, so a cancel during
        // a sleep or request takes effect only after it ends.
        throw new CancellationException("Canceled");
    }

    public final void cancel() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
