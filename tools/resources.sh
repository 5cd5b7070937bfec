#!/usr/bin/env bash
# The resource step: puts the AARs' classes on the class paths, runs aapt over the app's and the
# libraries' resources, writes the R classes (tools/rgen.py) and Robolectric's test config.
# Usage: tools/resources.sh TARGET_DIR CLASSES_DIR [ANDROID_ALL_JAR]   (Maven runs it in generate-sources)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
aars=$target/aars
classes=$2
gen=$target/generated-sources/r
out=$target/resources
mkdir -p "$classes" "$gen" "$out/java" "$aars" "$target/aar-classes"

# 1. Each AAR unpacked once; its classes (classes.jar and libs/*.jar) go with the app's classes.
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
for d in "$aars"/*/; do
  stamp=$target/aar-classes/.$(basename "$d")
  [ -e "$stamp" ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$target/aar-classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
  done
  touch "$stamp" "$target/aar-classes/.changed"
done
if [ ! -e "$classes/.aar-classes" ] || [ "$target/aar-classes/.changed" -nt "$classes/.aar-classes" ]; then
  cp -a "$target/aar-classes/." "$classes/"
  touch "$classes/.aar-classes"
fi

# Assets: each library's, then the app's over them, as the platform's build merges them (the phone
# number library reads its metadata from the app's assets).
assets=$target/merged-assets
rm -rf "$assets"; mkdir -p "$assets"
for d in "$aars"/*/ "$root/src/main/"; do
  [ -d "$d/assets" ] && cp -a "$d/assets/." "$assets/"
done

# 2. aapt: the app's resources first, then each library's, merged as overlays.
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
dirs=("$root/src/main/res")
for d in "$aars"/*/; do
  [ -d "$d/res" ] && dirs+=("$d/res")
done
python3 "$root/tools/resmerge.py" "$target/merged-res" "$framework" "${dirs[@]}"
args=(-S "$target/merged-res")
rm -rf "$out/R.txt" "$out/resources.ap_"
aapt package -f --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${args[@]}" -I "$framework" \
  -F "$out/resources.ap_" --output-text-symbols "$out" -m -J "$out/java" \
  -A "$assets" 2>&1 | grep -v '^\s*$' || true
[ -f "$out/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

# 3. The R classes: the app's, its other R packages' and every library's.
rm -rf "$gen"; mkdir -p "$gen"
ANDROID_ALL_JAR=${3:-} python3 "$root/tools/rgen.py" "$out/R.txt" "$root/src/main/AndroidManifest.xml" "$root/tools/r-packages.txt" "$aars" "$gen"

# 4. What Robolectric loads.
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$assets
android_custom_package=com.pelratra.android
PROPS
