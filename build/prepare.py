#!/usr/bin/env python3
"""Build step for plain Maven (see shared facts in the README): brings the Android libraries
listed in build/libraries.xml into target/classes and makes R.java and the resource APK with aapt.

  prepare.py fetch  BASEDIR REPO OFFLINE  resolve the graph, keep the newest version of each
                                          library, download them, queue support-library AARs for Jetifier
  prepare.py unpack BASEDIR REPO OFFLINE  unpack classes, run aapt, write Robolectric's test config
"""
import glob, os, re, shutil, subprocess, sys, zipfile

JETIFY = ("com.facebook.android.", "com.parse.bolts.")  # rewritten to AndroidX by Jetifier
SKIP = re.compile(r"^org\.jetbrains(\.kotlin)?:")  # Maven supplies the Kotlin runtime
# Robolectric's own AAR dependencies, unpacked for the tests only
TEST_AARS = [("androidx.test", "monitor", "1.8.0"),
             ("androidx.test.espresso", "espresso-idling-resource", "3.7.0")]


def mvn(base, repo, offline, *args):
    cmd = ["mvn", "-q", "-B", "-Dmaven.repo.local=" + repo] + (["-o"] if offline == "true" else []) + list(args)
    subprocess.run(cmd, cwd=base, check=True)


def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r"[.\-]", v)]


def newest(tree):
    """(group, artifact, version) of every library in tree order, newest version of each."""
    order, best = [], {}
    for m in re.finditer(r"([\w.\-]+):([\w.\-]+):(jar|aar|bundle):([\w.\-]+):(compile|runtime)", tree):
        ga, v = (m.group(1), m.group(2)), m.group(4)
        if ga not in best:
            order.append(ga)
            best[ga] = v
        elif vkey(v) > vkey(best[ga]):
            best[ga] = v
    return [(g, a, best[(g, a)]) for g, a in order if not SKIP.match(g + ":")]


def packaging(repo, g, a, v):
    pom = open(os.path.join(repo, *g.split("."), a, v, f"{a}-{v}.pom"), encoding="utf-8").read()
    m = re.search(r"<packaging>\s*(\w+)\s*</packaging>", pom)
    return "aar" if m and m.group(1) == "aar" else "jar"


def up_to_date(base, stamp):
    stamp = os.path.join(base, "target", "prep", stamp)
    return os.path.exists(stamp) and all(os.path.getmtime(stamp) > os.path.getmtime(os.path.join(base, "build", f))
                                         for f in ("libraries.xml", "prepare.py"))


def fetch(base, repo, offline):
    prep = os.path.join(base, "target", "prep")
    if up_to_date(base, "unpacked"):
        return
    shutil.rmtree(prep, ignore_errors=True)
    os.makedirs(os.path.join(prep, "jetifier-in"))
    tree = os.path.join(prep, "tree.txt")
    mvn(base, repo, offline, "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:tree",
        "-f", "build/libraries.xml", "-Dverbose", "-DoutputFile=" + tree)
    libs = [(g, a, v, packaging(repo, g, a, v)) for g, a, v in newest(open(tree).read())]
    libs += [(g, a, v, "aar") for g, a, v in TEST_AARS]
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v, t in libs)
    with open(os.path.join(prep, "flat.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                "<groupId>com.quarelix</groupId><artifactId>flat</artifactId><version>1</version>"
                f"<packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    mvn(base, repo, offline, "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies",
        "-f", "target/prep/flat.xml", "-DoutputDirectory=" + os.path.join(prep, "libs"), "-Dmdep.prependGroupId=true")
    with open(os.path.join(prep, "libs.txt"), "w") as f:
        for g, a, v, t in libs:
            name = f"{g}.{a}-{v}.{t}"
            f.write(name + "\n")
            if name.startswith(JETIFY):
                # Built on the old support library; Jetifier can't read the ProGuard file: copy without it
                with zipfile.ZipFile(os.path.join(prep, "libs", name)) as src, \
                        zipfile.ZipFile(os.path.join(prep, "jetifier-in", name), "w") as dst:
                    for item in src.infolist():
                        if item.filename != "proguard.txt":
                            dst.writestr(item, src.read(item))


def unzip_classes(data_zip, dest):
    with zipfile.ZipFile(data_zip) as z:
        for n in z.namelist():
            if n.endswith("/") or n == "module-info.class" or n.endswith("/module-info.class") \
                    or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA)$", n):
                continue
            path = os.path.join(dest, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(z.read(n))


def unpack(base, repo, offline):
    prep = os.path.join(base, "target", "prep")
    classes, test_classes = os.path.join(base, "target", "classes"), os.path.join(base, "target", "test-classes")
    if up_to_date(base, "unpacked"):
        res_dirs, packages = open(os.path.join(prep, "unpacked")).read().split("\n")[:2]
        return aapt(base, res_dirs.split(), packages.split())
    res_dirs, packages = [], []
    test_names = {f"{g}.{a}-{v}.aar" for g, a, v in TEST_AARS}
    for name in open(os.path.join(prep, "libs.txt")).read().split():
        path = os.path.join(prep, "jetified", name)
        if not os.path.exists(path):
            path = os.path.join(prep, "libs", name)
        dest = test_classes if name in test_names else classes
        if name.endswith(".jar"):
            unzip_classes(path, dest)
            continue
        out = os.path.join(prep, "aars", name[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            z.extractall(out)
        for jar in glob.glob(os.path.join(out, "classes.jar")) + sorted(glob.glob(os.path.join(out, "libs", "*.jar"))):
            unzip_classes(jar, dest)
        if name in test_names:
            continue
        if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
        rtxt = os.path.join(out, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
            if pkg not in packages:
                packages.append(pkg)
    with open(os.path.join(prep, "unpacked"), "w") as f:
        f.write(" ".join(res_dirs) + "\n" + " ".join(packages) + "\n")
    aapt(base, res_dirs, packages)


def aapt(base, res_dirs, packages):
    prep = os.path.join(base, "target", "prep")
    r_dir = os.path.join(base, "target", "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(prep, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-M", manifest, "-S", os.path.join(base, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["--extra-packages", ":".join(packages), "-J", r_dir, "-F", apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(base, "target", "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package=com.quarelix\n")


if __name__ == "__main__":
    step, base, repo, offline = sys.argv[1:5]
    {"fetch": fetch, "unpack": unpack}[step](os.path.abspath(base), repo, offline)
