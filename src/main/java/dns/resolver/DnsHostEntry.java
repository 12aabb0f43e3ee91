/*
 * Pairs one host's resolver with a fallback picker, and both use the same executor. getAddress
 * takes the resolver's first current address and asks the picker only when the resolver returns an
 * empty list. updateIps feeds the picker, and refresh starts a resolver refresh.
 */
package dns.resolver;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * DNS entry for a single host
 */
public class DnsHostEntry {
    public final HostIpResolver resolver;
    public final FallbackIpPicker picker;
    public final ExecutorService executor;

    public DnsHostEntry(String host, ExecutorService executor, int ttl, int ipLimitMode) {
        super();
        this.executor = executor;
        this.resolver = new HostIpResolver(host, ttl, ipLimitMode);
        this.picker = new FallbackIpPicker(ipLimitMode);
    }

    public void updateIps(List ips) {
        this.picker.updateIps(executor, ips);
    }

    public HostIpResolver getResolver() {
        return this.resolver;
    }

    public InetAddress getAddress() {
        List addressList = resolver.getIps();
        if (addressList.size() > 0) {
            // The resolver's list is empty once its cache is stale or the local IPv4 has changed,
            // and that is what sends control to the picker.
            return (InetAddress)addressList.get(0);
        }
        return picker.getAddress();
    }

    public void refresh() {
        resolver.refresh(executor);
    }
}
