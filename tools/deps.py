#!/usr/bin/env python3
"""Resolves the library closure the way Gradle would, from Gradle module metadata where a
library publishes it (Kotlin Multiplatform and AndroidX) and from the POM elsewhere, and prints
the pom.xml <dependency> entries for it, each with its own transitive dependencies excluded.

Usage: tools/deps.py tools/libraries.txt [--write pom.xml]   (prints them, or puts them in the pom)
libraries.txt: group:artifact:version a line (# comments). Maven's own resolution can't pick the
Android variant of a multiplatform library, which is why the pom lists the closure itself.
"""
import json, re, sys, urllib.request, os, concurrent.futures, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/deps-cache")
os.makedirs(CACHE, exist_ok=True)


def fetch(path):
    f = os.path.join(CACHE, path.replace("/", "_"))
    if os.path.exists(f):
        d = open(f, "rb").read()
        return None if d == b"404" else d
    try:
        d = urllib.request.urlopen(REPO + "/" + path, timeout=60).read()
    except urllib.error.HTTPError as e:
        if e.code != 404:
            raise
        d = None
    open(f, "wb").write(d if d is not None else b"404")
    return d


def base(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]


def pick_variant(mod):
    best, score = None, -1
    for var in mod.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") not in ("java-runtime", "java-api"):
            continue
        if at.get("org.gradle.category", "library") != "library":
            continue
        if at.get("org.gradle.docstype") or at.get("org.gradle.category") == "documentation":
            continue
        s = {"androidJvm": 30, "jvm": 20}.get(at.get("org.jetbrains.kotlin.platform.type"), 10)
        if at.get("org.gradle.usage") == "java-runtime":
            s += 1
        if "org.jetbrains.kotlin.platform.type" not in at and "com.android.build.api.attributes.BuildTypeAttr" in at:
            s += 5
        if s > score:
            best, score = var, s
    return best


def pom_props(root, ns, g, v, props):
    props.update({"project.version": v, "pom.version": v, "project.groupId": g})
    for p in root.findall(f"{ns}properties/*"):
        props.setdefault(p.tag.replace(ns, ""), (p.text or "").strip())


def sub(s, props):
    for _ in range(5):
        s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    return s


def read_pom(g, a, v):
    """(packaging, [(g, a, v, type)], managed) from the POM and its parents."""
    data = fetch(base(g, a, v) + ".pom")
    if data is None:
        return None
    root = ET.fromstring(data)
    ns = re.match(r"\{.*\}", root.tag).group(0) if root.tag.startswith("{") else ""
    props, managed = {}, {}
    pom_props(root, ns, g, v, props)
    par = root.find(f"{ns}parent")
    if par is not None:
        pg, pa, pv = (par.find(f"{ns}{t}").text.strip() for t in ("groupId", "artifactId", "version"))
        pr = read_pom(pg, pa, pv)
        if pr:
            for k, val in pr[3].items():
                props.setdefault(k, val)
            managed.update(pr[2])
    for d in root.findall(f"{ns}dependencyManagement/{ns}dependencies/{ns}dependency"):
        dg, da = d.find(f"{ns}groupId").text.strip(), d.find(f"{ns}artifactId").text.strip()
        dv = d.find(f"{ns}version")
        if dv is not None:
            managed[(sub(dg, props), sub(da, props))] = sub(dv.text.strip(), props)
    deps = []
    for d in root.findall(f"{ns}dependencies/{ns}dependency"):
        t = lambda n: (d.find(f"{ns}{n}").text or "").strip() if d.find(f"{ns}{n}") is not None else ""
        if t("scope") in ("test", "provided", "system", "import") or t("optional") == "true":
            continue
        dg, da = sub(t("groupId"), props), sub(t("artifactId"), props)
        dv = sub(t("version"), props) or managed.get((dg, da), "")
        dv = dv.strip("[]()").split(",")[0]
        if dv:
            deps.append((dg, da, dv, t("type") or None))
    pk = root.find(f"{ns}packaging")
    return (pk.text.strip() if pk is not None else "jar"), deps, managed, props


