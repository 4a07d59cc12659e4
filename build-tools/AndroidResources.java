// The build's Android step, run by Maven (exec-maven-plugin) with the JDK alone, in place of the Android
// Gradle plugin: unpacks the AAR dependencies, puts their classes on the class path, makes their and the
// app's resources readable for Debian's aapt v1 against the API-29 framework-res, runs aapt, writes the R
// classes and the file that tells Robolectric where the resources apk is.
// Arguments (key=value): out, aarsMain, aarsAll, res, manifest, assets, classes, testClasses, rDir,
// testResources, aapt, framework, package.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Runs as one pass in main, and the statics carry state between the steps. arg holds the command
 * line, MACROS is filled before any res folder is rewritten, and COUNTS tallies each rewrite until
 * the summary at the end.
 */
public class AndroidResources {
    /**
     * Any resource folder whose -vNN qualifier is above this level is left out, to match the
     * API-29 framework passed as -I.
     */
    static final int MAX_API = 29;
    /**
     * Namespace of <aapt:attr> elements; inline recognises them by this URI plus the local name
     * "attr".
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Maps a macro name to its trimmed body. Only main AAR res folders fill it, and a later file
     * overwrites an earlier macro of the same name.
     */
    static final Map<String, String> MACROS = new HashMap<>();
    /**
     * A TreeMap, so the closing summary prints in key order.
     */
    static final Map<String, Integer> COUNTS = new TreeMap<>();
    /**
     * Static, so writeRClasses can read package without it being passed in.
     */
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // The split is at the first '=', so a value may itself contain '='. For example "out=a=b"
        // gives key out and value "a=b".
        for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
        Path out = Paths.get(arg.get("out"));
        Files.createDirectories(out);
        List<Path> mainAars = readList(arg.get("aarsMain"));
        // aarsAll minus aarsMain by Path equality, so an AAR listed in both is unpacked only once,
        // as a main AAR.
        List<Path> testAars = new ArrayList<>(readList(arg.get("aarsAll")));
        testAars.removeAll(mainAars);

        List<Path> unpackedMain = new ArrayList<>();
        // n runs across both lists. With two main AARs they get 001 and 002, and the first test
        // AAR gets 003, so no two folders share a prefix.
        int n = 1;
        // Only the main AARs' folders are kept; their res and R.txt feed aapt and the R classes,
        // while test AARs only add classes.
        for (Path aar : mainAars) unpackedMain.add(unpack(aar, out.resolve("aar"), n++, Paths.get(arg.get("classes"))));
        for (Path aar : testAars) unpack(aar, out.resolve("aar"), n++, Paths.get(arg.get("testClasses")));

        Path resOut = out.resolve("res");
        // The sanitized tree is rebuilt on every run, unlike the aar folders, which unpack reuses.
        deleteTree(resOut);
        Files.createDirectories(resOut);
        // All macros are gathered before any folder is sanitized, so a reference in one library
        // resolves a macro defined in another.
        for (Path dir : unpackedMain) collectMacros(dir.resolve("res"));
        List<String> resDirs = new ArrayList<>();
        Path appRes = Paths.get(arg.get("res"));
        // App resources go first as -S. aapt lets the leftmost folder win on a clash, so the app
        // overrides its libraries.
        if (Files.isDirectory(appRes)) resDirs.add(sanitizeRes(appRes, resOut.resolve("000-app")).toString());
        for (Path dir : unpackedMain) {
            if (Files.isDirectory(dir.resolve("res")))
                resDirs.add(sanitizeRes(dir.resolve("res"), resOut.resolve(dir.getFileName().toString())).toString());
        }
        // Added as the last -S folder, it declares the android_lStar attribute that fixValues
        // renames android:lStar declarations to.
        Path compat = resOut.resolve("zzz-compat/values");
        Files.createDirectories(compat);
        Files.writeString(compat.resolve("compat_attrs.xml"),
                "<resources><attr name=\"android_lStar\" format=\"float\"/></resources>\n");
        resDirs.add(resOut.resolve("zzz-compat").toString());

