#!/usr/bin/env python3
"""Writes the R classes from aapt's R.txt: the app's (its manifest package) in full, the R of each
package that r-packages.txt names on a line of its own, each alias class that it names with a kind
("fq.Class R": a class holding all of R's types, like R; "fq.Class type": R.<type> under another
name, nested in its outer class when that is listed too), and each library's R with just the
entries of its own R.txt.

The app's R holds the values; every other name of it (the R of the app's other packages, and the
alias classes such as AppResources.StringResources) declares one class per resource type that
extends the app's R.<type>, so it reads the very same constants (still compile-time constants:
Java's switch and Kotlin's const val take them) and no value is written twice.
Usage: rgen.py R.txt AndroidManifest.xml r-packages.txt AARS_DIR OUT_DIR"""
import os, re, subprocess, sys

rtxt, manifest, pkgs_file, aars, out = sys.argv[1:6]


def parse(path):
    """{type: {name: (javatype, value)}} in file order."""
    res = {}
    for line in open(path):
        m = re.match(r"(int\[\]|int) (\w+) (\w+) (.*)", line.strip())
        if m:
            jt, typ, name, val = m.groups()
            res.setdefault(typ, {})[name] = (jt, val.strip())
    return res


def package_of(manifest_path):
    m = re.search(r'package="([^"]+)"', open(manifest_path, encoding="utf-8", errors="replace").read())
    return m.group(1) if m else None


def lines_of(path):
    if not os.path.exists(path):
        return []
    return [l.split("#")[0].split() for l in open(path) if l.split("#")[0].strip()]


def open_java(pkg, cls):
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    return open(os.path.join(d, cls + ".java"), "w")


def write(pkg, table, final=True):
    """A library's R, or the app's R in full (nested classes open, so its other names extend them)."""
    mod = "public static final" if final else "public static"
    with open_java(pkg, "R") as f:
        f.write(f"package {pkg};\n\n/** Made by tools/rgen.py from aapt's symbols. */\npublic final class R {{\n")
        for typ, entries in table.items():
            f.write(f"  {'public static final' if final else 'public static'} class {typ} {{\n")
            f.write(f"    {'private' if final else 'protected'} {typ}() {{}}\n")
            for name, (jt, val) in entries.items():
                if jt == "int[]":
                    f.write(f"    public static final int[] {name} = {{ {val.strip('{} ')} }};\n")
                else:
                    f.write(f"    public static final int {name} = {val};\n")
            f.write("  }\n")
        for name, typ in nested.get(f"{pkg}.R", {}).items():
            if typ in table:
                f.write(f"  /** R.{typ} under another name. */\n  public static final class {name} extends {typ} {{}}\n")
        f.write("}\n")


final = parse(rtxt)
app = package_of(manifest)
base = f"{app}.R"

kinds = {}
for l in lines_of(pkgs_file):
    if len(l) > 1:
        kinds[l[0]] = l[1]
own = [app] + [l[0] for l in lines_of(pkgs_file) if len(l) == 1]
for pkg in own:
    kinds[f"{pkg}.R"] = "R"
nested = {}   # outer fq -> {simple name: type}
for fq, kind in kinds.items():
    outer, _, simple = fq.rpartition(".")
    if outer in kinds and kind != "R":
        nested.setdefault(outer, {})[simple] = kind


def write_alias(fq, kind):
    pkg, _, cls = fq.rpartition(".")
    with open_java(pkg, cls) as f:
        f.write(f"package {pkg};\n\n/** The app's R ({base}) under another name; made by tools/rgen.py. */\n")
        if kind == "R":
            f.write(f"public final class {cls} {{\n  private {cls}() {{}}\n")
            for typ in final:
                f.write(f"  public static final class {typ} extends {base}.{typ} {{ private {typ}() {{}} }}\n")
        else:
            f.write(f"public final class {cls} extends {base}.{kind} {{\n  private {cls}() {{}}\n")
        for name, typ in nested.get(fq, {}).items():
            if typ in final and not (kind == "R" and name in final):
                f.write(f"  /** R.{typ} under another name. */\n")
                f.write(f"  public static final class {name} extends {base}.{typ} {{ private {name}() {{}} }}\n")
            elif typ not in final:
                print(f"rgen: {fq}.{name}: no resources of type {typ}", file=sys.stderr)
        f.write("}\n")


def add_framework_attrs():
    """Styleable entries for framework attributes newer than the framework-res.apk that aapt links
    against (android:lStar, ...): the libraries read them by index, so each styleable gets the
    attribute's id from the android-all jar's android.R.attr, kept in id order as the runtime
    expects, and every index of that styleable follows."""
    wanted = {}   # styleable -> {attr name}
    for lib in sorted(os.listdir(aars)):
        sym = os.path.join(aars, lib, "R.txt")
        if os.path.exists(sym):
            for name in parse(sym).get("styleable", {}):
                m = re.match(r"(\w+?)_android_(\w+)$", name)
                if m and m.group(1) in final.get("styleable", {}) and name not in final["styleable"]:
                    wanted.setdefault(m.group(1), set()).add(m.group(2))
    jar = os.environ.get("ANDROID_ALL_JAR")
    if not wanted or not jar:
        return
    dump = subprocess.run(["javap", "-constants", "-cp", jar, "android.R$attr"], capture_output=True, text=True).stdout
    ids = {n: int(v) for n, v in re.findall(r"int (\w+) = (-?\d+);", dump)}
    table = final["styleable"]
    for st, attrs in wanted.items():
        values = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", table[st][1])]
        entries = {n[len(st) + 1:]: values[int(v)] for n, (jt, v) in table.items()
                   if jt == "int" and n.startswith(st + "_") and int(v) < len(values)}
        for a in attrs:
            if a in ids and "android_" + a not in entries:
                entries["android_" + a] = ids[a]
        order = sorted(entries.items(), key=lambda e: e[1] & 0xffffffff)
        table[st] = ("int[]", "{ " + ", ".join(f"0x{v & 0xffffffff:08x}" for _, v in order) + " }")
        for i, (n, _) in enumerate(order):
            table[f"{st}_{n}"] = ("int", str(i))


add_framework_attrs()
write(app, final, final=False)
for fq, kind in kinds.items():
    outer = fq.rpartition(".")[0]
    if fq == base or (outer in kinds and kind != "R"):
        continue   # the app's R is written above; nested aliases go inside their outer class
    if kind != "R" and kind not in final:
        print(f"rgen: {fq}: no resources of type {kind}", file=sys.stderr)
        continue
    write_alias(fq, kind)

for lib in sorted(os.listdir(aars)):
    d = os.path.join(aars, lib)
    man, sym = os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "R.txt")
    if not (os.path.exists(man) and os.path.exists(sym)):
        continue
    pkg = package_of(man)
    if not pkg or pkg in own:
        continue
    table = {}
    for typ, entries in parse(sym).items():
        for name in entries:
            if name in final.get(typ, {}):
                table.setdefault(typ, {})[name] = final[typ][name]
    if table:
        write(pkg, table)
