#!/usr/bin/env python3
"""Android steps of the Maven build (run in generate-sources by exec-maven-plugin).

python3 build/resources.py <basedir> <builddir> [excluded sources, comma separated]

1. Stages src/main/java into <builddir>/sources without the excluded files.
2. Unpacks the AARs that maven-dependency-plugin copied: classes.jar and libs/*.jar into
   <builddir>/classes (test AARs into <builddir>/test-classes), res/ into <builddir>/aar-res,
   rewritten where Debian's aapt (v1, API 29 framework) can't read current library resources.
3. Merges the library manifests into the app's, runs aapt over src/main/res and the libraries'
   resources into R classes (<builddir>/generated-sources/r) and a resources apk.
4. Writes com/android/tools/test_config.properties so that Robolectric loads that apk.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE, OUT = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
EXCLUDED = [e.strip() for e in (sys.argv[3] if len(sys.argv) > 3 else "").split(",") if e.strip()]
ANDROID = "http://schemas.android.com/apk/res/android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.inqbarna.sagradafamilia"
APPLICATION_ID = "org.sagradafamilia.droid"


def stage_sources():
    src, dst = os.path.join(BASE, "src/main/java"), os.path.join(OUT, "sources")
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            path = os.path.join(root, f)
            rel = os.path.relpath(path, src)
            if any(rel == e or rel.startswith(e.rstrip("/") + "/") for e in EXCLUDED):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            os.symlink(path, os.path.join(dst, rel))


def extract_jar(data, target):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                continue
            path = os.path.join(target, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(jar.read(name))


def rewrite_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def unpack_aar(aar, classes_dir, res_root, macros):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for jar in [n for n in names if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n)]:
            extract_jar(z.read(jar), classes_dir)
        if res_root is None:
            return None
        manifest = z.read("AndroidManifest.xml").decode()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        has_r = "R.txt" in names and z.read("R.txt").strip()
        res_dir = os.path.join(res_root, name, "res")
        for n in names:
            if not n.startswith("res/") or n.endswith("/"):
                continue
            folder = n.split("/")[1]
            m = re.search(r"-v(\d+)", folder)
            if m and int(m.group(1)) >= 30:
                continue
            path = os.path.join(res_root, name, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(z.read(n))
            if n.endswith(".xml") and folder.startswith("values"):
                for mm in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode()):
                    macros[mm.group(1)] = mm.group(2).strip()
    return {"name": name, "package": package, "has_r": bool(has_r), "res": res_dir, "manifest": manifest}


def rewrite_res(res_dir, macros):
    inline = [0]
    for path in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if folder.startswith("values"):
            new = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", rewrite_values(new))
        else:
            new = re.sub(r'="@id/', '="@+id/', new)
            if "android:lStar" in new:
                new = new.replace("android:lStar", "app:lStar")
                if "xmlns:app=" not in new:
                    new = new.replace("xmlns:android=", 'xmlns:app="http://schemas.android.com/apk/res-auto" xmlns:android=', 1)
            while "<aapt:attr" in new:
                m = re.search(r'<aapt:attr name="([^"]+)">\s*(.*?)\s*</aapt:attr>', new, re.S)
                inner = m.group(2)
                if "xmlns:android" not in inner.split(">", 1)[0]:
                    inner = re.sub(r"^<(\w[\w.]*)", r'<\1 xmlns:android="%s"' % ANDROID, inner, 1)
                inline[0] += 1
                res_name = "%s__inline_%d" % (os.path.basename(path)[:-4], inline[0])
                with open(os.path.join(os.path.dirname(path), res_name + ".xml"), "w", encoding="utf-8") as f:
                    f.write('<?xml version="1.0" encoding="utf-8"?>\n' + inner)
                new = new[:m.start()] + new[m.end():]
                kind = folder.split("-")[0]
                # The attribute goes on the element that held the inline resource.
                open_tag = new.rfind("<", 0, m.start())
                close = new.find(">", open_tag)
                if new[close - 1] == "/":
                    close -= 1
                new = new[:close] + ' %s="@%s/%s"' % (m.group(1), kind, res_name) + new[close:]
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def merge_manifests(app_manifest, libs):
    ET.register_namespace("android", ANDROID)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    root.set("package", APPLICATION_ID)
    app = root.find("application")
    key = lambda e: (e.tag, e.get("{%s}name" % ANDROID))
    top = {key(e): e for e in root}
    children = {key(e): e for e in app}
    for lib in libs:
        text = lib["manifest"].replace("${applicationId}", APPLICATION_ID)
        lroot = ET.fromstring(text)
        for e in lroot:
            if e.tag in ("uses-permission", "queries") and key(e) not in top:
                root.insert(0, e)
                top[key(e)] = e
        lapp = lroot.find("application")
        for e in (lapp if lapp is not None else []):
            if e.tag not in ("activity", "service", "receiver", "provider", "meta-data"):
                continue
            mine = children.get(key(e))
            if mine is None:
                app.append(e)
                children[key(e)] = e
            else:
                names = {key(c) for c in mine}
                mine.extend(c for c in e if key(c) not in names)
    for e in root.iter():
        for a in [a for a in e.attrib if a.startswith("{http://schemas.android.com/tools}")]:
            del e.attrib[a]
    path = os.path.join(OUT, "AndroidManifest.xml")
    tree.write(path, encoding="utf-8", xml_declaration=True)
    return path


def add_navigation_class(r_java, graphs):
    """aapt v1 has no navigation type: the graphs are compiled as xml, and R.navigation repeats them."""
    with open(r_java) as f:
        text = f.read()
    xml = text[text.index("public static final class xml {"):]
    fields = "".join("        public static final int %s=%s;\n" % (g, re.search(r"int %s=(0x[0-9a-f]+);" % g, xml).group(1))
                     for g in graphs)
    text = text.rstrip().rstrip("}") + "    public static final class navigation {\n" + fields + "    }\n}\n"
    with open(r_java, "w") as f:
        f.write(text)


def main():
    stage_sources()
    classes, test_classes = os.path.join(OUT, "classes"), os.path.join(OUT, "test-classes")
    res_root = os.path.join(OUT, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    macros, libs = {}, []
    aars = sorted(glob.glob(os.path.join(OUT, "aars", "*.aar")))
    for aar in aars:
        libs.append(unpack_aar(aar, classes, res_root, macros))
    main_names = {os.path.basename(a) for a in aars}
    for aar in glob.glob(os.path.join(OUT, "test-aars", "*.aar")):
        if os.path.basename(aar) not in main_names:
            unpack_aar(aar, test_classes, None, macros)
    for lib in libs:
        rewrite_res(lib["res"], macros)
    # The first -S wins: the app, then material and appcompat over the libraries they build on.
    rank = lambda lib: (0 if lib["name"].startswith("material-") else 1 if lib["name"].startswith("appcompat") else 2)
    libs.sort(key=lambda lib: (rank(lib), lib["name"]))
    app_res = os.path.join(BASE, "src/main/res")
    manifest = merge_manifests(os.path.join(BASE, "src/main/AndroidManifest.xml"), libs)
    gen = os.path.join(OUT, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    staged_res = os.path.join(OUT, "app-res")
    shutil.rmtree(staged_res, ignore_errors=True)
    shutil.copytree(app_res, staged_res)
    graphs = [os.path.basename(p)[:-4] for p in glob.glob(os.path.join(staged_res, "navigation", "*.xml"))]
    if graphs:
        os.makedirs(os.path.join(staged_res, "xml"), exist_ok=True)
        for p in glob.glob(os.path.join(staged_res, "navigation", "*.xml")):
            shutil.move(p, os.path.join(staged_res, "xml", os.path.basename(p)))
        os.rmdir(os.path.join(staged_res, "navigation"))
    extra = sorted({l["package"] for l in libs if l["has_r"]})
    apk = os.path.join(OUT, "resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk, "--custom-package", APP_PACKAGE,
           "--extra-packages", ":".join(extra), "-S", staged_res]
    for lib in libs:
        if os.path.isdir(lib["res"]):
            cmd += ["-S", lib["res"]]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    add_navigation_class(os.path.join(gen, *APP_PACKAGE.split("."), "R.java"), graphs)
    config_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (apk, manifest, assets, APP_PACKAGE))


main()
