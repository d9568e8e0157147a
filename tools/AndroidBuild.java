// The Android part of the Maven build (run by exec-maven-plugin in generate-sources as `java tools/AndroidBuild.java`):
// unpacks the AARs, puts their classes on the class path, links the resources with aapt2 (ids pinned from the
// hand-kept R.java files, checked against the linked table), writes an R class for each library package, writes
// Robolectric's test_config.properties, and copies the app's sources, less the files left out, into the build.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Prepares an Android app for a plain JVM build and Robolectric tests: main first sets the static
 * base and build folders, which every other method resolves its paths against, so nothing else may
 * run before it. It then copies the app sources, unpacks each AAR once (a marker file per folder
 * skips later runs) and copies its jar classes to classes or test-classes. Only the AARs of the
 * main code reach linkResources, which compiles and links resources with aapt2, checks each
 * hand-kept R.java against the linked R.txt and then writes the library R classes. writeTestConfig
 * runs last.
 */
public class AndroidBuild {
    static Path base, build;
    /**
     * Passed to aapt2 with -I, so android: attributes and styles resolve against the framework,
     * whose ids have top byte 0x01.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * parseJava cannot know a framework attr's id from source, so it stores this marker;
     * sameStyleable then accepts any linked value whose top byte is 0x01.
     */
    static final int FRAMEWORK_ATTR = -1; // android.R.attr.x in a hand-kept styleable: any framework attr id matches
    /**
     * The order in which writeR emits nested classes; a type missing here gets no class in a
     * generated R even when R.txt holds its symbols.
     */
    static final String[] TYPES = {"anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "font",
            "id", "integer", "interpolator", "layout", "menu", "mipmap", "navigation", "plurals", "raw", "string",
            "style", "styleable", "transition", "xml"};