        String manifest = Files.readString(Paths.get(arg.get("manifest")));
        Path outManifest = out.resolve("AndroidManifest.xml");
        // aapt reads this copy, and the test config points at the same file.
        Files.writeString(outManifest, manifest);

        // -m writes R under -J by package. --auto-add-overlay accepts resources defined only in
        // later -S folders. --output-text-symbols writes R.txt into out, which writeRClasses
        // reads.
        List<String> cmd = new ArrayList<>(List.of(arg.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors", "-M", outManifest.toString(),
                "-I", arg.get("framework"), "-F", out.resolve("resources.ap_").toString(),
                "-J", out.resolve("aapt-r").toString(), "--output-text-symbols", out.toString()));
        // The -J folder has to exist before aapt writes into it.
        Files.createDirectories(out.resolve("aapt-r"));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        if (Files.isDirectory(Paths.get(arg.get("assets")))) { cmd.add("-A"); cmd.add(arg.get("assets")); }
        // inheritIO sends aapt's messages to the build log. A nonzero exit stops the run before R
        // or the test config is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        writeRClasses(out.resolve("R.txt"), unpackedMain, Paths.get(arg.get("rDir")));
        Path cfg = Paths.get(arg.get("testResources"), "com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Absolute paths let tests find the files from any working directory.
        Files.writeString(cfg, "android_merged_manifest=" + outManifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + arg.get("package") + "\n");
        COUNTS.forEach((k, v) -> System.out.println("[android-res] " + k + ": " + v));
    }

    static void count(String what) { COUNTS.merge(what, 1, Integer::sum); }

