#!/usr/bin/env bash
# Android resource step for a Gradle-less Maven build (run by maven-antrun-plugin at generate-sources).
#  in : target/aar-files/*.aar             (from maven-dependency-plugin copy-dependencies -DincludeTypes=aar)
#  out: target/classes/                      (every AAR's classes.jar + libs/*.jar, so javac/kotlinc/surefire see them)
#       target/merged/AndroidManifest.xml    (app manifest + library <application> entries, see MergeManifests.java)
#       target/generated-sources/r/          (R.java for the app package; R subclasses for every library package)
#       target/resources.ap_                 (binary resources apk for Robolectric)
#       target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
T=$(realpath "$1"); PKG=$2
BASE=$(cd "$(dirname "$0")/.." && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/merged" "$T/test-classes/com/android/tools"
rm -rf "$T/merged-assets"; mkdir -p "$T/merged-assets"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"

rm -rf "$T/aars"; mkdir -p "$T/aars"
for a in "$T"/aar-files/*.aar; do n=$(basename "$a" .aar); unzip -qo "$a" -d "$T/aars/$n"; done

# aapt1 does not know the res/navigation type ("invalid resource directory name"): stage the app res with
# navigation/ moved to xml/ and @navigation/ refs rewritten; an R.navigation alias class is added after aapt.
APPRES=$T/res-app; rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
NAVS=()
for nd in "$APPRES"/navigation*; do
  [ -d "$nd" ] || continue
  q=${nd#"$APPRES"/navigation}; mkdir -p "$APPRES/xml$q"
  for x in "$nd"/*.xml; do NAVS+=("$(basename "$x" .xml)"); mv "$x" "$APPRES/xml$q/"; done
  rmdir "$nd"
done
{ grep -rlZ '@navigation/' "$APPRES" || true; } | xargs -0 -r sed -i 's#@navigation/#@xml/#g'

RES=(-S "$APPRES")
for d in "$T"/aars/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/merged-assets/"   # app assets win
ASSETS=(); [ -n "$(ls -A "$T/merged-assets")" ] && ASSETS=(-A "$T/merged-assets")

# aapt2-only syntax in AAR res (<id>, <macro>, format= on android: attrs) -> aapt1 syntax
java "$BASE/tools/FixAarRes.java" "$APPRES" "$T"/aars/*/res

# Framework attrs newer than the API-29 framework-res.apk (androidx.core >= 1.7 uses android:lStar, API 31):
#  drop res dirs qualified -v30+ , delete <attr name="android:X"/> / one-line <item name="android:X"> entries,
#  and after aapt alias R.styleable.S_android_X to the library's own S_X so library code still links.
rm -rf "$T"/aars/*/res/*-v3[0-9] "$T"/aars/*/res/*-v3[0-9]-* 2>/dev/null || true
aapt dump resources "$FW" 2>/dev/null | grep -oE 'android:attr/[A-Za-z_0-9]+' | sed 's#.*/##' | sort -u > "$T/fw-attrs.txt"
MISSING=$(grep -rhoE 'android:[A-Za-z_0-9]+' "$T"/aars/*/res/values* 2>/dev/null | sed 's/android://' | sort -u | comm -13 "$T/fw-attrs.txt" - || true)
MISSING=$(for X in $MISSING; do grep -rqE "name=\"android:$X\"" "$T"/aars/*/res/ && echo "$X"; done || true)
for X in $MISSING; do
  echo "build-res: framework attr android:$X unknown to $FW: dropped from library res" >&2
  grep -rlZ "android:$X\"" "$T"/aars/*/res | xargs -0 -r sed -i -E "/<attr name=\"android:$X\"[^>]*\/>/d; /<item name=\"android:$X\">.*<\/item>/d"
done

# manifest merge; prints the ':'-joined library packages (for the library R classes below)
EXTRA=$(java "$BASE/tools/MergeManifests.java" "$BASE/src/main/AndroidManifest.xml" "$T/merged/AndroidManifest.xml" "$T"/aars/*/AndroidManifest.xml)

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$T/merged/AndroidManifest.xml" -I "$FW" "${RES[@]}" ${ASSETS[@]+"${ASSETS[@]}"} \
  --custom-package "$PKG" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

for X in $MISSING; do
  grep -lZ "_${X} = " "$T/generated-sources/r/${PKG//.//}/R.java" | xargs -0 -r sed -i -E "s#^(\s*)public static int ([A-Za-z0-9_]+)_${X} = ([0-9]+);#&\n\1public static int \2_android_${X} = \3;#"
done

RJ="$T/generated-sources/r/${PKG//.//}/R.java"
if [ ${#NAVS[@]} -gt 0 ]; then
  { sed '$d' "$RJ"; echo "    public static final class navigation {"
    for n in $(printf '%s\n' "${NAVS[@]}" | sort -u); do echo "        public static int $n = xml.$n;"; done
    echo "    }"; echo "}"; } > "$RJ.tmp" && mv "$RJ.tmp" "$RJ"
fi
# Library R classes: aapt1 --extra-packages would write a full copy of R.java per library (200 MB for ~80 AARs).
# Instead make the app's R.<type> classes non-final and give each library package R.<type> subclasses:
# the JVM resolves getstatic androidx/appcompat/R$attr.x through the superclass (JVMS 5.4.3.2).
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$RJ"
TYPES=$(grep -oE 'public static class [a-z_]+ \{' "$RJ" | awk '{print $4}')
for lib in ${EXTRA//:/ }; do
  mkdir -p "$T/generated-sources/r/${lib//.//}"
  { echo "package $lib;"; echo "public final class R {"
    for c in $TYPES; do echo "    public static class $c extends $PKG.R.$c {}"; done
    echo "}"; } > "$T/generated-sources/r/${lib//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$T/merged/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_custom_package=$PKG
PROPS