def node(g, a, v):
    """(type, deps[(g, a, v)], constraints[(g, a, v)], redirect(g, a, v) or None)."""
    m = fetch(base(g, a, v) + ".module")
    if m:
        mod = json.loads(m)
        var = pick_variant(mod)
        if var is not None:
            if "available-at" in var:
                r = var["available-at"]
                return None, [], [], (r["group"], r["module"], r["version"])
            typ = "aar" if any(f["name"].endswith(".aar") for f in var.get("files", [])) else (
                "jar" if var.get("files") else "pom")
            ver = lambda d: (d.get("version") or {}).get("strictly") or (d.get("version") or {}).get("requires") or (d.get("version") or {}).get("prefers")
            managed = {}  # versions that a platform (BOM) dependency gives
            for d in var.get("dependencies", []):
                if (d.get("attributes") or {}).get("org.gradle.category") in ("platform", "enforced-platform") and ver(d):
                    bom = read_pom(d["group"], d["module"], ver(d))
                    managed.update(bom[2] if bom else {})
            deps = [(d["group"], d["module"], ver(d) or managed.get((d["group"], d["module"])))
                    for d in var.get("dependencies", []) if ver(d) or (d["group"], d["module"]) in managed]
            cons = [(d["group"], d["module"], ver(d)) for d in var.get("dependencyConstraints", []) if ver(d)]
            return typ, deps, cons, None
    p = read_pom(g, a, v)
    if p is None:
        print(f"not served: {g}:{a}:{v}", file=sys.stderr)
        return "missing", [], [], None
    pk, deps, _, _ = p
    typ = {"aar": "aar", "bundle": "jar", "pom": "pom"}.get(pk, "jar")
    return typ, [(dg, da, dv) for dg, da, dv, _ in deps], [], None


def main():
    lines = [l.split("#")[0].split() for l in open(sys.argv[1])]
    wanted = [w[0].split(":") for w in lines if w]
    main_roots = [tuple(w[0].split(":")[:2]) for w in lines if w and w[-1] != "test"]
    pinned = {(g, a): v for g, a, v in wanted}
    sel = dict(pinned)
    cache = {}
    pool = concurrent.futures.ThreadPoolExecutor(16)
    while True:
        todo = [(g, a, v) for (g, a), v in sel.items() if (g, a, v) not in cache]
        for k, r in zip(todo, pool.map(lambda t: node(*t), todo)):
            cache[k] = r
        # Walk from the roots with the versions chosen so far.
        want, cons, seen, stack = {}, {}, set(), [(g, a) for g, a, _ in wanted]
        redirects = {}
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            if ga not in sel:
                continue
            k = (*ga, sel[ga])
            if k not in cache:
                continue
            typ, deps, cs, red = cache[k]
            if red:
                deps = [red]
                redirects[ga] = red
            for dg, da, dv in deps:
                want.setdefault((dg, da), []).append(dv)
                stack.append((dg, da))
            for cg, ca, cv in cs:
                cons.setdefault((cg, ca), []).append(cv)
        new = {}
        for ga, vs in want.items():
            vs = vs + [v for v in cons.get(ga, [])]
            new[ga] = pinned.get(ga) or max(vs, key=vkey)
        for ga in pinned:
            new[ga] = pinned[ga]
        new = {ga: v for ga, v in new.items() if ga in seen or ga in want}
        if new == sel and all((*ga, v) in cache for ga, v in sel.items()):
            break
        sel = new
    # What only the tests reach is test-scoped.
    main_set, stack = set(), list(main_roots)
    while stack:
        ga = stack.pop()
        if ga in main_set or ga not in sel:
            continue
        main_set.add(ga)
        typ, deps, _, red = cache[(*ga, sel[ga])]
        stack.extend([red[:2]] if red else [d[:2] for d in deps])
    out = []
    for (g, a), v in sorted(sel.items()):
        typ, _, _, red = cache[(g, a, v)]
        if red or typ in ("pom", "missing", None):
            continue
        out.append((g, a, v, typ, (g, a) not in main_set))
    text = ""
    for g, a, v, typ, test in out:
        t = ("<type>aar</type>" if typ == "aar" else "") + ("<scope>test</scope>" if test else "")
        text += (f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
                 f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n")
    if "--write" in sys.argv:
        pom = sys.argv[sys.argv.index("--write") + 1]
        s = open(pom).read()
        a, b = s.index("BEGIN LIBRARIES -->\n") + len("BEGIN LIBRARIES -->\n"), s.index("    <!-- END LIBRARIES -->")
        open(pom, "w").write(s[:a] + text + s[b:])
    else:
        print(text, end="")
    print(f"<!-- {len(out)} libraries -->", file=sys.stderr)


main()
