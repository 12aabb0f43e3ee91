/*
 * Runs as one static pass: main sets the shared base and target paths, then calls the steps in a
 * fixed order, because each later step reads what an earlier one wrote. Each step skips work when
 * its inputs look unchanged: syncSources compares size and modification time per file, unpackAars
 * compares the AAR lists kept in target/aar-unpacked.txt, and linkResources compares a SHA-256 of
 * input paths, sizes and times kept in target/aapt.stamp. aar-unpacked.txt also lists every file
 * unpacked, which removeStaleClasses uses to tell library classes from the app's own. Resource
 * linking runs the external aapt command, then writes R sources from its symbol output.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources), in one JVM:
 * 1. copies the compiled part of src/main/java (and stubs/x/java) into target/src-subset, leaving out the
 *    patterns in build/out/*.txt;
 * 2. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes)
 *    and its res into target/aar-res;
 * 3. links the resources with Debian's aapt v1, pinning the resource numbers that the tree's R$*.java copies
 *    state, and writes R for the app package, for the other project packages (build/r-packages.txt) and for
 *    each AAR package, plus Robolectric's test_config.properties.
 * Usage: java build/Tool.java BASEDIR TARGETDIR FRAMEWORK_RES_APK
 */
public class Tool {
    /**
     * Set once by main, both absolute, and read by every step; no step may run before main assigns
     * them.
     */
    static Path base, target;
    /**
     * The package aapt writes R.java for; the other project R copies are made by swapping this
     * package line, and the test config reports it.
     */
    static final String APP_PACKAGE = "com.evnotix.gamecenter";

