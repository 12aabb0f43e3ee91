/*
 * Lists the names of classes under a package by reading the app's dex files. getSourcePaths
 * gathers the base APK, the extracted secondary-dex zips counted in the multidex preferences on
 * VMs without native multidex, and the split APKs or instant-run dex files in debuggable mode.
 * getFileNameByPackageName opens each path on its own thread, adds matching names to a
 * synchronized set and waits on a latch until every path is done. When nothing matched, it scans
 * the class loader's directories and jars instead.
 */
package renranex.game.kit.initer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClassUtils {
    /**
     * Preferences file and key that hold the total dex count, read only when the VM lacks native
     * multidex.
     */
    private static final String PREFS_FILE = "multidex.version";
    private static final String KEY_DEX_NUMBER = "dex.number";
    // lowest VM version (major.minor) with native multidex support
    private static final int VM_WITH_MULTIDEX_VERSION_MAJOR = 2;
    private static final int VM_WITH_MULTIDEX_VERSION_MINOR = 1;
    private static final String EXTRACTED_SUFFIX = ".zip";
    private static final String EXTRACTED_NAME_EXT = ".classes";
    /**
     * Resolved against the app's data directory when looking for extracted secondary dex files.
     */
    private static final String SECONDARY_FOLDER_NAME = "code_cache" +
            File.separator + "secondary-dexes";

    /**
     * Matching is a plain prefix test, so classes in subpackages and in sibling packages sharing
     * the prefix are included. An IOException from getSourcePaths, such as a missing secondary
     * dex, propagates before any scan starts.
     */
    public static Set<String> getFileNameByPackageName(Context context, final String packageName) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        final Set<String> classNames = Collections.synchronizedSet(new HashSet<String>());
        List<String> paths = getSourcePaths(context);
        // Sized to the number of paths; every worker counts down in its finally block, so await
        // returns even when a file cannot be opened.
        final CountDownLatch parserCtl = new CountDownLatch(paths.size());

        for (final String path : paths) {
            Executors.newCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    DexFile dexfile = null;

                    try {
                        // Extracted zips are loaded with an optimized output file beside them at
                        // path + ".tmp"; the APK and other paths are opened directly.
                        if (path.endsWith(EXTRACTED_SUFFIX)) {
                            dexfile = DexFile.loadDex(path, path + ".tmp", 0);
                        } else {
                            dexfile = new DexFile(path);
                        }

                        Enumeration<String> dexEntries = dexfile.entries();
                        while (dexEntries.hasMoreElements()) {
                            String className = dexEntries.nextElement();
                            if (className.startsWith(packageName)) {
                                classNames.add(className);
                            }
                        }
                    } catch (Throwable ignore) {
                    } finally {
                        if (null != dexfile) {
                            try {
                                dexfile.close();
                            } catch (Throwable ignore) {
                            }
                        }
                        parserCtl.countDown();
                    }
                }
            });
        }

        // Blocks the caller until every path has been scanned.
        parserCtl.await();
        if (classNames.isEmpty()) {
            // No dex files to scan (a JVM host): the package's classes from the class path.
            classNames.addAll(getClassNamesFromClassPath(packageName));
        }

        new StringBuilder().append("Filter ").append(classNames.size()).append(" classes by packageName <").append(packageName).append(">");
        return classNames;
    }

    /**
     * Class names under packageName in the class path's directories and jars.
     */
    private static Set<String> getClassNamesFromClassPath(String packageName) throws IOException {
        // Only direct children are taken. For package a.b the resource path is a/b. In a
        // directory, Foo.class becomes a.b.Foo after cutting the six characters of ".class". In a
        // jar, a/b/Foo.class is kept but a/b/c/Bar.class is rejected because another slash follows
        // the prefix.
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                // The URL path is percent-decoded so directories with spaces resolve; listFiles
                // gives null for a missing or non-directory path, which the empty array covers.
                File[] files = new File(URLDecoder.decode(root.getPath(), "UTF-8")).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        classNames.add(packageName + "." + file.getName().substring(0, file.getName().length() - 6));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return classNames;
    }

    /**
     * Looks up MultiDex-related preferences, stored in their own preferences file.
     */
    private static SharedPreferences getMultiDexPreferences(final Context context) {
        // On API 11 and above the multi-process flag is added so values written by other processes
        // are re-read.
        return context.getSharedPreferences(PREFS_FILE,
                Build.VERSION.SDK_INT < 11 /* Build.VERSION_CODES.HONEYCOMB */ ?
                        Context.MODE_PRIVATE : Context.MODE_PRIVATE | 0x0004 /* Context.MODE_MULTI_PROCESS */);
    }

    private static List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);

        List<String> sourcePaths = new ArrayList<>();
        // The base APK is always the first path.
        sourcePaths.add(applicationInfo.sourceDir); //add the default apk path

        //the prefix of extracted file, ie: test.classes
        String extractedFilePrefix = sourceApk.getName() + EXTRACTED_NAME_EXT;

        //如果VM已经支持了MultiDex，就不要去Secondary Folder加载 Classesx.zip了
        if (!isWMMultidexCapable()) {
            SharedPreferences multiDexPreferences = getMultiDexPreferences(context);
            // The count defaults to 1, which skips the loop. With a count of 3 and an APK named
            // base.apk, the loop expects base.apk.classes2.zip and base.apk.classes3.zip under
            // code_cache/secondary-dexes.
            int totalDexNumber = multiDexPreferences.getInt(KEY_DEX_NUMBER, 1);
            File dexDir = new File(applicationInfo.dataDir, SECONDARY_FOLDER_NAME);

            for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; secondaryNumber++) {
                String fileName = extractedFilePrefix + secondaryNumber + EXTRACTED_SUFFIX;
                File extractedFile = new File(dexDir, fileName);
                if (extractedFile.isFile()) {
                    sourcePaths.add(extractedFile.getAbsolutePath());
                    //we ignore the verify zip part
                } else {
                    // One missing file aborts the whole scan rather than being skipped.
                    throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
                }
            }
        }

        // Reads the flag stored by Initer.init.
        if (Initer.debuggable()) {
            //Enter InstantRun ready(Under debug launch mode, the code will be in split APKs and we need to fetch them)
            List<String> instantRunSourcePaths = tryLoadInstantRunDexFile(applicationInfo);
            if (null != instantRunSourcePaths && !instantRunSourcePaths.isEmpty()) {
                sourcePaths.addAll(instantRunSourcePaths);

            }
            //Exit InstantRun ready
        }

        return sourcePaths;
    }

    /**
     * Parses java.vm.version as major.minor with an optional third part and compares it against
     * 2.1: "2.1.0" and "3.0" give true, "1.6.0" gives false, and a missing or unmatched string
     * gives false.
     */
    private static boolean isWMMultidexCapable() {
        boolean isMultidexCapable = false;

        try {
            String versionString = System.getProperty("java.vm.version");
            if (versionString != null) {
                Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?")
                        .matcher(versionString);
                if (matcher.matches()) {
                    try {
                        int major = Integer.parseInt(matcher.group(1));
                        int minor = Integer.parseInt(matcher.group(2));
                        isMultidexCapable = major > VM_WITH_MULTIDEX_VERSION_MAJOR || major == VM_WITH_MULTIDEX_VERSION_MAJOR && minor >= VM_WITH_MULTIDEX_VERSION_MINOR;
                    } catch (NumberFormatException ignore) {
                        // let isMultidexCapable be false
                    }
                }
            }
        } catch (Exception ignore) {
        }

        new StringBuilder().append("VM with name ").append("'Android'").append(isMultidexCapable ? " has multidex support" : " does not have multidex support");
        return isMultidexCapable;
    }

    @SuppressLint("PrivateApi")
    private static List<String> tryLoadInstantRunDexFile(ApplicationInfo applicationInfo) {
        List<String> paths = new ArrayList<>();

        // On API 21 and above with split APKs present, those splits are used. Otherwise the
        // instant-run Paths class is looked up by reflection, and if it is absent the exception is
        // swallowed and the list stays empty.
        if (Build.VERSION.SDK_INT >= 21 && null != applicationInfo.splitSourceDirs) {
            paths.addAll(Arrays.asList(applicationInfo.splitSourceDirs));
        } else {
            try {
                Class<?> pathsClass = Class.forName("com.android.tools.fd.runtime.Paths");
                Method getDexFileDirectory = pathsClass.getMethod("getDexFileDirectory", String.class);
                String dexFileDirectory = (String) getDexFileDirectory.invoke(null, applicationInfo.packageName);

                File dexFolder = new File(dexFileDirectory);
                if (dexFolder.exists() && dexFolder.isDirectory()) {
                    File[] listedFiles = dexFolder.listFiles();
                    for (File dexFile : listedFiles) {
                        // Only regular files ending in .dex are taken from the instant-run folder.
                        if (null != dexFile && dexFile.exists() && dexFile.isFile() && dexFile.getName().endsWith(".dex")) {
                            paths.add(dexFile.getAbsolutePath());
                        }
                    }
                }
            } catch (Exception e) {
                new StringBuilder().append("InstantRun support error, ").append(e.getMessage());
            }
        }
        return paths;
    }
}