    /**
     * Arguments: a[0] project folder, a[1] build folder, a[2] source mode ("none" copies nothing),
     * then any number of exclude lists split on whitespace or commas, so "a/B.kt, c/D.java" gives
     * two entries.
     */
    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]).toAbsolutePath();
        build = Paths.get(a[1]).toAbsolutePath();
        List<Path> mainAars = readList(build.resolve("aars-main.txt"));
        List<Path> allAars = readList(build.resolve("aars-all.txt"));
        String appSources = a[2].trim();
        Set<String> excludes = new HashSet<>();
        for (int i = 3; i < a.length; i++)
            for (String s : a[i].split("[\\s,]+")) if (!s.isBlank()) excludes.add(s.trim());

        copySources(appSources, excludes);
        Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
        List<Aar> aars = new ArrayList<>();
        for (Path p : allAars) {
            Aar aar = unpack(p);
            // An AAR listed only in aars-all.txt counts as test-only: its classes go to
            // test-classes and its resources are never linked.
            aar.test = !mainAars.contains(p);
            copyClasses(aar, aar.test ? testClasses : classes);
            if (!aar.test) aars.add(aar);
        }
        linkResources(aars);
        writeTestConfig(testClasses);
    }

    /**
     * A missing or blank file gives an empty list; otherwise entries are split on the platform
     * path separator, ':' on Unix.
     */
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    // The app's sources less the files that don't compile yet (paths relative to src/main/java).
    static void copySources(String mode, Set<String> excludes) throws IOException {
        Path src = base.resolve("src/main/java"), dst = build.resolve("app-src");
        // The target is wiped each run so files deleted from src/main/java, or newly excluded, do
        // not linger in the build.
        deleteTree(dst);
        Files.createDirectories(dst);
        if (mode.equals("none")) return;
        // Each exclude is removed when its file is met; the TreeSet also drops duplicate excludes
        // and reports leftovers in sorted order.
        Set<String> unused = new TreeSet<>(excludes);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become slashes so exclude paths written with '/' also match on
                // Windows.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (unused.remove(rel)) continue;
                Path t = dst.resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(p, t);
            }
        }
        // A mistyped or stale exclude fails the build instead of being ignored.
        if (!unused.isEmpty()) throw new IllegalStateException("Excluded files that don't exist: " + unused);
    }

    static class Aar {
        Path dir;
        String pkg;
        boolean test;
    }

    static Aar unpack(Path file) throws IOException {
        String name = file.getFileName().toString().replaceAll("\\.aar$", "");
        Aar aar = new Aar();
        aar.dir = build.resolve("aars").resolve(name);
        // The marker is written only after unzipping and macro inlining finish, so an interrupted
        // unpack is deleted and redone on the next run.
        Path done = aar.dir.resolve(".unpacked");
        if (!Files.exists(done)) {
            deleteTree(aar.dir);
            unzip(file, aar.dir);
            inlineMacros(aar.dir.resolve("res"));
            Files.writeString(done, "");
        }
        Path manifest = aar.dir.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            // The package is read on every run, cached or not; a manifest without package= leaves
            // pkg null, and such an AAR gets no generated R.
            Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) aar.pkg = m.group(1);
        }
        return aar;
    }

    // Android 10's aapt2 knows no <macro>: put each macro's value where it is used.
    static void inlineMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        Map<String, String> macros = new HashMap<>();
        // Matches only macros whose value is plain text, and eats the whitespace after each so
        // removing the definition leaves no blank gap.
        Pattern def = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // All definitions are collected from every file first, so a macro used in a file other
        // than where it is defined is still inlined; a later definition of the same name
        // overwrites an earlier one.
        for (Path f : files) {
            String t = Files.readString(f);
            Matcher m = def.matcher(t);
            boolean found = false;
            while (m.find()) { macros.put(m.group(1), m.group(2).trim()); found = true; }
            if (found) Files.writeString(f, def.matcher(t).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        for (Path f : files) {
            String t = Files.readString(f), u = t;
            // Only whole references are replaced, as an attribute value or as an element's entire
            // text: name="x">@macro/m< becomes name="x">value<.
            for (Map.Entry<String, String> e : macros.entrySet())
                u = u.replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"")
                        .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            if (!u.equals(t)) Files.writeString(f, u);
        }
    }

    static void copyClasses(Aar aar, Path out) throws IOException {
        // One marker per AAR folder name in each output folder; deleting the output folder makes
        // the classes be copied again.
        Path marker = out.resolve(".aar-" + aar.dir.getFileName());
        if (Files.exists(marker)) return;
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.dir.resolve("classes.jar"))) jars.add(aar.dir.resolve("classes.jar"));
        Path libs = aar.dir.resolve("libs");
        if (Files.isDirectory(libs))
            try (Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars)
            try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // Directories, module descriptors and multi-release variants are skipped, so
                    // only each jar's base classes land on the class path.
                    if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
                    // Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
                    if (n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module"))
                        continue;
                    Path t = out.resolve(n);
                    Files.createDirectories(t.getParent());
                    Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        // Created even when there were no jars, so the marker can still be written.
        Files.createDirectories(out);
        Files.writeString(marker, "");
    }

    static void linkResources(List<Aar> aars) throws Exception {
        Path res = build.resolve("res");
        Files.createDirectories(res);
        // --stable-ids pins ids to the hand-kept ones, --output-text-symbols yields the R.txt used
        // for checking and generating, and --auto-add-overlay lets -R inputs add new resources as
        // well as override.
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "-o", res.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--auto-add-overlay", "--no-version-vectors",
                "--stable-ids", writeStableIds(res.resolve("stable-ids.txt")).toString(),
                "--output-text-symbols", res.resolve("R.txt").toString()));
        for (Aar aar : aars) {
            Path dir = aar.dir.resolve("res");
            if (!Files.isDirectory(dir) || isEmptyTree(dir)) continue;
            Path zip = aar.dir.resolve("compiled-res.zip");
            // The compiled zip is cached in the AAR folder and only rebuilt when the AAR is
            // unpacked again.
            if (!Files.exists(zip)) run(List.of("aapt2", "compile", "--dir", dir.toString(), "-o", zip.toString()));
            cmd.add("-R");
            cmd.add(zip.toString());
        }
        Path appZip = res.resolve("app-res.zip");
        // The app's resources change between runs, so unlike the library zips they are recompiled
        // each time.
        Files.deleteIfExists(appZip);
        run(List.of("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString()));
        // Added as the last -R, so an app resource overrides any library resource of the same
        // name.
        cmd.add("-R");
        cmd.add(appZip.toString());
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // run throws with aapt2's output if linking fails, so later steps never read a stale
        // R.txt.
        run(cmd);

        Symbols linked = Symbols.parseTxt(Files.readAllLines(res.resolve("R.txt")));
        // Any mismatch between a hand-kept R.java and the linked table stops the build before R
        // classes are generated.
        for (Path rJava : handKeptR()) checkHandKept(linked, rJava);
        Path gen = build.resolve("generated-sources/r");
        deleteTree(gen);
        Map<String, Symbols> byPackage = new TreeMap<>();
        for (Aar aar : aars) {
            Path txt = aar.dir.resolve("R.txt");
            if (aar.pkg == null || !Files.exists(txt)) continue;
            // These two packages already have hand-kept R classes, so a generated one would
            // duplicate the class.
            if (aar.pkg.equals("com.hl.bulutu") || aar.pkg.equals("com.ning.libnet.net2")) continue;
            Symbols own = Symbols.parseTxt(Files.readAllLines(txt));
            // Several AARs with the same package merge into one R; a later AAR overwrites a symbol
            // of the same name.
            byPackage.computeIfAbsent(aar.pkg, k -> new Symbols()).addAll(own);
        }
        for (Map.Entry<String, Symbols> e : byPackage.entrySet())
            writeR(gen, e.getKey(), e.getValue(), linked);
    }

    /**
     * True when the folder holds only subfolders or nothing at all.
     */
    static boolean isEmptyTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
    }

    // The hand-kept R classes: the app's, its network library's, and those of stand-ins in stubs/ (their ids are
    // the app's merged ids of the library names that the app reads).
    static List<Path> handKeptR() throws IOException {
        // The two fixed files come first, then every R.java under stubs/src in sorted order, so
        // the list is the same on each run.
        List<Path> files = new ArrayList<>(List.of(base.resolve("src/main/java/com/hl/bulutu/R.java"),
                base.resolve("src/main/java/com/ning/libnet/net2/R.java")));
        if (Files.isDirectory(base.resolve("stubs/src")))
            try (Stream<Path> s = Files.walk(base.resolve("stubs/src"))) {
                s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().forEach(files::add);
            }
        return files;
    }

    // --stable-ids from the ids of the hand-kept R.java files (styleables are not resources).
    static Path writeStableIds(Path out) throws IOException {
        StringBuilder sb = new StringBuilder();
        Symbols app = new Symbols();
        // Merged over all hand-kept files; a name found in two files keeps the id of the later
        // file.
        for (Path rJava : handKeptR()) app.addAll(Symbols.parseJava(Files.readString(rJava)));
        Map<String, String> styles = styleNames();
        Set<String> seen = new HashSet<>();
        for (Map.Entry<String, Integer> e : app.ints.entrySet()) {
            if (e.getKey().startsWith("styleable/")) continue;
            seen.add(e.getKey());
            // Every line uses the app package com.hl.bulutu, and a style key is written under its
            // dotted resource name when styleNames knows it.
            sb.append("com.hl.bulutu:").append(styles.getOrDefault(e.getKey(), e.getKey())).append(" = 0x").append(Integer.toHexString(e.getValue())).append('\n');
        }
        // Attrs that R.java names only as literals inside its styleable arrays (attr/lineSpacing).
        for (Map.Entry<String, int[]> e : app.arrays.entrySet()) {
            int[] v = e.getValue();
            String styleable = e.getKey().substring("styleable/".length());
            for (int i = 0; i < v.length; i++) {
                // Only elements whose top 16 bits are 0x7f04 are taken, such as 0x7f04012a;
                // framework ids and the -1 marker are skipped.
                if ((v[i] >>> 16) != 0x7f04) continue;
                // The attr's name comes from the index field whose value equals the position: with
                // Foo_bar = 2, element 2 of Foo becomes attr/bar.
                for (Map.Entry<String, Integer> f : app.ints.entrySet())
                    if (f.getValue() == i && f.getKey().startsWith("styleable/" + styleable + "_")) {
                        String attr = "attr/" + f.getKey().substring(("styleable/" + styleable + "_").length());
                        // seen skips attrs that already got a line from their own int field.
                        if (seen.add(attr))
                            sb.append("com.hl.bulutu:").append(attr).append(" = 0x").append(Integer.toHexString(v[i])).append('\n');
                    }
            }
        }
        Files.writeString(out, sb.toString());
        return out;
    }

    // R names a style Theme.Bulutu as Theme_Bulutu: the stable-ids file needs the resource's own name.
    static Map<String, String> styleNames() throws IOException {
        Map<String, String> names = new HashMap<>();
        Pattern style = Pattern.compile("<style\\s+name=\"([^\"]+)\"");
        try (Stream<Path> s = Files.walk(base.resolve("src/main/res"))) {
            // Only files in values folders, qualified ones such as values-night included, are
            // scanned; a name without a dot maps to itself.
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = style.matcher(Files.readString(f));
                while (m.find()) names.put("style/" + m.group(1).replace('.', '_'), "style/" + m.group(1));
            }
        }
        return names;
    }

    static void checkHandKept(Symbols linked, Path rJava) throws IOException {
        Symbols kept = Symbols.parseJava(Files.readString(rJava));
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, Integer> e : kept.ints.entrySet()) {
            Integer v = linked.ints.get(e.getKey());
            // A name missing from the linked table gives null, which never equals, so it is
            // reported as "null linked".
            if (!e.getValue().equals(v)) wrong.add(e.getKey() + " is " + e.getValue() + " in R.java, " + v + " linked");
        }
        for (Map.Entry<String, int[]> e : kept.arrays.entrySet())
            if (!sameStyleable(e.getValue(), linked.arrays.get(e.getKey())))
                wrong.add(e.getKey() + " is " + Arrays.toString(e.getValue()) + " in R.java, "
                        + Arrays.toString(linked.arrays.get(e.getKey())) + " linked");
        if (!wrong.isEmpty())
            throw new IllegalStateException(rJava + " differs from the linked resources:\n  " + String.join("\n  ", wrong));
    }

    static boolean sameStyleable(int[] kept, int[] linked) {
        // A styleable missing from the link or of another length never matches.
        if (linked == null || kept.length != linked.length) return false;
        for (int i = 0; i < kept.length; i++)
            if (kept[i] == FRAMEWORK_ATTR ? (linked[i] >>> 24) != 0x01 : kept[i] != linked[i]) return false;
        return true;
    }

    // A library's R: exactly the symbols of its own R.txt that the linked table holds, with the linked values.
    static void writeR(Path gen, String pkg, Symbols own, Symbols linked) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (String type : TYPES) {
            StringBuilder body = new StringBuilder();
            // Names come from the library's own R.txt, sorted by the TreeMap, but values from the
            // linked table; symbols aapt2 did not keep are left out.
            for (String key : own.ints.keySet())
                if (key.startsWith(type + "/") && linked.ints.containsKey(key))
                    body.append("    public static int ").append(key.substring(type.length() + 1)).append(" = 0x")
                            .append(Integer.toHexString(linked.ints.get(key))).append(";\n");
            for (String key : own.arrays.keySet())
                if (key.startsWith(type + "/") && linked.arrays.containsKey(key))
                    body.append("    public static int[] ").append(key.substring(type.length() + 1)).append(" = {")
                            .append(Arrays.stream(linked.arrays.get(key)).mapToObj(v -> "0x" + Integer.toHexString(v))
                                    .collect(Collectors.joining(","))).append("};\n");
            // A type with no symbols gets no nested class.
            if (body.length() > 0)
                sb.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n");
        }
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    static class Symbols {
        /**
         * Keys are "type/name", such as "attr/lineSpacing"; both maps are TreeMaps so generated
         * output is sorted.
         */
        final Map<String, Integer> ints = new TreeMap<>();
        final Map<String, int[]> arrays = new TreeMap<>();

        /**
         * putAll lets the added table overwrite entries of the same key.
         */
        void addAll(Symbols o) { ints.putAll(o.ints); arrays.putAll(o.arrays); }

        static Symbols parseTxt(List<String> lines) {
            Symbols s = new Symbols();
            for (String line : lines) {
                // An R.txt line looks like "int attr foo 0x7f040001" or "int[] styleable Foo {
                // 0x1, 0x2 }"; the limit of four keeps the whole array text in p[3], and shorter
                // lines are skipped.
                String[] p = line.trim().split("\\s+", 4);
                if (p.length < 4) continue;
                String key = p[1] + "/" + p[2];
                if (p[0].equals("int[]")) {
                    // Braces and spaces are removed, so "{ }" gives an empty array.
                    String v = p[3].replaceAll("[{}\\s]", "");
                    s.arrays.put(key, v.isEmpty() ? new int[0]
                            : Arrays.stream(v.split(",")).mapToInt(AndroidBuild::parseInt).toArray());
                } else s.ints.put(key, parseInt(p[3]));
            }
            return s;
        }

        static Symbols parseJava(String src) {
            Symbols s = new Symbols();
            // Class headers are found in order; the first is the outer R, so scanning starts at
            // index 1 and each nested body runs up to the next header or the end of the source.
            Matcher cls = Pattern.compile("class\\s+(\\w+)\\s*\\{").matcher(src);
            List<int[]> starts = new ArrayList<>();
            List<String> names = new ArrayList<>();
            while (cls.find()) { names.add(cls.group(1)); starts.add(new int[]{cls.end()}); }
            for (int i = 1; i < names.size(); i++) {
                int from = starts.get(i)[0], to = i + 1 < names.size() ? starts.get(i + 1)[0] : src.length();
                String body = src.substring(from, to), type = names.get(i);
                Matcher f = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(-?(?:0x)?[0-9a-fA-F]+)\\s*;").matcher(body);
                while (f.find()) s.ints.put(type + "/" + f.group(1), parseInt(f.group(2)));
                Matcher arr = Pattern.compile("int\\[\\]\\s+(\\w+)\\s*=\\s*\\{([^}]*)\\}").matcher(body);
                while (arr.find()) {
                    String v = arr.group(2).replaceAll("\\s", "");
                    s.arrays.put(type + "/" + arr.group(1), v.isEmpty() ? new int[0]
                            : Arrays.stream(v.split(",")).mapToInt(e -> e.startsWith("android.R.attr.") ? FRAMEWORK_ATTR
                                    : e.startsWith("R.attr.") ? s.ints.get("attr/" + e.substring(7)) : parseInt(e)).toArray());
                }
            }
            return s;
        }
    }

    static int parseInt(String v) {
        v = v.trim();
        // Hex goes through long so values above Integer.MAX_VALUE still fit: 0x80000000 parses to
        // 2147483648 and casts to -2147483648, where Integer.parseInt would throw.
        return v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : Integer.parseInt(v);
    }

    /**
     * Robolectric reads this from the test class path to find the manifest, the linked resource
     * APK and the package of R.
     */
    static void writeTestConfig(Path testClasses) throws IOException {
        Path f = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + build.resolve("res/resources.ap_") + "\n"
                + "android_custom_package=com.hl.bulutu\n");
    }

    static void run(List<String> cmd) throws Exception {
        // Error output is merged and read to the end before waitFor, so a process that writes a
        // lot cannot block on a full pipe; a failure is reported as, for example, "aapt2 link
        // failed" with that output.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed:\n" + out);
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Entries whose normalized path falls outside dir, such as ../x, are skipped.
                Path t = dir.resolve(e.getName()).normalize();
                if (!t.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parents, so each folder is empty when
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