    /**
     * The file holds one line of paths joined by the platform path separator. An empty or blank
     * file gives an empty list.
     */
    static List<Path> readList(String file) throws IOException {
        String s = Files.readString(Paths.get(file)).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /** Unzips an AAR once, and copies its classes.jar and libs/*.jar into the given classes folder. */
    static Path unpack(Path aar, Path root, int index, Path classes) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // For example, index 7 and core-1.0.aar give the folder 007-core-1.0.
        Path dir = root.resolve(String.format("%03d-%s", index, name));
        // The marker is written last. A run cut short mid-unpack leaves no marker, so the next run
        // deletes and redoes the folder. Once the marker exists, the jars are not copied into
        // classes again.
        Path marker = dir.resolve(".unpacked");
        if (Files.exists(marker)) return dir;
        deleteTree(dir);
        unzip(aar, dir);
        Files.createDirectories(classes);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
        // Every jar lands in the same classes folder; a class name that repeats is replaced by the
        // later jar's copy.
        for (Path jar : jars) unzip(jar, classes);
        Files.writeString(marker, "");
        return dir;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // The manifest and signature files are skipped, so entries merged from many jars
                // carry no jar's signing data.
                if (n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Path target = to.resolve(n).normalize();
                // An entry such as "../x" normalizes outside the target folder and is skipped.
                if (!target.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                // Parents are created here because a zip need not list its directory entries.
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts "a/b" before "a", so each folder is empty by the time it is
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");

    static void collectMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) MACROS.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Reads the -vNN qualifier, which must be followed by '-' or the end of the name. "values-v31"
     * gives 31, "drawable-night-v30" gives 30, and "values" gives 0, so unversioned folders always
     * pass.
     */
    static int apiOf(String dirName) {
        Matcher m = Pattern.compile("-v(\\d+)(?:-|$)").matcher(dirName);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** Copies a res folder, rewritten into what aapt v1 and the API-29 framework take. */
    static Path sanitizeRes(Path res, Path to) throws Exception {
        Files.createDirectories(to);
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : dirs.filter(Files::isDirectory).collect(Collectors.toList())) {
                String dn = dir.getFileName().toString();
                // For example, values-v31 is dropped and values-v29 is kept.
                if (apiOf(dn) > MAX_API) { count("dropped -vNN dirs above API " + MAX_API); continue; }
                Path target = to.resolve(dn);
                Files.createDirectories(target);
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path t = target.resolve(f.getFileName().toString());
                        // Images and other non-XML files are copied byte for byte.
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
                        String x = Files.readString(f, StandardCharsets.UTF_8);
                        // Any folder starting with "values", qualifiers included, gets the values
                        // rewrite; all other XML gets fixXml.
                        x = dn.startsWith("values") ? fixValues(x) : fixXml(x);
                        // extractInline writes both the rewritten file and its extracted pieces
                        // into the same type folder.
                        if (x.contains("aapt:attr")) { extractInline(x, target, t); continue; }
                        Files.writeString(t, x, StandardCharsets.UTF_8);
                    }
                }
            }
        }
        return to;
    }

    static String replaceMacros(String x) {
        if (!x.contains("@macro/")) return x;
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) { count("@macro references replaced"); m.appendReplacement(sb, Matcher.quoteReplacement(MACROS.getOrDefault(m.group(1), "@null"))); }
        m.appendTail(sb);
        return sb.toString();
    }

    static String fixValues(String x) {
        // Removes the <macro> definitions themselves; their bodies were already gathered by
        // collectMacros.
        String y = MACRO.matcher(x).replaceAll("");
        if (!y.equals(x)) count("files with <macro> dropped");
        y = replaceMacros(y);
        // <id name="x"/> and the empty <id name="x"></id> both become <item type="id" name="x"/>.
        y = y.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        y = y.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        y = y.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\"/>");
        // An android: attribute inside a styleable may not be given a format again.
        y = y.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
        // Same as above with format written after name.
        y = y.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
        // Covers declarations with a body, such as enum or flag children; (?s) lets the body span
        // lines, and the lazy match stops at the first </attr>.
        y = y.replaceAll("(?s)<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"(android:[^\"]+)\"(?:\\s+format=\"[^\"]*\")?\\s*>.*?</attr>", "<attr name=\"$1\"/>");
        // A dimen whose value ends in '%' becomes a fraction. For example <dimen
        // name="w">50%</dimen> becomes an item of type dimen with format fraction and value 50%.
        y = y.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        y = y.replaceAll("<(public|overlayable|staging-public-group)\\b[^>]*/>", "");
        // \1 makes the closing tag match the opening one, so public-group declarations are removed
        // along with their bodies.
        y = y.replaceAll("(?s)<(overlayable|staging-public-group)\\b.*?</\\1>", "");
        return y;
    }

    static String fixXml(String x) {
        String y = replaceMacros(x);
        // Only values directly after a quote are changed, so every referenced id is also declared
        // if no file defines it.
        y = y.replaceAll("=\"@id/", "=\"@+id/");
        // Removes android:lStar attributes together with their leading whitespace.
        y = y.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        return y;
    }

    /** aapt v1 reads <aapt:attr> as plain elements: move each into a file of its own, as aapt2 does. */
    static void extractInline(String xml, Path dir, Path target) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what lets inline read getNamespaceURI and getLocalName.
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        String base = target.getFileName().toString().replaceAll("\\.xml$", "");
        // One counter for the whole file. ic_x.xml yields ic_x_aapt_inline_0, then
        // ic_x_aapt_inline_1.
        int[] counter = {0};
        inline(doc.getDocumentElement(), dir, base, counter);
        // The source file is overwritten with the rewritten document, in which the inline elements
        // are replaced by references.
        write(doc, target);
    }

    static void inline(Element e, Path dir, String base, int[] counter) throws Exception {
        for (Node c = e.getFirstChild(); c != null; ) {
            // The next sibling is saved first because removeChild below would break the walk.
            Node next = c.getNextSibling();
            if (c instanceof Element) {
                Element ce = (Element) c;
                if (AAPT_NS.equals(ce.getNamespaceURI()) && "attr".equals(ce.getLocalName())) {
                    Element child = null;
                    // If there are several element children, the last one is used.
                    for (Node k = ce.getFirstChild(); k != null; k = k.getNextSibling()) if (k instanceof Element) child = (Element) k;
                    // A nested piece gets a fresh counter, so its names look like
                    // ic_x_aapt_inline_0_aapt_inline_0.
                    String name = base + "_aapt_inline_" + (counter[0]++);
                    Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                    Element copy = (Element) d.importNode(child, true);
                    d.appendChild(copy);
                    // The new document is not namespace aware, so the prefixes are declared as
                    // plain attributes to make the written file well-formed.
                    copy.setAttribute("xmlns:android", "http://schemas.android.com/apk/res/android");
                    copy.setAttribute("xmlns:app", "http://schemas.android.com/apk/res-auto");
                    // Recursion extracts aapt:attr elements nested in the piece before it is
                    // written.
                    inline(copy, dir, name, new int[]{0});
                    write(d, dir.resolve(name + ".xml"));
                    String attr = ce.getAttribute("name");
                    // An android: name is set in the android namespace; any other name is set as
                    // written. Both point to the new file as @drawable.
                    if (attr.startsWith("android:")) e.setAttributeNS("http://schemas.android.com/apk/res/android", attr, "@drawable/" + name);
                    else e.setAttribute(attr, "@drawable/" + name);
                    e.removeChild(ce);
                    count("<aapt:attr> moved to files");
                } else inline(ce, dir, base, counter);
            }
            c = next;
        }
    }

    static void write(Document d, Path to) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(to)) { t.transform(new DOMSource(d), new StreamResult(os)); }
    }

    /** R for the app (every symbol, final) and for each library package (the symbols of its own R.txt). */
    static void writeRClasses(Path rTxt, List<Path> aars, Path rDir) throws IOException {
        // The key is "type class name". "int drawable ic_x 0x7f020000" gives key "int drawable
        // ic_x". The split limit of 4 keeps an int[] value with spaces whole. The LinkedHashMap
        // keeps R.txt order.
        Map<String, String> values = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[0] + " " + p[1] + " " + p[2], line);
        }
        // Wiped so R classes of packages no longer present do not linger.
        deleteTree(rDir);
        // The app's R gets every merged symbol as a constant.
        writeR(rDir, arg.get("package"), values.keySet(), values, true);
        // Sorted by package. Two AARs with the same package add to one key set.
        Map<String, Set<String>> libs = new TreeMap<>();
        for (Path dir : aars) {
            Path libR = dir.resolve("R.txt"), man = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(libR) || !Files.exists(man)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            // Skipping the app's own package keeps the library from overwriting the app's R.
            if (!m.find() || m.group(1).equals(arg.get("package"))) continue;
            Set<String> keys = libs.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>());
            for (String line : Files.readAllLines(libR)) {
                String[] p = line.split(" ", 4);
                if (p.length < 3) continue;
                String key = p[0] + " " + p[1] + " " + p[2];
                // Only keys found in the merged table are kept, so a library's R reuses the app's
                // values; others are just counted.
                if (values.containsKey(key)) keys.add(key); else count("library R symbols absent from the merged table");
            }
        }
        // Library fields are not final. A package left with no matched symbols gets no R.
        for (var e : libs.entrySet()) if (!e.getValue().isEmpty()) writeR(rDir, e.getKey(), e.getValue(), values, false);
    }

    static void writeR(Path rDir, String pkg, Collection<String> keys, Map<String, String> values, boolean fin) throws IOException {
        // Nested classes come out sorted by type name.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : keys) {
            String line = values.get(key);
            String[] p = line.split(" ", 4);
            String mod = fin ? "public static final " : "public static ";
            // "int[] styleable Foo { 0x1, 0x2 }" becomes "int[] Foo = new int[]{ 0x1, 0x2 };".
            String v = p[0].equals("int[]") ? "new int[]" + p[3] : p[3];
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    ").append(mod).append(p[0]).append(' ').append(p[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((t, body) -> sb.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
        sb.append("}\n");
        // For example, com.example.lib becomes rDir/com/example/lib/R.java.
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }
}
