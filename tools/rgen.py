#!/usr/bin/env python3
"""Writes the R classes from aapt's R.txt: the app's (its manifest package) and each package in
r-packages.txt in full, and each library's with just the entries of its own R.txt.
Usage: rgen.py R.txt AndroidManifest.xml r-packages.txt AARS_DIR OUT_DIR"""
import os, re, sys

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


def write(pkg, table, final=True):
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    mod = "public static final" if final else "public static"
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\n/** Made by tools/rgen.py from aapt's symbols. */\npublic final class R {{\n")
        for typ, entries in table.items():
            f.write(f"  public static final class {typ} {{\n")
            for name, (jt, val) in entries.items():
                if jt == "int[]":
                    f.write(f"    {mod} int[] {name} = {{ {val.strip('{} ')} }};\n")
                else:
                    f.write(f"    {mod} int {name} = {val};\n")
            f.write("  }\n")
        f.write("}\n")


final = parse(rtxt)
app = package_of(manifest)
own = [app] + [l.split("#")[0].strip() for l in open(pkgs_file) if l.split("#")[0].strip()]
for pkg in dict.fromkeys(own):
    write(pkg, final)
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
