/*
 * Maps host names to DnsHostEntry objects and returns each host's current IP as a string.
 * updateHost and refreshHost create the entry if it is absent, then either hand it IPs or ask it
 * to refresh. getHost and containsIp only read, and return "" or false for an unknown host. All
 * four run under the static LOCK, which every cache instance shares, so each containsKey-then-put
 * stays atomic. refreshHostAsync runs refreshHost on the executor, and every entry also gets that
 * executor for its own background work.
 */
package dns.resolver;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Cache of DNS entries by host
 */
public class DnsResolverCache {
    public static final Object LOCK = new Object();
    /**
     * The core pool is four threads per processor and the maximum is eight, so 4 processors give
     * 16 and 32.
     */
    public static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() << 2;
    public static final int MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() << 3;
    public final Map entries = new ConcurrentHashMap();
    public final ExecutorService executor;
    public final int ttl;
    public final int ipLimitMode;

    public DnsResolverCache(ExecutorService executor,
        int ttl,
        int ipLimitMode,
        boolean isDebug) {
        super();
        DnsLogger.setEnabled(isDebug);

        if (executor == null) {
            // This pool is built only when no executor is passed in. A SynchronousQueue holds no
            // tasks, so once MAX_POOL_SIZE threads are busy, AbortPolicy makes execute or submit
            // throw RejectedExecutionException. Idle threads above the core size end after 10 ms.
            this.executor =
                    new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 10L, TimeUnit.MILLISECONDS,
                        new SynchronousQueue(),
                        Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());
        } else {
            this.executor = executor;
        }
        this.ttl = ttl;
        this.ipLimitMode = ipLimitMode;
    }

    private void refreshHostTask(String host) {
        refreshHost(host);
    }

    public void updateHost(String host, List ips) {
        synchronized (LOCK) {
            DnsHostEntry entry;
            if (!this.entries.containsKey(host)) {
                entry = new DnsHostEntry(host, executor, ttl, ipLimitMode);
                this.entries.put(host, entry);
            } else {
                entry = (DnsHostEntry)this.entries.get(host);
            }

            entry.updateIps(ips);
        }
    }

    public String getHost(String host) {
        synchronized (LOCK) {
            if (this.entries.containsKey(host)) {
                InetAddress address = ((DnsHostEntry)(this.entries.get(host))).getAddress();
                if(address != null) {
                    return address.getHostAddress();
                }
            }

            // Returned when the host has no entry, or when neither the resolver nor the picker
            // yields an address.
            return "";
        }
    }

    public boolean containsIp(String host, String ip) {
        synchronized (LOCK) {
            if (!this.entries.containsKey(host)) {
                return false;
            }

            return ((DnsHostEntry)(this.entries.get(host))).getResolver().containsIp(ip);
        }
    }

    public void refreshHost(String host) {
        synchronized (LOCK) {
            DnsHostEntry entry;
            if (!this.entries.containsKey(host)) {
                entry = new DnsHostEntry(host, executor, ttl, ipLimitMode);
                this.entries.put(host, entry);
            } else {
                entry = (DnsHostEntry)this.entries.get(host);
            }

            entry.refresh();
        }
    }

    public void refreshHostAsync(final String host) {
        // A rejected task throws here in the calling thread, not inside the background work.
        executor.execute(new Runnable() {
            public void run() {
                refreshHostTask(host);
            }
        });
    }
}
