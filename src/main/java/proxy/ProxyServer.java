/*
 * Serves proxy requests on sockets through a per-cache-key ProxyCore backed by a file cache,
 * creating the core on demand and shutting it down when no request is using it. processRequest
 * ensures the core exists, counts itself in refCount while the core processes the request, and
 * releases in a finally block. Cache progress reported by each core goes to one
 * MainThreadDispatcher, which repackages it as a Message on the main looper. That message is then
 * passed to every listener in the shared listeners list.
 */
package proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tanjinc.omgvideoplayer.cache.ProxyException;

import cache.FileCache;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyServer {
    /**
     * The one dispatcher is attached to every core that createServer builds, so listeners keep
     * receiving progress across core restarts.
     */
    public final CacheListener handler;
    public final ProxyConfig config;
    /**
     * Null once the last request has released it, and recreated by ensureServer on the next
     * request.
     */
    public volatile ProxyCore proxyServer;
    public final String cacheKey;
    /**
     * Counts requests currently inside processRequest, and it decides in releaseServer when the
     * core is shut down.
     */
    public final AtomicInteger refCount = new AtomicInteger(0);
    /**
     * Copy-on-write, so the main-thread loop in handleMessage can iterate while listeners are
     * added or removed elsewhere.
     */
    public final List<CacheListener> listeners = new CopyOnWriteArrayList<>();

    public int getRefCount() {
        return this.refCount.get();
    }

    public ProxyServer(String cacheKey, ProxyConfig config) {
        this.cacheKey = Checks.notNull(cacheKey);
        this.config = Checks.notNull(config);
        this.handler = new MainThreadDispatcher(cacheKey, this.listeners);
    }

    /**
     * Synchronized so two concurrent first requests do not each build a core.
     */
    public final synchronized void ensureServer() throws ProxyException {
        this.proxyServer = this.proxyServer == null ? createServer() : this.proxyServer;
    }

    // Shuts the server down once the last request has finished
    public final synchronized void releaseServer() {
        // With two overlapping requests the count goes 2 -> 1, which keeps the core, then 1 -> 0,
        // which shuts it down and clears the field.
        if (this.refCount.decrementAndGet() <= 0) {
            this.proxyServer.shutdown();
            this.proxyServer = null;
        }
    }

    /**
     * The source info comes from the config's length and type, and the FileCache sits at the file
     * the config assigns to this key, capped by maxCacheSize.
     */
    public final ProxyCore createServer() throws ProxyException {
        SourceInfo sourceInfo = new SourceInfo(this.cacheKey, this.config.sourceLength, this.config.sourceType);
        FileCache fileCache = new FileCache(this.config.getCacheFile(this.cacheKey), this.config.maxCacheSize);
        ProxyCore server = new ProxyCore(sourceInfo, fileCache);
        server.addListener(this.handler);
        return server;
    }

    public void processRequest(ProxyRequest request, Socket socket) throws ProxyException, IOException {
        ensureServer();
        try {
            // Incrementing inside the try pairs every increment with the decrement in the finally;
            // exceptions from process still propagate after the release.
            this.refCount.incrementAndGet();
            this.proxyServer.process(request, socket);
        } finally {
            releaseServer();
        }
    }

    // Forwards cache progress updates to the listeners on the main thread
    public static final class MainThreadDispatcher extends Handler implements CacheListener {
        public final String cacheKey;
        public final List<CacheListener> listeners;

        public MainThreadDispatcher(String cacheKey, List<CacheListener> listeners) {
            // Binding to the main looper makes handleMessage run on the main thread no matter
            // which thread calls dispatchUpdate.
            super(Looper.getMainLooper());
            this.cacheKey = cacheKey;
            this.listeners = listeners;
        }

        @Override
        public void dispatchUpdate(File cacheFile, String sourcePath, int percentsAvailable) {
            // The percentage travels in arg1 and the file in obj; sourcePath is not carried, and
            // handleMessage passes this dispatcher's cacheKey in its place.
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = cacheFile;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            for (CacheListener listener : this.listeners) {
                listener.dispatchUpdate((File) msg.obj, this.cacheKey, msg.arg1);
            }
        }
    }
}
