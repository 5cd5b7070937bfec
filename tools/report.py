#!/usr/bin/env python3
"""Compiles the whole tree, ignoring not-yet-in.txt, and reports which listed files would compile.

Writes target/report/errors.txt (the errors of each file, from compiling everything) and
target/report/ready.txt (listed files that compile together with the build's files: found by
compiling and dropping the files with errors, and the files that use them, until nothing fails).
With --apply, takes the ready files off not-yet-in.txt.
Usage: python3 tools/report.py [--apply] [--keep-going N]"""
import collections, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "target", "report")
LIST = os.path.join(ROOT, "not-yet-in.txt")
os.chdir(ROOT)


def all_files():
    res = []
    for dp, _, fn in os.walk("src/main/java"):
        res += [os.path.join(dp, f) for f in fn if f.endswith((".kt", ".java"))]
    return sorted(res)


def compile_set(files, tag):
    """Compiles files; returns {path: [error lines]} (empty when it compiles)."""
    os.makedirs(OUT, exist_ok=True)
    listed = set(all_files()) - set(files)
    lst = os.path.join(OUT, "list.txt")
    open(lst, "w").write("".join(f + "\n" for f in sorted(listed)))
    inc = os.path.join(OUT, "src")
    cmd = ["mvn", "-B", "-q", "compile", f"-Dnotyet.list={lst}", f"-Dincluded.dir={inc}",
           f"-Dclasses.dir={os.path.join(OUT, 'classes')}"]
    subprocess.run(["rm", "-rf", os.path.join(OUT, "classes")])
    p = subprocess.run(cmd, capture_output=True, text=True)
    log = p.stdout + p.stderr
    open(os.path.join(OUT, f"{tag}.log"), "w").write(log)
    errs = collections.defaultdict(list)
    pat = re.compile(r"(?:file://)?" + re.escape(inc) + r"/(\S+?\.(?:kt|java))[:\[]")
    for line in log.splitlines():
        if "ERROR" not in line and "error:" not in line and " e: " not in line:
            continue
        m = pat.search(line)
        if m:
            errs["src/main/java/" + m.group(1)].append(line.split(inc + "/", 1)[-1])
    if p.returncode != 0 and not errs:
        sys.exit(f"the build failed with no file named; see {OUT}/{tag}.log")
    return errs


DECL = re.compile(r"^[ \t]*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|"
                  r"inner|value|inline|static|fun|expect|actual)\s+)*(?:class|interface|object|typealias|@interface|record|enum)\s+(\w+)", re.M)
TOPFUN = re.compile(r"^(?:(?:public|internal|inline|suspend|const|operator|infix|private)\s+)*(?:fun|va[lr])\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)", re.M)
PKG = re.compile(r"^package\s+([\w.]+)", re.M)
IMP = re.compile(r"^import\s+(?:static\s+)?([\w.]+)(\.\*)?", re.M)
WORD = re.compile(r"\b[A-Za-z_]\w*\b")


def index(files):
    info = {}
    by_name = collections.defaultdict(set)  # (pkg, name) -> files
    for f in files:
        s = open(f, encoding="utf-8", errors="replace").read()
        m = PKG.search(s)
        pkg = m.group(1) if m else ""
        names = set(DECL.findall(s))
        if f.endswith(".kt"):
            names |= set(TOPFUN.findall(s))
            names.add(os.path.basename(f).split(".")[0] + "Kt")
        imps = IMP.findall(s)
        info[f] = (pkg, set(WORD.findall(s)), {i for i, star in imps if not star}, {i for i, star in imps if star})
        for n in names:
            by_name[(pkg, n)].add(f)
    return info, by_name


def users_closure(bad, files, info, by_name):
    """bad and every file that uses a file in bad, by name, transitively."""
    decl_of = collections.defaultdict(set)
    for (pkg, n), fs in by_name.items():
        for f in fs:
            decl_of[f].add((pkg, n))
    users = collections.defaultdict(set)  # file -> files that use it
    for f in files:
        pkg, words, imps, stars = info[f]
        for w in words:
            for cand_pkg in [pkg] + [i.rsplit(".", 1)[0] for i in imps if i.endswith("." + w)] + list(stars):
                for g in by_name.get((cand_pkg, w), ()):
                    if g != f:
                        users[g].add(f)
    out, stack = set(), list(bad)
    while stack:
        g = stack.pop()
        if g in out:
            continue
        out.add(g)
        stack += users[g] - out
    return out


def main():
    apply_ = "--apply" in sys.argv
    files = all_files()
    listed = {l.strip() for l in open(LIST) if l.strip()}
    in_build = [f for f in files if f not in listed]
    print(f"{len(in_build)} of {len(files)} files in the build; compiling all of them", flush=True)
    first = errs = compile_set(files, "all")
    with open(os.path.join(OUT, "errors.txt"), "w") as f:
        for path in sorted(errs):
            f.write(path + "\n" + "".join("    " + e + "\n" for e in errs[path]))
    info, by_name = index(files)
    cand = set(files) - users_closure(set(errs), files, info, by_name)
    for i in range(1, 30):
        print(f"round {i}: compiling {len(cand)} files", flush=True)
        errs = compile_set(sorted(cand), f"round{i}")
        if not errs:
            break
        broken = set(errs) & set(in_build)
        if broken:
            print("files in the build that fail: " + ", ".join(sorted(broken)))
        cand -= users_closure(set(errs) - set(in_build), sorted(cand), info, by_name) | set(errs)
    # The name-based closure also drops files that only share a name with a failing one: add the
    # files with no errors of their own back, dropping those that fail, until nothing fails.
    extra = set(files) - cand - set(first)
    while extra:
        print(f"adding back {len(extra)} files", flush=True)
        errs = compile_set(sorted(cand | extra), "addback")
        if not errs:
            cand |= extra
            break
        extra -= users_closure(set(errs) & extra, sorted(extra), info, by_name) | set(errs)
    ready = sorted(cand & listed)
    open(os.path.join(OUT, "ready.txt"), "w").write("".join(f + "\n" for f in ready))
    print(f"{len(ready)} listed files would compile now: {OUT}/ready.txt")
    if apply_:
        open(LIST, "w").write("".join(f + "\n" for f in sorted(listed - set(ready))))
        print(f"took them off {LIST}")


main()
