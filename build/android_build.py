#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources), run by exec-maven-plugin.

usage: android_build.py BASEDIR TARGET [LEFT-OUT FILE ...]

1. Mirrors src/main/java into TARGET/src-mirror as links, less the left-out files, for kotlinc and javac.
2. Unpacks each AAR's classes.jar and libs/*.jar into TARGET/classes (test AARs into TARGET/test-classes).
3. Copies each AAR's res, mended where Debian's aapt 1 and the API 29 framework reject it.
4. Runs aapt once: R.java for the app, app.R and every library with resources, and the resource package.
5. Writes com/android/tools/test_config.properties, which tells Robolectric where those are.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LOCAL_ATTRS = set()
basedir, target = sys.argv[1], sys.argv[2]
left_out = {os.path.normpath(p) for p in sys.argv[3:]}


def mirror_sources():
    src, mirror = os.path.join(basedir, "src/main/java"), os.path.join(target, "src-mirror")
    shutil.rmtree(mirror, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for name in files:
            path = os.path.join(folder, name)
            if os.path.relpath(path, basedir) in left_out:
                continue
            link = os.path.join(mirror, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(path, link)


def framework_attrs():
    """Names of the android: attributes that the API 29 framework knows."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def mend_values(text, known):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

    def styleable(match):
        body, seen, lines = match.group(2), set(), []
        for line in body.split("\n"):
            attr = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if attr:
                name = attr.group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith("android:") and name[8:] not in known:
                    # kept under a local name, so the library's R.styleable field stays
                    LOCAL_ATTRS.add(name[8:])
                    line = '<attr name="android_%s"/>' % name[8:]
                elif name.startswith("android:"):
                    line = re.sub(r'\s+format="[^"]*"', "", line)
            lines.append(line)
        return match.group(1) + "\n".join(lines) + match.group(3)

    text = re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)
    # android: attributes that API 29 lacks, in styles
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    return text


def mend_layout(text, known):
    text = re.sub(r'"@id/', '"@+id/', text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)


def copy_res(src, dst, known):
    macros = {}
    for folder, _, files in os.walk(src):
        for name in files:
            if name.endswith(".xml"):
                with open(os.path.join(folder, name), encoding="utf-8") as f:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                        macros[m.group(1)] = m.group(2)
    for folder, _, files in os.walk(src):
        qualifier = re.search(r"-v(\d+)", os.path.basename(folder))
        if qualifier and int(qualifier.group(1)) >= 30:
            continue
        out = os.path.join(dst, os.path.relpath(folder, src))
        os.makedirs(out, exist_ok=True)
        for name in files:
            path = os.path.join(folder, name)
            if not name.endswith(".xml"):
                shutil.copy(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r"\s*<macro name=[^>]*>[^<]*</macro>", "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if os.path.basename(folder).startswith("values"):
                text = mend_values(text, known)
            else:
                text = mend_layout(text, known)
            with open(os.path.join(out, name), "w", encoding="utf-8") as f:
                f.write(text)


def unpack(aar, classes):
    os.makedirs(classes, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(z.open(entry)) as jar:
                    for member in jar.namelist():
                        if not re.match(r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", member):
                            jar.extract(member, classes)


def libraries():
    """Unpacks the AARs; gives the res folders and R packages of the runtime ones."""
    known, res_dirs, packages = framework_attrs(), [], []
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        folder = os.path.join(target, "aars", scope)
        for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            aar = os.path.join(folder, name)
            if scope == "test" and os.path.exists(os.path.join(target, "aars/main", name)):
                continue
            unpack(aar, os.path.join(target, classes))
            if scope != "main":
                continue
            with zipfile.ZipFile(aar) as z:
                names = z.namelist()
                manifest = z.read("AndroidManifest.xml").decode("utf-8")
                r_txt = z.read("R.txt").decode("utf-8").strip() if "R.txt" in names else ""
                res = os.path.join(target, "aar-res", name[:-4])
                shutil.rmtree(res, ignore_errors=True)
                if any(n.startswith("res/") and not n.endswith("/") for n in names):
                    raw = os.path.join(target, "aar-raw", name[:-4])
                    shutil.rmtree(raw, ignore_errors=True)
                    z.extractall(raw, [n for n in names if n.startswith("res/")])
                    copy_res(os.path.join(raw, "res"), res, known)
                    res_dirs.append(res)
            if r_txt:
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    if LOCAL_ATTRS:
        local = os.path.join(target, "aar-res", "local-attrs")
        os.makedirs(os.path.join(local, "values"), exist_ok=True)
        with open(os.path.join(local, "values", "attrs.xml"), "w") as f:
            f.write("<resources>\n%s</resources>\n" % "".join(
                '    <attr name="android_%s" format="float|reference|color|dimension|boolean|integer|string"/>\n' % a
                for a in sorted(LOCAL_ATTRS)))
        res_dirs.append(local)
    return res_dirs, packages


def aapt(res_dirs, packages):
    gen = os.path.join(target, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(basedir, "src/main/AndroidManifest.xml"),
               "-S", os.path.join(basedir, "src/main/res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-A", os.path.join(basedir, "src/main/assets"), "-I", FRAMEWORK,
                "--extra-packages", ":".join(sorted(set(packages)) + ["app"]),
                "-J", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)
    for folder, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(folder, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
            with open(path, "w", encoding="utf-8") as f:
                f.write("\n".join(line for line in text.split("\n") if line.strip()))


def test_config():
    folder = os.path.join(target, "test-classes/com/android/tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(basedir, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % os.path.join(basedir, "src/main/assets"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.bravezo.zytb\n")


mirror_sources()
aapt(*libraries())
test_config()
