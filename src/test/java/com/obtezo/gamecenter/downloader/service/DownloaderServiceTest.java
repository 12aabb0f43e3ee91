/*
 * Runs DownloaderService in the test's own process against a MarketServer started for each test,
 * and checks what lands in the download directory. setUp clears the process's manager singletons,
 * finds the catalog entry for PACKAGE and starts the service with download_path pointing at dir.
 * It then registers a callback through the service's IPC interface that appends every transfer
 * update's status and error code. Each test adds one DownloadRequest and waits on the latch that
 * the first status 108 or 109 releases. It then checks the last recorded status (108 on the runs
 * that succeed, 109 on those that fail) and the files. The resume tests first store saved ranges
 * through DownloadDao.
 */
package com.obtezo.gamecenter.downloader.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;

import com.obtezo.gamecenter.downloader.model.DownloadRequest;
import com.obtezo.gamecenter.downloader.model.DownloadTransferModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.download7.DownloadDao;
import app.download7.DownloadTask;
import app.download8.DownloadTaskIdStore;
import downloader.ipc.DownloadCallback;
import downloader.ipc.DownloadIpcService;
import marketserver.MarketServer;

/** The download process: a file of the market stand-in fetched in ranged segments to the storage path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloaderServiceTest {

    /**
     * Must match a catalog entry's pName, or entry is never set.
     */
    private static final String PACKAGE = "com.example.gc.blocks";

    private MarketServer server;
    private JSONObject entry;
    private File dir;
    private DownloadIpcService service;
    /**
     * The test thread reads these lists while the callback appends to them, which
     * CopyOnWriteArrayList allows without locking.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();
    private final List<Integer> errors = new CopyOnWriteArrayList<>();
    /**
     * A count of one means the first terminal status opens the latch; later updates are still
     * appended to the lists.
     */
    private final CountDownLatch finished = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // The download process keeps its managers for its lifetime; each test is a new process.
        com.obtezo.gamecenter.downloader.DownloadManager.instance = null;
        app.download7.DownloadManager.INSTANCE = null;
        // A server for each test, stopped in tearDown, so url() points at this instance.
        server = MarketServer.start(0);
        JSONArray apps = new JSONObject(new String(read(getClass().getResourceAsStream("/marketserver/catalog.json")), "UTF-8")).getJSONArray("apps");
        // If several entries share the package, the last match wins.
        for (int i = 0; i < apps.length(); i++) {
            if (PACKAGE.equals(apps.getJSONObject(i).getString("pName"))) {
                entry = apps.getJSONObject(i);
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        dir = new File(context.getExternalFilesDir(null), "download");
        dir.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Total, free and available are each 1 << 20 blocks; at Robolectric's 4096-byte blocks
        // that is 4 GB, far more than the file needs.
        ShadowStatFs.registerStats(dir, 1 << 20, 1 << 20, 1 << 20);

        Intent intent = new Intent(context, DownloaderService.class).putExtra("download_path", dir.getPath());
        // The start command carrying download_path is delivered before onBind, so the service
        // knows its target directory when tasks arrive.
        DownloaderService downloader = Robolectric.buildService(DownloaderService.class, intent).create().startCommand(0, 1).get();
        service = DownloadIpcService.DownloadIpcStub.asInterface(downloader.onBind(intent));
        service.registerCallback(new DownloadCallback.DownloadCallbackStub() {
            @Override
            public void onStatusChanged(int status) {
            }

            @Override
            public void onTransferUpdate(DownloadTransferModel model) {
                statuses.add(model.getStatus());
                errors.add(model.getErrorCode());
                // Success and failure both end the wait; each test asserts which one came last.
                if (model.getStatus() == 108 || model.getStatus() == 109) {
                    finished.countDown();
                }
            }
        }.asBinder());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadsTheFileToTheStoragePathWithTheCatalogMd5() throws Exception {
        // Files are named package_verCode, with .apk for the result and .apk.tmp while
        // downloading.
        String name = PACKAGE + "_" + entry.getLong("verCode");
        service.addTask(request(name));

        assertTrue(finished.await(30, TimeUnit.SECONDS));
        assertEquals(108, (int) statuses.get(statuses.size() - 1));
        File apk = new File(dir, name + ".apk");
        assertEquals(entry.getLong("size"), apk.length());
        assertEquals(entry.getString("md5"), md5(Files.readAllBytes(apk.toPath())));
        // The temp file is gone once the download completes.
        assertTrue(!new File(dir, name + ".apk.tmp").exists());
    }

    @Test
    public void anInterruptedDownloadGoesOnFromItsSavedRanges() throws Exception {
        String name = PACKAGE + "_" + entry.getLong("verCode");
        Context context = RuntimeEnvironment.getApplication();
        // The test relies on request() getting this same id for the same package and version, so
        // the rows inserted below belong to the task it adds.
        int taskId = DownloadTaskIdStore.getOrCreateTaskId(context, PACKAGE, entry.getLong("verCode") + "");
        long size = entry.getLong("size");
        // For a size of 30000, part is 10000 and the ranges are 0–10010, 10000–20010 and
        // 20000–30000, each with 1000 bytes done.
        long part = size / 3;
        long done = 1000;
        // What an interrupted run leaves: the three ranges with 1000 bytes each finished, and the
        // temp file holding those bytes (marked here so a fresh download would overwrite them).
        DownloadDao dao = new DownloadDao(context);
        try (RandomAccessFile temp = new RandomAccessFile(new File(dir, name + ".apk.tmp"), "rw")) {
            for (int i = 0; i < 3; i++) {
                long start = part * i;
                long end = i == 2 ? size : start + part + 10;
                dao.insert(new DownloadTask(i, taskId, url(), start, end, done, size));
                temp.seek(start);
                // A thousand fill bytes are written at each range's start, where the engine should
                // find them already downloaded.
                temp.write(marks((int) done));
            }
        }

        service.addTask(request(name));

        assertTrue(finished.await(30, TimeUnit.SECONDS));
        assertEquals(108, (int) statuses.get(statuses.size() - 1));
        byte[] file = Files.readAllBytes(new File(dir, name + ".apk").toPath());
        // The served file is read directly to compare against the bytes the engine fetched after
        // resuming.
        byte[] served = read(new URL(url()).openStream());
        assertEquals(size, file.length);
        for (int i = 0; i < 3; i++) {
            int start = (int) (part * i);
            // Each range ends 10 bytes into the next, so the first 11 bytes of a range come again
            // from the one before it.
            byte[] kept = new byte[(int) done - 11];
            // With part 10000, range 1 must keep fill bytes from 10011 to 10999.
            System.arraycopy(file, start + 11, kept, 0, kept.length);
            assertArrayEquals(marks(kept.length), kept);
            byte[] rest = new byte[(int) (part - done)];
            byte[] expected = new byte[rest.length];
            // Bytes from start + done up to start + part must match the server's, e.g. 11000 to
            // 19999 for range 1.
            System.arraycopy(file, start + (int) done, rest, 0, rest.length);
            System.arraycopy(served, start + (int) done, expected, 0, expected.length);
            assertArrayEquals(expected, rest);
        }
    }

    @Test
    public void aResumedDownloadOfAFileTheMarketNoLongerHasFailsAtOnce() throws Exception {
        String name = PACKAGE + "_" + entry.getLong("verCode");
        Context context = RuntimeEnvironment.getApplication();
        int taskId = DownloadTaskIdStore.getOrCreateTaskId(context, PACKAGE, entry.getLong("verCode") + "");
        long size = entry.getLong("size");
        long part = size / 3;
        // The saved ranges of an interrupted download whose file the market has since removed.
        String gone = server.url() + "download/com.example.gc.gone.apk";
        DownloadDao dao = new DownloadDao(context);
        // An empty temp file goes with the saved rows, so the task is taken up as a resumed
        // download.
        new File(dir, name + ".apk.tmp").createNewFile();
        for (int i = 0; i < 3; i++) {
            long start = part * i;
            dao.insert(new DownloadTask(i, taskId, gone, start, i == 2 ? size : start + part + 10, 1000, size));
        }

        // Built directly rather than through request(), so the task uses the missing URL.
        service.addTask(new DownloadRequest(taskId, gone, dir.getPath(), PACKAGE, name, size, false, 0));

        assertTrue(finished.await(30, TimeUnit.SECONDS));
        assertEquals(109, (int) statuses.get(statuses.size() - 1));
        assertTrue(!new File(dir, name + ".apk").exists());
    }

    @Test
    public void aDownloadNeedsMountedStorageWithRoomForTheFileAnd20Mb() throws Exception {
        String name = PACKAGE + "_" + entry.getLong("verCode");
        // 20 MB free: the file would fit, but not with the 20 MB the engine keeps free.
        ShadowStatFs.registerStats(dir, 1 << 20, 5120, 5120);
        service.addTask(request(name));
        assertTrue(finished.await(30, TimeUnit.SECONDS));
        assertEquals(109, (int) statuses.get(statuses.size() - 1));
        assertEquals(940, (int) errors.get(errors.size() - 1));
        assertTrue(!new File(dir, name + ".apk").exists());
    }

    @Test
    public void aDownloadWithoutMountedStorageFails() throws Exception {
        // Free space is left as setUp registered it, so only the unmounted state causes the
        // refusal, reported as 941.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        service.addTask(request(PACKAGE + "_" + entry.getLong("verCode")));
        assertTrue(finished.await(30, TimeUnit.SECONDS));
        assertEquals(109, (int) statuses.get(statuses.size() - 1));
        assertEquals(941, (int) errors.get(errors.size() - 1));
    }

    private DownloadRequest request(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int taskId = DownloadTaskIdStore.getOrCreateTaskId(context, PACKAGE, entry.getLong("verCode") + "");
        return new DownloadRequest(taskId, url(), dir.getPath(), PACKAGE, name, entry.getLong("size"), false, 0);
    }

    private String url() {
        // Concatenation assumes server.url() ends with a slash.
        return server.url() + "download/" + PACKAGE + ".apk";
    }

    private static byte[] marks(int length) {
        byte[] bytes = new byte[length];
        // Ranges filled with a fixed byte can be told apart from the server's data when the file
        // is checked.
        java.util.Arrays.fill(bytes, (byte) 0x5a);
        return bytes;
    }

    private static String md5(byte[] data) throws Exception {
        // %032x pads to 32 hex digits, restoring the leading zeros BigInteger drops; a digest
        // starting with byte 0x0a still prints as 0a.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream input = in) {
            // The stream is closed once read, the URL's connection stream included.
            return input.readAllBytes();
        }
    }
}
