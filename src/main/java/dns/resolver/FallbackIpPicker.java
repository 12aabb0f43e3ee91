package dns.resolver;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The addresses handed in for a host from outside (updateHost), used when the local resolution
 * has nothing fresh. Entries are InetAddress or IP text; mode 0 keeps the first 6, as HostIpResolver does.
 */
public class FallbackIpPicker {
    public final int ipLimitMode;
    public volatile List<InetAddress> ips = Collections.emptyList();

    public FallbackIpPicker(int ipLimitMode) {
        this.ipLimitMode = ipLimitMode;
    }

    public void updateIps(ExecutorService executor, final List given) {
        executor.execute(new Runnable() {
            public void run() {
                List<InetAddress> addresses = new ArrayList<>();
                for (Object entry : given) {
                    try {
                        addresses.add(entry instanceof InetAddress ? (InetAddress) entry : InetAddress.getByName(String.valueOf(entry)));
                    } catch (Exception e) {
                        DnsLogger.logError(e.getMessage());
                    }
                }
                if (ipLimitMode == 0 && addresses.size() > 6) {
                    addresses = addresses.subList(0, 6);
                }
                ips = addresses;
            }
        });
    }

    /** The first address handed in, or null when there is none. */
    public InetAddress getAddress() {
        List<InetAddress> current = ips;
        return current.isEmpty() ? null : current.get(0);
    }
}