    /**
     * Arguments by position: base dir, target dir, framework resource APK; fewer than three throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        Path framework = Paths.get(args[2]);
        // Created first, since every stamp and output folder lives under target.
        Files.createDirectories(target);
        syncSources();
        // Both lists are written before this tool runs, as path-separator-joined AAR paths;
        // readList yields an empty list if a file is absent.
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        // An AAR on both lists is handled only as main, so it unpacks into target/classes and its
        // resources are linked.
        testAars.removeAll(mainAars);
        unpackAars(mainAars, testAars);
        // Must follow unpackAars, which writes the list of unpacked files this reads; it keeps
        // only those files.
        removeStaleClasses();
        // Last, since it reads the res folders unpacked from AARs and the src-subset tree that
        // syncSources filled.
        linkResources(mainAars, framework);
    }

    // ---------------------------------------------------------------- sources

    static List<Path> sourceRoots() throws IOException {
        // Order is src/main/java first, then each stubs/NAME/java in sorted name order; a stub
        // folder without java is left out.
        List<Path> roots = new ArrayList<>();
        roots.add(base.resolve("src/main/java"));
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs)) {
            try (Stream<Path> s = Files.list(stubs)) {
                s.sorted().map(p -> p.resolve("java")).filter(Files::isDirectory).forEach(roots::add);
            }
        }
        return roots;
    }

    /**
     * Mirrors the source roots into target/src-subset incrementally: copies changed files, skips
     * excluded ones and deletes anything no longer wanted.
     */
    static void syncSources() throws IOException {
        List<PathMatcher> out = new ArrayList<>();
        Path outDir = base.resolve("build/out");
        if (Files.isDirectory(outDir)) {
            try (Stream<Path> s = Files.list(outDir)) {
                // Every .txt in build/out adds globs, read in sorted file order; any match
                // excludes a file.
                for (Path f : s.filter(p -> p.toString().endsWith(".txt")).sorted().collect(Collectors.toList())) {
                    for (String line : Files.readAllLines(f)) {
                        // Drops '#' comments, so "com/foo/Bar.java  # old" becomes
                        // "com/foo/Bar.java"; blank results are skipped.
                        line = line.replaceAll("#.*", "").trim();
                        if (line.isEmpty()) continue;
                        if (line.endsWith("/")) line += "**";
                        out.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
                    }
                }
            }
        }
        Path dest = target.resolve("src-subset");
        // Holds every destination path this run should keep; files under dest outside it are
        // deleted below.
        Set<Path> wanted = new HashSet<>();
        int copied = 0;
        for (Path root : sourceRoots()) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) {
                files = s.filter(Files::isRegularFile).collect(Collectors.toList());
            }
            for (Path f : files) {
                Path rel = root.relativize(f);
                // Globs match the path relative to its root, so one list applies alike to
                // src/main/java and every stub root.
                if (out.stream().anyMatch(m -> m.matches(rel))) continue;
                Path d = dest.resolve(rel.toString());
                wanted.add(d);
                // Same size and same modification millisecond count as unchanged; COPY_ATTRIBUTES
                // below keeps the source time on the copy so the next run matches it.
                if (Files.exists(d) && Files.size(d) == Files.size(f)
                        && Files.getLastModifiedTime(d).toMillis() == Files.getLastModifiedTime(f).toMillis()) continue;
                Files.createDirectories(d.getParent());
                Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        int removed = 0;
        // Removes files that are no longer wanted, such as a file just excluded or deleted from
        // the tree; empty folders stay.
        if (Files.isDirectory(dest)) {
            try (Stream<Path> s = Files.walk(dest)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!wanted.contains(f)) { Files.delete(f); removed++; }
                }
            }
        }
        System.out.println("[tool] sources: " + wanted.size() + " in the build (" + copied + " copied, " + removed + " removed)");
    }

    // ---------------------------------------------------------------- AARs

    static List<Path> readList(Path f) throws IOException {
        // An absent or blank file gives an empty list; paths are sorted so the order, the stamp
        // key and each AAR's res index stay stable between runs.
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).sorted().collect(Collectors.toList());
    }

    /** Class names that SmartRefreshLayout 2.0.6 still gives in the old support-library form. */
    static final String[][] SUPPORT_RENAMES = {
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    /**
     * Unpacks all AARs again only when either list changed or aar-res is missing; otherwise leaves
     * the previous output as it is.
     */
    static void unpackAars(List<Path> mainAars, List<Path> testAars) throws IOException {
        Path stamp = target.resolve("aar-unpacked.txt");
        // For example "main=[a.aar, b.aar]\ntest=[t.aar]\n"; the stamp's first two lines hold this
        // key and each later line one file path written.
        String key = "main=" + mainAars + "\ntest=" + testAars + "\n";
        List<String> previous = Files.exists(stamp) ? Files.readAllLines(stamp) : List.of();
        // Rejoins the stamp's first two lines with a final newline to compare them with the key
        // exactly.
        if (!previous.isEmpty() && String.join("\n", previous.subList(0, Math.min(2, previous.size()))).concat("\n").equals(key)
                && Files.isDirectory(target.resolve("aar-res"))) {
            return;
        }
        // Deletes the files of the last unpack so that classes of a dropped AAR don't linger in
        // the class folders.
        for (String line : previous.size() > 2 ? previous.subList(2, previous.size()) : List.<String>of()) {
            Files.deleteIfExists(Paths.get(line));
        }
        deleteTree(target.resolve("aar-res"));
        List<String> written = new ArrayList<>();
        int n = 0;
        // Main AARs get res folders 000, 001 and so on in sorted order; test AARs pass -1, so
        // their resources are never extracted.
        for (Path aar : mainAars) unpackAar(aar, target.resolve("classes"), n++, written);
        for (Path aar : testAars) unpackAar(aar, target.resolve("test-classes"), -1, written);
        StringBuilder sb = new StringBuilder(key);
        for (String w : written) sb.append(w).append('\n');
        // Written only after every AAR unpacked; if one throws, the old stamp with its different
        // key stays and the next run unpacks again.
        Files.writeString(stamp, sb.toString());
        System.out.println("[tool] unpacked " + (mainAars.size() + testAars.size()) + " AARs (" + written.size() + " files)");
    }

    /** Deletes the app's classes of the last build, so that a file now left out can't compile against its old classes. */
    static void removeStaleClasses() throws IOException {
        Path classes = target.resolve("classes");
        if (!Files.isDirectory(classes)) return;
        // The set also holds the two key lines, which match no file.
        Set<String> unpacked = new HashSet<>(Files.readAllLines(target.resolve("aar-unpacked.txt")));
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Every file not unpacked from an AAR goes, including classes compiled from the
                // app's sources, so the compiler builds them anew.
                if (!unpacked.contains(f.toString())) Files.delete(f);
            }
        }
    }

    /**
     * resIndex names the AAR's res folder; a negative value skips its res, R.txt and manifest.
     */
    static void unpackAar(Path aar, Path classes, int resIndex, List<String> written) throws IOException {
        // Only class files of an AAR whose path contains this text get SUPPORT_RENAMES applied.
        boolean rename = aar.toString().contains("scwang90");
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
                            String jn = je.getName();
                            // Manifests and signature files are left out so the merged folder
                            // holds classes and plain resources only.
                            if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                            byte[] bytes = jar.readAllBytes();
                            if (rename && jn.endsWith(".class")) bytes = renameClassRefs(bytes);
                            Path d = classes.resolve(jn);
                            Files.createDirectories(d.getParent());
                            Files.write(d, bytes);
                            // Records the absolute path as text; removeStaleClasses compares it
                            // with walked paths, which match since target is absolute.
                            written.add(d.toString());
                        }
                    }
                } else if (resIndex >= 0 && (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml"))) {
                    // For example res/layout/x.xml of the third main AAR lands in
                    // aar-res/002/res/layout/x.xml, with its R.txt and manifest beside res for
                    // linkResources.
                    Path d = target.resolve("aar-res").resolve(String.format("%03d", resIndex)).resolve(name);
                    Files.createDirectories(d.getParent());
                    byte[] bytes = zip.getInputStream(e).readAllBytes();
                    // Only res XML is rewritten; toAaptV1 may also write extra files into sibling
                    // res folders of d.
                    if (name.startsWith("res/") && name.endsWith(".xml")) {
                        bytes = toAaptV1(new String(bytes, StandardCharsets.UTF_8), d).getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(d, bytes);
                }
            }
        }
    }

    /** Rewrites the UTF-8 constants of a class file (class names and descriptors) per SUPPORT_RENAMES. */
    static byte[] renameClassRefs(byte[] in) throws IOException {
        // Walks the constant pool as the class-file format lays it out, rewriting only UTF-8
        // entries.
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bout = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream out = new DataOutputStream(bout);
        // Magic number, minor and major version copied as they are.
        out.writeInt(din.readInt());
        out.writeShort(din.readUnsignedShort());
        out.writeShort(din.readUnsignedShort());
        // The count is one more than the entries, as pool index 0 is unused, hence the loop starts
        // at 1.
        int count = din.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = din.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // Replacements apply in table order, so
                    // "Landroid/support/v4/view/NestedScrollingChild;" becomes
                    // "Landroidx/core/view/NestedScrollingChild;". readUTF and writeUTF use the
                    // class file's modified UTF-8 with a two-byte length; a result over 65535
                    // bytes throws.
                    String s = din.readUTF();
                    for (String[] r : SUPPORT_RENAMES) s = s.replace(r[0], r[1]);
                    out.writeUTF(s);
                    break;
                }
                case 3: case 4: out.writeInt(din.readInt()); break;
                // Long and double entries take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(din.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(din.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(din.readInt()); break;
                case 15: out.writeByte(din.readUnsignedByte()); out.writeShort(din.readUnsignedShort()); break;
                // An unknown tag has an unknown size, so the rest of the pool can't be read.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool is copied byte for byte: it refers to the pool by index, and
        // indices don't move since only string contents change.
        din.transferTo(out);
        out.flush();
        return bout.toByteArray();
    }

    /** Rewrites AAPT2-era resource syntax that aapt v1 refuses. */
    static String toAaptV1(String xml, Path file) throws IOException {
        // For example <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Only percentage values: <dimen name="w">50%</dimen> becomes <item type="dimen"
        // name="w">50%</item>.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
        if (xml.contains("<declare-styleable")) {
            // Drops format on android: attrs, so <attr name="android:text" format="string"/>
            // becomes <attr name="android:text"/>; other attrs keep theirs.
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        }
        if (xml.contains("<aapt:attr")) xml = extractInlineAttrs(xml, file);
        return xml;
    }

    /**
     * Shared by every file within one run, so each extracted file name is unique; numbering
     * restarts in each JVM and follows unpack order.
     */
    static int inlineCount;

    /** Moves each inline &lt;aapt:attr name="x"&gt;child&lt;/aapt:attr&gt; into a file of its own, referenced as x="@drawable/...". */
    static String extractInlineAttrs(String xml, Path file) throws IOException {
        // DOTALL with a lazy body matches one aapt:attr across lines, up to its first closing tag.
        Pattern p = Pattern.compile("<aapt:attr name=\"([^\"]+)\"\\s*>(.*?)</aapt:attr>", Pattern.DOTALL);
        // The matcher is rebuilt after each edit, since xml changed; the loop ends when no
        // aapt:attr is left.
        for (Matcher m = p.matcher(xml); m.find(); m = p.matcher(xml)) {
            String attr = m.group(1), child = m.group(2).trim();
            String dirName = file.getParent().getFileName().toString();
            // Chooses the resource type from the child's start, falling back to drawable.
            String type = child.startsWith("<objectAnimator") || child.startsWith("<set") || child.startsWith("<animator")
                    ? "animator" : child.startsWith("<interpolator") || child.contains("Interpolator") ? "interpolator" : "drawable";
            // Keeps the source folder's qualifier: a file in drawable-v21 yields "-v21", one in
            // drawable yields "".
            String qualifier = dirName.contains("-") ? dirName.substring(dirName.indexOf('-')) : "";
            String name = file.getFileName().toString().replace(".xml", "") + "__inline" + (inlineCount++);
            // For res/drawable-v21/foo.xml with a vector child the first extraction writes
            // res/drawable-v21/foo__inline0.xml.
            Path dest = file.getParent().getParent().resolve(type + qualifier).resolve(name + ".xml");
            Files.createDirectories(dest.getParent());
            // Adds the android namespace to the child's first element when it lacks one, as the
            // new file stands alone.
            if (!child.contains("xmlns:android")) {
                child = child.replaceFirst("<([a-zA-Z-]+)", "<$1 xmlns:android=\"http://schemas.android.com/apk/res/android\"");
            }
            Files.writeString(dest, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + child + "\n");
            // the attribute goes onto the element that holds the aapt:attr
            String before = xml.substring(0, m.start()), after = xml.substring(m.end());
            // Walks back over closing tags and comments to the nearest preceding start tag.
            int open = before.lastIndexOf('<');
            while (open >= 0 && (before.startsWith("</", open) || before.startsWith("<!", open))) open = before.lastIndexOf('<', open - 1);
            int close = before.indexOf('>', open);
            String tag = before.substring(open, close);
            // Inserts the reference before that tag's '>', e.g.
            // android:drawable="@drawable/foo__inline0", and drops the aapt:attr block.
            before = before.substring(0, open) + tag + " " + attr + "=\"@" + type + "/" + name + "\"" + before.substring(close);
            xml = before + after;
        }
        return xml;
    }

    // ---------------------------------------------------------------- resources

    static void linkResources(List<Path> mainAars, Path framework) throws Exception {
        // Skips aapt when the input hash matches the stamp; otherwise pins numbers, links, and
        // writes every R.
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs)) {
            try (Stream<Path> s = Files.list(stubs)) {
                s.sorted().map(p -> p.resolve("res")).filter(Files::isDirectory).forEach(resDirs::add);
            }
        }
        List<Path> aarDirs = new ArrayList<>();
        Path aarRes = target.resolve("aar-res");
        if (Files.isDirectory(aarRes)) {
            try (Stream<Path> s = Files.list(aarRes)) { s.sorted().forEach(aarDirs::add); }
        }
        // Folder order: app res, stub res in sorted order, then each AAR's res in index order;
        // aapt gets them in this order after gen-res.
        for (Path d : aarDirs) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));

        // inputs: res files, manifest, assets, pin sources, package list, exclusion lists
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> inputs = new ArrayList<>();
        for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) { s.filter(Files::isRegularFile).forEach(inputs::add); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) try (Stream<Path> s = Files.walk(assets)) { s.filter(Files::isRegularFile).forEach(inputs::add); }
        Path outLists = base.resolve("build/out");
        if (Files.isDirectory(outLists)) try (Stream<Path> s = Files.list(outLists)) { s.filter(p -> p.toString().endsWith(".txt")).forEach(inputs::add); }
        inputs.add(manifest);
        inputs.add(base.resolve("build/r-packages.txt"));
        inputs.add(base.resolve("build/Tool.java"));
        for (String[] pin : PIN_SOURCES) inputs.add(base.resolve("src/main/java").resolve(pin[0]));
        Collections.sort(inputs);
        for (Path f : inputs) {
            // Absent inputs add nothing to the hash.
            if (!Files.exists(f)) continue;
            md.update(f.toString().getBytes(StandardCharsets.UTF_8));
            md.update(Long.toString(Files.size(f)).getBytes());
            md.update(Long.toString(Files.getLastModifiedTime(f).toMillis()).getBytes());
        }
        String hash = HexFormat.of().formatHex(md.digest());
        Path stamp = target.resolve("aapt.stamp");
        Path gen = target.resolve("generated-sources/aapt");
        // A cache hit still rewrites the test config.
        if (Files.exists(stamp) && Files.readString(stamp).equals(hash) && Files.isDirectory(gen)) {
            writeTestConfig(manifest);
            return;
        }

        // generated values: the pins and every id that is pinned or referenced without being declared
        Path genRes = target.resolve("gen-res");
        // gen-res is rebuilt on each relink, so pins from a removed source vanish.
        deleteTree(genRes);
        Files.createDirectories(genRes.resolve("values"));
        Map<String, Set<String>> defined = definedResources(resDirs);
        Set<String> ids = new TreeSet<>(referencedIds(resDirs));
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        List<String> missing = new ArrayList<>();
        Set<String> pinned = new HashSet<>();
        for (String[] src : PIN_SOURCES) {
            Path f = base.resolve("src/main/java").resolve(src[0]);
            if (!Files.exists(f)) continue;
            // Matches declarations such as "int logo = 0x12345678" or "int title = -5" in each pin
            // source.
            Matcher m = Pattern.compile("int ([A-Za-z0-9_]+)\\s*=\\s*(0x[0-9a-fA-F]+|-?[0-9]+)").matcher(Files.readString(f));
            while (m.find()) {
                String name = m.group(1), type = src[1];
                // Parsed as long so hex values above Integer.MAX_VALUE fit.
                long v = m.group(2).startsWith("0x") ? Long.parseLong(m.group(2).substring(2), 16) : Long.parseLong(m.group(2));
                // The first source wins when two list the same type and name.
                if (!pinned.add(type + "/" + name)) continue;
                // Ids are always pinned and also declared in ids.xml; other types are pinned only
                // when some res folder defines them.
                if (type.equals("id")) ids.add(name);
                else if (!defined.getOrDefault(type, Set.of()).contains(name)) { missing.add(type + "/" + name); continue; }
                // Masks to 32 bits: "-1" prints as 0xffffffff, "0x12345678" as 0x12345678.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n", type, name, v & 0xffffffffL));
            }
        }
        pub.append("</resources>\n");
        Files.writeString(genRes.resolve("values/public.xml"), pub.toString());
        StringBuilder idx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Declares each id that is pinned or referenced, so an id used only as @id/x still exists;
        // the TreeSet keeps output sorted.
        for (String id : ids) idx.append("  <item type=\"id\" name=\"").append(id).append("\" />\n");
        idx.append("</resources>\n");
        Files.writeString(genRes.resolve("values/ids.xml"), idx.toString());
        if (!missing.isEmpty()) {
            System.out.println("[tool] " + missing.size() + " pinned resources not defined yet, left unpinned: "
                    + missing.subList(0, Math.min(10, missing.size())) + (missing.size() > 10 ? " ..." : ""));
        }

        // Cleared so R files of packages no longer listed don't survive.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("aapt-symbols");
        deleteTree(symbols);
        Files.createDirectories(symbols);
        // -m makes package folders under -J, --output-text-symbols writes R.txt into symbols, and
        // --auto-add-overlay lets later -S folders add resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString(),
                "-S", genRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read fully before waitFor so a full pipe can't stall aapt; it is printed only
        // on failure.
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.out.println(outText);
            throw new IllegalStateException("aapt failed");
        }

        // R for the other project packages: copies of the app's R
        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String appRText = Files.readString(appR);
        Set<String> done = new HashSet<>(List.of(APP_PACKAGE));
        // r-packages.txt must exist here, or readAllLines throws; '#' comments and blank lines are
        // skipped.
        for (String pkg : Files.readAllLines(base.resolve("build/r-packages.txt"))) {
            pkg = pkg.replaceAll("#.*", "").trim();
            if (pkg.isEmpty() || !done.add(pkg)) continue;
            // Same values as the app's R, only the package line differs; duplicates and the app
            // package are skipped via done.
            writeR(gen, pkg, appRText.replaceFirst("package " + Pattern.quote(APP_PACKAGE) + ";", "package " + pkg + ";"));
        }
        // R for each AAR package, from its R.txt, with the final values
        Map<String, String> values = new HashMap<>();
        Map<String, String> kinds = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // An R.txt line is kind, type, name, value: "int id title 0x..." or "int[] styleable
            // Foo { ... }"; the limit 4 keeps the array text whole.
            String[] f = line.split(" ", 4);
            values.put(f[1] + " " + f[2], f[3]);
            kinds.put(f[1] + " " + f[2], f[0]);
        }
        Path subset = target.resolve("src-subset");
        for (Path d : aarDirs) {
            Path rtxt = d.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
            if (!m.find()) continue;
            String pkg = m.group(1);
            // Skips a package already written, or one whose R.java sits in src-subset, to avoid a
            // second R class.
            if (!done.add(pkg) || Files.exists(subset.resolve(pkg.replace('.', '/')).resolve("R.java"))) continue;
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String key = f[1] + " " + f[2];
                String v = values.get(key);
                // Symbols missing from the final link are left out of the AAR's R.
                if (v == null) continue;
                String kind = kinds.get(key);
                byType.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static final ").append(kind).append(' ').append(f[2]).append(" = ")
                        .append(kind.equals("int[]") ? "{ " + v.replaceAll("^\\{|\\}$", "").trim() + " }" : v).append(";\n");
            }
            StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> e : byType.entrySet()) {
                r.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
            }
            writeR(gen, pkg, r.append("}\n").toString());
        }
        writeTestConfig(manifest);
        // Written only after everything succeeded, so a failed link is retried next run.
        Files.writeString(stamp, hash);
        System.out.println("[tool] resources linked: " + target.resolve("resources.ap_"));
    }

    /** The tree's copies of generated R classes: their numbers are pinned. */
    static final String[][] PIN_SOURCES = {
        {"com/obtezo/gamecenter/R$id.java", "id"},
        {"com/obtezo/gamecenter/R$drawable.java", "drawable"},
        {"com/obtezo/market/ad/adcore/R$drawable.java", "drawable"},
        {"renranex/mini/cp/R$id.java", "id"},
        {"renranex/mini/cp/R$drawable.java", "drawable"},
        {"renranex/mini/cp/R$color.java", "color"},
        {"renranex/mini/cp/R$layout.java", "layout"},
        {"renranex/mini/cp/R$mipmap.java", "mipmap"},
        {"renranex/mini/cp/R$string.java", "string"},
        {"renranex/mini/cp/R$style.java", "style"},
    };

    static void writeR(Path gen, String pkg, String text) throws IOException {
        // Creates the package folders, e.g. a.b gives gen/a/b/R.java.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, text);
    }

    static void writeTestConfig(Path manifest) throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // Paths are absolute, so the tests find the manifest and resource package from any working
        // directory.
        Files.writeString(f, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Groups 1–2 match named value tags, groups 3–4 an item with type before name, groups 5–6 an
     * item with name first.
     */
    static final Pattern VALUE_DEF = Pattern.compile(
            "<(string|color|dimen|style|array|string-array|integer-array|integer|bool|plurals|attr|declare-styleable|drawable|fraction)\\s+name=\"([^\"]+)\"|<item\\s+[^>]*?type=\"([a-z]+)\"[^>]*?name=\"([^\"]+)\"|<item\\s+[^>]*?name=\"([^\"]+)\"[^>]*?type=\"([a-z]+)\"");

    /** type -> names defined in the res folders (files and values). */
    static Map<String, Set<String>> definedResources(List<Path> resDirs) throws IOException {
        Map<String, Set<String>> map = new HashMap<>();
        for (Path r : resDirs) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                String dir = f.getParent().getFileName().toString();
                // The type is the folder name before its first dash: drawable-hdpi gives drawable,
                // values-v21 gives values.
                String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
                if (type.equals("values")) {
                    Matcher m = VALUE_DEF.matcher(Files.readString(f));
                    while (m.find()) {
                        // Exactly one alternative matched, so one group pair is non-null.
                        String t = m.group(1) != null ? m.group(1) : m.group(3) != null ? m.group(3) : m.group(6);
                        String n = m.group(2) != null ? m.group(2) : m.group(4) != null ? m.group(4) : m.group(5);
                        if (t.endsWith("-array")) t = "array";
                        if (t.equals("declare-styleable")) t = "styleable";
                        // Dots become underscores as in R field names: style Theme.App is recorded
                        // as Theme_App.
                        map.computeIfAbsent(t, k -> new HashSet<>()).add(n.replace('.', '_'));
                    }
                } else {
                    String n = f.getFileName().toString();
                    // "bg.9.png" gives "bg", "icon.png" gives "icon", "a.b.xml" gives "a".
                    n = n.endsWith(".9.png") ? n.substring(0, n.length() - 6) : n.contains(".") ? n.substring(0, n.indexOf('.')) : n;
                    map.computeIfAbsent(type, k -> new HashSet<>()).add(n);
                }
            }
        }
        return map;
    }

    static Set<String> referencedIds(List<Path> resDirs) throws IOException {
        Set<String> ids = new HashSet<>();
        // Matches both @id/x and @+id/x, so "@+id/btn_ok" yields btn_ok.
        Pattern ref = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        for (Path r : resDirs) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
            for (Path f : files) {
                Matcher m = ref.matcher(Files.readString(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
        return ids;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their folder, so each folder is empty when
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
