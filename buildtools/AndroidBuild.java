// Build helper run by Maven (exec-maven-plugin, Java 17 single-file source). It does the Android
// steps that Maven has no plugin for: unpacking AARs, compiling resources with Debian's aapt,
// writing the R classes and Robolectric's test_config.properties, and the filtered source copy.
//
//   unpack    <aar dir> <classes out> <aar res out>
//   resources <manifest> <app res> <aar res dir> <android-libs pom> <gen out> <resources.ap_> <test config dir> <extra R packages>
//   sources   <source dir> <out dir> <glob of files left out>...

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {

    /**
     * Picks the step from args[0] and passes the remaining arguments by position; an unknown step
     * name throws IllegalArgumentException carrying that name.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "unpack" -> unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "resources" -> resources(args);
            case "sources" -> sources(Path.of(args[1]), Path.of(args[2]), Arrays.copyOfRange(args, 3, args.length));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    // ---------------------------------------------------------------- unpack

    static void unpack(Path aarDir, Path classesOut, Path resOut) throws IOException {
        // Every AAR's classes go into one shared classesOut tree, while res, manifest and assets
        // go to resOut/<artifact>/, keeping their paths inside the AAR.
        Files.createDirectories(classesOut);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting by file name fixes the order of the AARs, so the class copy that unjar keeps
            // when two jars hold the same entry is the same on every run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            String name = artifactName(aar.getFileName().toString());
            Path dir = resOut.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Both the AAR's own classes.jar and any jars bundled under libs/ are
                    // expanded, so their classes end up together on one classpath directory.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unjar(in.readAllBytes(), classesOut);
                        }
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.startsWith("assets/")) {
                        Path target = dir.resolve(n);
                        Files.createDirectories(target.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            // REPLACE_EXISTING lets a second run overwrite files left in resOut by
                            // an earlier run.
                            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        // Rewriting runs only after all AARs are unpacked, because macros are gathered from every
        // AAR before any file is changed.
        rewriteResources(resOut);
    }

    /** "appcompat-1.8.0.aar" -> "appcompat" (copy-dependencies keeps the version in the name). */
    static String artifactName(String file) {
        // The version suffix and an optional qualifier are stripped: "core-1.0.0-alpha01.aar"
        // loses ".aar", then "-1.0.0" matches -\d[^-]* and "-alpha01" matches the optional group,
        // leaving "core".
        return file.replaceAll("\\.aar$", "").replaceAll("-\\d[^-]*(-[a-z]+\\d*)?$", "");
    }

    static void unjar(byte[] jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directories are skipped, and so is META-INF content, except service-loader files
                // under META-INF/services/ and files ending in .kotlin_module, which are kept.
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                        && !n.endsWith(".kotlin_module")) continue;
                Path target = out.resolve(n);
                // Files.copy without a replace option would throw FileAlreadyExistsException here,
                // so the check also keeps a duplicate entry from aborting the unpack.
                if (Files.exists(target)) continue; // first one wins
                Files.createDirectories(target.getParent());
                // Reads the current entry's bytes straight from the ZipInputStream, which stops at
                // the end of that entry.
                Files.copy(in, target);
            }
        }
    }

    // The AARs' res written for aapt2 uses forms that Debian's aapt (v1) rejects. These rewrites keep
    // the meaning, except that API 30+ folders and android:lStar are dropped.
    static void rewriteResources(Path resOut) throws IOException {
        List<Path> resDirs;
        try (Stream<Path> s = Files.list(resOut)) {
            // Only artifact folders that actually contain a res directory take part; one holding
            // only a manifest or assets is skipped.
            resDirs = s.map(p -> p.resolve("res")).filter(Files::isDirectory).toList();
        }
        // Macro names map to their trimmed bodies across all AARs, so a macro defined in one AAR
        // can be expanded in another; a later definition of the same name replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Path res : resDirs) {
            for (Path f : files(res)) {
                // Macros are declared only in values folders, including qualified ones such as
                // values-night.
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = macro.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.list(res)) {
                for (Path d : s.toList()) {
                    // The pattern matches two-digit API qualifiers 30 to 39 anywhere after the
                    // resource type, e.g. "values-v31" and "drawable-night-v30" match, while
                    // "values-v3" or "values-v300" do not.
                    if (d.getFileName().toString().matches(".*-v3\\d(-.*)?$")) deleteTree(d);
                }
            }
            // The counter lives in an array so extractInline can advance it; it is shared by every
            // file in this res directory, so the names of extracted files stay unique within it.
            int[] counter = {0};
            for (Path f : files(res)) {
                if (!f.toString().endsWith(".xml")) continue;
                String folder = f.getParent().getFileName().toString();
                // The original text is kept in o so that only files that actually change are
                // rewritten.
                String t = read(f), o = t;
                // Macro definitions are removed from the file; their bodies are already held in
                // the map.
                t = macro.matcher(t).replaceAll("");
                // A reference is replaced both in an attribute value (ending in a quote) and as
                // element text (between > and <): with <macro name="m">@dimen/d</macro>,
                // android:x="@macro/m" becomes android:x="@dimen/d".
                for (Map.Entry<String, String> e : macros.entrySet()) {
                    t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                         .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
                }
                // A declaration of android:lStar inside a styleable becomes a local float
                // attribute named android_lStar, so the styleable keeps an entry.
                t = t.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                // Any android:lStar attribute set on an element is removed along with its value.
                t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                // Style items that set android:lStar are removed whole.
                t = t.replaceAll("<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "");
                // An android: attribute redeclared inside a styleable loses its format, whether
                // format comes after name or, in the next line, before it.
                t = t.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
                t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                // The short <id name="x"/> form becomes the equivalent <item type="id" name="x"/>.
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // A percentage dimen turns into a fraction item: <dimen name="a">50%</dimen>
                // becomes <item name="a" type="dimen" format="fraction">50%</item>.
                t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([-\\d.]+%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // In layouts every plain @id/ reference becomes @+id/, so an id that a layout only
                // references is still created.
                if (folder.startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
                // The cheap contains check skips the regex work for the many files without inline
                // attributes.
                if (t.contains("<aapt:attr")) t = extractInline(f, t, res, counter);
                if (!t.equals(o)) write(f, t);
            }
        }
    }

    /** Moves each inline {@code <aapt:attr name="android:x">} element into a file of its own. */
    static String extractInline(Path file, String text, Path res, int[] counter) throws IOException {
        // innermost first: an aapt:attr whose body holds no further aapt:attr
        Pattern p = Pattern.compile("<aapt:attr\\s+name=\"([^\"]+)\"\\s*>((?:(?!<aapt:attr).)*?)</aapt:attr>", Pattern.DOTALL);
        // The host file name, minus ".xml", prefixes every resource extracted from it.
        String base = file.getFileName().toString().replace(".xml", "");
        // A fresh matcher runs on each pass because text is rebuilt after every extraction; taking
        // innermost elements first means a nested aapt:attr is replaced before its outer one is
        // matched.
        for (Matcher m; (m = p.matcher(text)).find(); ) {
            String attr = m.group(1);
            // The resource folder comes from the attribute name: "android:animation" goes to
            // animator, "android:interpolator" to interpolator, and anything else, such as
            // "android:drawable", to drawable.
            String type = attr.contains("animation") ? "animator" : attr.contains("interpolator") ? "interpolator" : "drawable";
            // For host file ic_play.xml and a counter at 0, the new resource is ic_play_inline_0.
            String name = base + "_inline_" + (counter[0]++);
            // Namespace declarations are added to the first start tag of the extracted body, since
            // in its own file it no longer inherits them from the host document.
            String xml = m.group(2).trim().replaceFirst("<([\\w:-]+)", "<$1 xmlns:android=\"http://schemas.android.com/apk/res/android\""
                    + " xmlns:aapt=\"http://schemas.android.com/aapt\" xmlns:app=\"http://schemas.android.com/apk/res-auto\"");
            // The file is written to res/<type>/<name>.xml, creating the folder if needed.
            Path out = res.resolve(type).resolve(name + ".xml");
            Files.createDirectories(out.getParent());
            write(out, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xml + "\n");
            // the attribute goes on the enclosing element's start tag
            int tagStart = text.lastIndexOf('<', m.start() - 1);
            while (text.startsWith("</", tagStart) || text.startsWith("<!--", tagStart)) tagStart = text.lastIndexOf('<', tagStart - 1);
            // tagEnd is the closing > of the enclosing element's start tag, found after skipping
            // end tags and comments that sit before the inline element.
            int tagEnd = text.indexOf('>', tagStart);
            // The reference is inserted before that >, the text between the start tag and the
            // inline element is kept, and the aapt:attr element is dropped; e.g.
            // <animated-vector><aapt:attr name="android:drawable">… becomes <animated-vector
            // android:drawable="@drawable/ic_play_inline_0">.
            text = text.substring(0, tagEnd) + " " + attr + "=\"@" + type + "/" + name + "\"" + text.substring(tagEnd, m.start())
                    + text.substring(m.end());
        }
        // The loop ends only when no aapt:attr without a nested aapt:attr remains.
        return text;
    }

    // ---------------------------------------------------------------- resources

    static void resources(String[] a) throws Exception {
        // Arguments are positional, in the order shown for the resources step at the top.
        Path manifest = Path.of(a[1]), appRes = Path.of(a[2]), aarRes = Path.of(a[3]), libsPom = Path.of(a[4]);
        Path gen = Path.of(a[5]), apk = Path.of(a[6]), testConfig = Path.of(a[7]);
        // The extra R packages come as one comma-separated argument.
        List<String> extraPackages = List.of(a[8].split(","));
        // The platform's framework resources are passed to aapt with -I so android: attributes and
        // resources resolve.
        String framework = "/usr/share/android-framework-res/framework-res.apk";

        // The app's res first, then the AARs in the pom's order (each before the ones it uses).
        List<String> order = new ArrayList<>();
        // Reads the artifactId of each dependency whose type is aar, in pom order; the negative
        // lookahead keeps one match from running past the end of its dependency block.
        Matcher m = Pattern.compile("<dependency>\\s*<groupId>[^<]+</groupId>\\s*<artifactId>([^<]+)</artifactId>"
                + "(?:(?!</dependency>).)*?<type>aar</type>", Pattern.DOTALL).matcher(read(libsPom));
        while (m.find()) order.add(m.group(1));
        // --auto-add-overlay lets the later -S directories add new resources, -J names the folder
        // for R.java, -F names the packaged resources file, and --custom-package sets the package
        // of that R.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString(),
                "--custom-package", "com.pelreto.rudoplaylist", "-S", appRes.toString()));
        // A TreeSet drops packages named more than once and gives a sorted, repeatable order of
        // generated R files.
        Set<String> packages = new TreeSet<>(extraPackages);
        for (String name : order) {
            Path dir = aarRes.resolve(name);
            // An AAR that ships no res adds no -S folder, but its manifest package is still
            // gathered below.
            if (Files.isDirectory(dir.resolve("res"))) cmd.addAll(List.of("-S", dir.resolve("res").toString()));
            Path libManifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(libManifest)) {
                // The package attribute of a library's manifest becomes another package that needs
                // an R class.
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(read(libManifest));
                if (pm.find()) packages.add(pm.group(1));
            }
        }
        // Assets are looked for next to the app manifest and are passed with -A only if that
        // folder exists.
        Path assets = manifest.getParent().resolve("assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // inheritIO sends aapt's output to the Maven log, and waitFor blocks until aapt exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit fails the build before any R file is touched.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Debian's aapt writes R.java into gen itself; move it to its package and open the classes.
        Path r = gen.resolve("R.java");
        // R.java is moved into the directory that matches the app package.
        Path appR = gen.resolve("com/pelreto/rudoplaylist/R.java");
        Files.createDirectories(appR.getParent());
        // Dropping final from the inner classes lets the per-library R classes below extend them.
        String rText = read(r).replace("public static final class", "public static class");
        write(appR, rText);
        // Removing the original leaves gen with only the copy in its package directory.
        Files.delete(r);
        // Collects the names of R's inner classes (such as id or layout) to mirror them in every
        // other package.
        List<String> inner = new ArrayList<>();
        Matcher im = Pattern.compile("public static class (\\w+)").matcher(rText);
        while (im.find()) inner.add(im.group(1));
        // The app's own package is removed so its real R is not overwritten by a subclass stub.
        packages.remove("com.pelreto.rudoplaylist");
        for (String pkg : packages) {
            // Each library package gets an R whose inner classes extend the app's, so library code
            // that reads its own R.id.x finds the app's field through inheritance;
            // "androidx.appcompat" gives gen/androidx/appcompat/R.java.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String c : inner) {
                sb.append("    public static class ").append(c).append(" extends com.pelreto.rudoplaylist.R.").append(c).append(" {}\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            write(out, sb.toString());
        }

        // Robolectric looks for this file on the classpath under com/android/tools/.
        Path config = testConfig.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths keep the file usable whatever directory the tests run from; the assets
        // path is written even if that folder does not exist.
        write(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=com.pelreto.rudoplaylist\n");
    }

    // ---------------------------------------------------------------- sources

    /** Copies the source tree without the files that the globs (relative to the source dir) match. */
    static void sources(Path src, Path out, String[] globs) throws IOException {
        // Blank globs are ignored and the others are stripped of surrounding spaces before they
        // become glob matchers.
        List<PathMatcher> skip = new ArrayList<>();
        for (String g : globs) {
            if (!g.isBlank()) skip.add(FileSystems.getDefault().getPathMatcher("glob:" + g.strip()));
        }
        // The output is wiped first so that files deleted from the source, or newly excluded, do
        // not linger from an earlier run.
        if (Files.exists(out)) deleteTree(out);
        for (Path f : files(src)) {
            Path rel = src.relativize(f);
            if (skip.stream().anyMatch(mt -> mt.matches(rel))) continue;
            Path target = out.resolve(rel);
            Files.createDirectories(target.getParent());
            Files.copy(f, target);
        }
    }

    // ---------------------------------------------------------------- helpers

    static List<Path> files(Path dir) throws IOException {
        // Only regular files are returned, sorted by path so that every caller walks them in the
        // same order.
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().toList();
        }
    }

    static void deleteTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parent, so each directory is empty when
            // Files.delete reaches it.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    static String read(Path f) throws IOException {
        // All XML and sources are read as UTF-8, whatever the platform default is.
        return Files.readString(f, StandardCharsets.UTF_8);
    }

    static void write(Path f, String t) throws IOException {
        // writeString creates the file or replaces its whole content.
        Files.writeString(f, t, StandardCharsets.UTF_8);
    }
}
