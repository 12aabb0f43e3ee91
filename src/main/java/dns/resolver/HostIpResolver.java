/*
 * Resolves one host through the system resolver and caches its public IPv4 addresses. The cache
 * holds only while the TTL, in milliseconds, has not passed and the machine's local IPv4 is
 * unchanged. refresh uses refreshState as a 0/1 guard so only one resolution is queued at a time,
 * then submits this object to the executor. run performs the lookup, filters the list, and stamps
 * the time and local IP. getIps hands back a copy while that stamp holds, and otherwise an empty
 * list.
 */
package dns.resolver;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Domain name resolution
 */
public class HostIpResolver implements Runnable {
    public final String host;
    public final List ips;
    public final AtomicReference refreshState;
    public final int ttl;
    public final int ipLimitMode;
    public long lastRefreshTime = 0L;
    public String lastResolvedIp = "0.0.0.0";

    public HostIpResolver(String host, int ttl, int ipLimitMode) {
        super();
        this.host = host;
        this.ttl = ttl;
        this.ipLimitMode = ipLimitMode;
        ips = new ArrayList();
        refreshState = new AtomicReference(0);
    }

    public static long ipToLong(String ip) {
        String[] parts = ip.split("\\.");
        return
                ((long) Integer.parseInt(parts[0]) << 24) + ((long) Integer.parseInt(parts[1]) << 16)
                        + ((long) Integer.parseInt(parts[2]) << 8) + Integer.parseInt(parts[3]);
    }

    public static String getLocalIpv4() {
        try {
            Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface)enumeration.nextElement();

                // Check up state.
                if (!networkInterface.isUp()) {
                    continue;
                } else if (networkInterface.isVirtual()) {
                    continue;
                } else if (networkInterface.isLoopback()) {
                    continue;
                }

                // Get address.
                Enumeration addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = (InetAddress)addresses.nextElement();
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            DnsLogger.logError(e.getMessage());
        }
        return "0.0.0.0";
    }

    public static boolean inRange(long ip, long start, long end) {
        return (ip >= start) && (ip <= end);
    }

    public static boolean isPrivateAddress(InetAddress inetAddress) {
        long ip = ipToLong(inetAddress.getHostAddress());
        long aBegin = ipToLong("10.0.0.0");
        long aEnd = ipToLong("10.255.255.255");
        long bBegin = ipToLong("172.16.0.0");
        long bEnd = ipToLong("172.31.255.255");
        long cBegin = ipToLong("192.168.0.0");
        long cEnd = ipToLong("192.168.255.255");
        long loopBegin = ipToLong("127.0.0.0");
        long loopEnd = ipToLong("127.255.255.255");
        // The ranges are the three private blocks plus 127/8 loopback, inclusive at both ends.
        return (inRange(ip, aBegin, aEnd) ||
                inRange(ip, bBegin, bEnd) ||
                inRange(ip, cBegin, cEnd) ||
                inRange(ip, loopBegin, loopEnd));
    }

    public boolean containsIp(String ip) {
        // An empty list returns false without taking the lock; a null ip never matches.
        if (this.ips.size() == 0) {
            return false;
        }

        synchronized (this.ips) {
            for (int i = 0; i < this.ips.size(); i++) {
                if (ip != null && ip.equals(((InetAddress)(this.ips.get(i))).getHostAddress())) {
                    return true;
                }
            }
        }

        return false;
    }

    public List getIps() {
        String localIp = HostIpResolver.getLocalIpv4();
        long cacheTime = System.currentTimeMillis() - this.lastRefreshTime;

        // With ttl 60000 and the last stamp 70000 ms ago, the result is empty. A copy is returned
        // so callers never iterate the live list.
        if (localIp.equals(this.lastResolvedIp) && cacheTime <= ttl) {
            synchronized (this.ips) {
                return new ArrayList(ips);
            }
        }

        return Collections.emptyList();
    }

    public void refresh(ExecutorService executor) {
        // Only the caller that flips the flag from 0 to 1 proceeds. The flag returns to 0 on a
        // skip, on a rejected submit, or when run finishes.
        if (refreshState.compareAndSet(0, 1)) {
            String localIp = HostIpResolver.getLocalIpv4();
            long cacheTime = System.currentTimeMillis() - this.lastRefreshTime;

            // With ttl 60000, refreshes are skipped for 30000 ms after a stamp, which leaves a
            // window to re-resolve before getIps starts returning empty.
            if (localIp.equals(this.lastResolvedIp) &&
                    lastRefreshTime != 0L &&
                    cacheTime <= ttl / 2) {
                DnsLogger.logInfo("No need to refresh localDNS");
                refreshState.set(0);
            } else {
                // Stamping before submitting lets getIps keep serving the old list while
                // resolution runs.
                this.lastResolvedIp = localIp;
                this.lastRefreshTime = System.currentTimeMillis();
                DnsLogger.logInfo("Start to refresh localDNS");
                try {
                    executor.submit(this);
                } catch (RuntimeException e) {
                    // The flag must be cleared here, or no later refresh could ever start.
                    refreshState.set(0);
                    throw e;
                }
            }
        }
    }

    @Override
    public void run() {
        try {
            if (this.host != null && this.host.length() > 0) {
                List addressList =
                    new LinkedList(Arrays.asList(InetAddress.getAllByName(this.host)));
                if (addressList.size() > 0) {

                    DnsLogger.logInfo("Resolve localDNS as follows:");
                    // Walking backwards means remove(i) does not shift unvisited indexes. Private
                    // and loopback IPv4 addresses and all IPv6 addresses are dropped.
                    for (int i = addressList.size() - 1; i >= 0; i--) {
                        InetAddress address = (InetAddress)addressList.get(i);
                        DnsLogger.logInfo(address.toString());

                        if (address instanceof Inet4Address && isPrivateAddress(address) ||
                                address instanceof Inet6Address) {
                            addressList.remove(i);
                        }
                    }

                    synchronized (this.ips) {
                        this.ips.clear();
                        // Mode 0 keeps at most the first six addresses, and other modes keep all.
                        // If filtering removed everything, the list ends up empty.
                        if (this.ipLimitMode == 0) {
                            if (addressList.size() > 6) {
                                this.ips.addAll(addressList.subList(0, 6));
                            } else {
                                this.ips.addAll(addressList);
                            }
                        } else {
                            this.ips.addAll(addressList);
                        }
                    }
                } else {
                    DnsLogger.logInfo("Not found any target ip in localDNS");
                }
            } else {
                DnsLogger.logError("Host is unavailable");
            }
        } catch (Exception e) {
            DnsLogger.logError(e.getMessage());
        } finally {
            // This also runs after a failed lookup, which leaves the previous ips in place and
            // stamps them as fresh.
            this.lastResolvedIp = HostIpResolver.getLocalIpv4();
            this.lastRefreshTime = System.currentTimeMillis();
            refreshState.set(0);
        }
    }
}
