#!/usr/bin/env python3
"""Merges resource folders into one for aapt, the first folder winning, as Android's resource
merger does: the app's res first, then each library's. It also brings library resources down to
what Debian's aapt reads: <macro> values put in place of @macro/ references, <id> written as
<item type="id">, and framework attributes that its framework-res.apk lacks left out.
Usage: resmerge.py OUT FRAMEWORK_APK RES_DIR..."""
import os, re, subprocess, sys, shutil
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
out, framework, dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
known = set(re.findall(r"android:attr/(\w+)", dump))
ET.register_namespace("android", ANDROID)


def unknown_android(name):
    return name.startswith("android:") and name[8:] not in known


# Macros first: every library's, so references resolve whatever the order.
macros = {}
for d in dirs:
    for sub in sorted(os.listdir(d)) if os.path.isdir(d) else []:
        if sub.startswith("values"):
            for f in sorted(os.listdir(os.path.join(d, sub))):
                if f.endswith(".xml"):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>',
                                         open(os.path.join(d, sub, f), encoding="utf-8").read()):
                        macros.setdefault(m.group(1), m.group(2).strip())


def demacro(text):
    for _ in range(5):
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def clean_file(text):
    text = demacro(text)
    # Attributes that the framework lacks.
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)


shutil.rmtree(out, ignore_errors=True)
values = {}    # folder -> {key: element}
attrs_defined = set()
files = {}     # (folder, resname) -> path
for d in dirs:
    if not os.path.isdir(d):
        continue
    for sub in sorted(os.listdir(d)):
        sd = os.path.join(d, sub)
        if not os.path.isdir(sd):
            continue
        api = re.search(r"-v(\d+)", sub)
        if api and int(api.group(1)) > 29:
            continue  # newer than the framework that aapt links against
        if sub.startswith("values"):
            table = values.setdefault(sub, {})
            for f in sorted(os.listdir(sd)):
                if not f.endswith(".xml"):
                    continue
                root = ET.fromstring(demacro(open(os.path.join(sd, f), encoding="utf-8").read()))
                for el in list(root):
                    tag = el.tag
                    if tag in ("macro", "public", "java-symbol", "eat-comment", "skip", "overlayable", "staging-public-group", "staging-public-group-final"):
                        continue
                    if tag == "id":
                        el.tag, tag = "item", "item"
                        el.set("type", "id")
                    if tag == "dimen" and (el.text or "").strip().endswith("%"):
                        el.tag, tag = "item", "item"
                        el.set("type", "dimen")
                        el.set("format", "fraction")
                    name = el.get("name")
                    typ = el.get("type") if tag == "item" else tag
                    if typ in ("string-array", "integer-array"):
                        typ = "array"
                    key = (typ, name)
                    if tag == "declare-styleable":
                        seen = set()
                        for a in list(el):
                            an = a.get("name")
                            if an is None or an in seen or unknown_android(an):
                                el.remove(a)
                                continue
                            seen.add(an)
                            if an.startswith("android:"):
                                a.attrib = {"name": an}
                                for c in list(a):
                                    a.remove(c)
                            else:
                                if an in attrs_defined or (len(a) == 0 and not a.get("format")):
                                    a.attrib = {"name": an}
                                    for c in list(a):
                                        a.remove(c)
                                else:
                                    attrs_defined.add(an)
                    elif tag == "attr":
                        if name in attrs_defined or name.startswith("android:"):
                            continue
                        attrs_defined.add(name)
                    elif tag == "style":
                        for it in list(el):
                            if unknown_android(it.get("name", "")) or re.search(r"\?android:attr/(\w+)", it.text or "") and re.search(r"\?android:attr/(\w+)", it.text).group(1) not in known:
                                el.remove(it)
                    if key not in table:
                        table[key] = el
        else:
            for f in sorted(os.listdir(sd)):
                key = (sub, f.split(".")[0])
                if key not in files:
                    files[key] = os.path.join(sd, f)

# Ids that files name with @id/ and nothing declares.
for (sub, _), path in files.items():
    if path.endswith(".xml"):
        for i in re.findall(r"@\+?id/([\w.]+)", open(path, encoding="utf-8").read()):
            if ("id", i) not in values.setdefault("values", {}):
                values["values"][("id", i)] = ET.Element("item", {"type": "id", "name": i})

# Attributes defined only inside a styleable in one library and top-level nowhere are fine; an
# attr with a format that was given first as a bare reference keeps the first definition found.
for sub, table in values.items():
    os.makedirs(os.path.join(out, sub), exist_ok=True)
    root = ET.Element("resources")
    root.extend(table.values())
    ET.ElementTree(root).write(os.path.join(out, sub, "values.xml"), encoding="utf-8", xml_declaration=True)
for (sub, _), path in files.items():
    os.makedirs(os.path.join(out, sub), exist_ok=True)
    dest = os.path.join(out, sub, os.path.basename(path))
    if path.endswith(".xml"):
        open(dest, "w", encoding="utf-8").write(clean_file(open(path, encoding="utf-8").read()))
    else:
        shutil.copyfile(path, dest)
