#!/bin/bash
# 1) Unpacks every AAR (keeping META-INF/*.kotlin_module: without them kotlinc finds no top-level
#    functions such as androidx.activity.viewModels) that maven-dependency-plugin copied (copy-dependencies, includeTypes=aar):
#    main AARs -> classes.jar + libs/*.jar extracted into target/classes (main + test class path),
#    test-only AARs (in all/ but not in main/) -> into target/test-classes.
# 2) Compiles src/main/res plus every main AAR's res with Debian's aapt (v1) against the API 29
#    framework-res.apk: R.java for the app package AND every library package (AAR classes.jar
#    ships no R classes), and a resource APK (target/aapt/resources.ap_) for Robolectric.
# usage: build-res.sh BASEDIR   (run by maven-antrun-plugin in generate-sources)
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$BASE/target
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
ex() { # ex ZIP DESTDIR [members...]
  if command -v unzip >/dev/null; then unzip -qo "$1" "${@:3}" -d "$2" 2>/dev/null || [ $? -eq 11 ]
  else (mkdir -p "$2" && cd "$2" && jar xf "$1" "${@:3}"); fi
}
mkdir -p "$T/classes" "$T/test-classes"
rm -rf "$T/aars"; mkdir -p "$T/aars"
unpack() { # unpack AAR CLASSES_DEST
  local aar=$1 name; name=$(basename "$aar" .aar)
  local d=$T/aars/$name
  ex "$aar" "$d"
  [ -f "$d/classes.jar" ] && ex "$d/classes.jar" "$2" -x 'META-INF/MANIFEST.MF'
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && ex "$j" "$2" -x 'META-INF/MANIFEST.MF'; done; fi
  return 0
}
for a in "$T"/aar/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar/all/*.aar; do
  [ -f "$T/aar/main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done

# ---- resources ----
# AAR values were written for AAPT2; aapt v1 rejects two of its forms, so rewrite them in place:
#   <id name="x"/>                      -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/> inside a styleable -> drop the format of an android: attr
#   android:lStar (API 31, androidx.core >= 1.6) is unknown to the API 29 framework-res: dropped
for f in "$T"/aars/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  perl -0pi -e 's/<id(\s+name="[^"]*")\s*\/>/<item type="id"$1\/>/g;
                s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")/$1$2/g;
                s/(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g;
                s/\s*<item name="android:lStar"[^<]*<\/item>//g;
                s/\s*<attr name="android:lStar"\s*\/>//g;
                s/\s+android:lStar="[^"]*"//g' "$f"
done
# aapt v1 does not resolve forward references (@id/x used above the @+id/x that creates it, as in
# material's time picker layouts): make every "@id/ in AAR XML files outside values/ an "@+id/.
for f in "$T"/aars/*/res/*/*.xml; do
  case "$f" in */res/values*) continue;; esac
  if grep -q '"@id/' "$f"; then perl -pi -e 's/"\@id\//"\@+id\//g' "$f"; fi
  perl -pi -e 's/\s+android:lStar="[^"]*"//g' "$f"
done
OUT=$T/aapt; rm -rf "$OUT"; mkdir -p "$OUT/gen"
RES=(-S "$BASE/src/main/res")
PKGS=()
for a in "$T"/aar/main/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
# assets of the app and of its AARs (threetenabp's TZDB.dat), merged as a packager would
rm -rf "$T/assets"; mkdir -p "$T/assets"
for d in "$T"/aars/*/assets "$BASE/src/main/assets"; do [ -d "$d" ] && cp -r "$d"/. "$T/assets"/; done
ASSETS=(-A "$T/assets")
# databinding/FragmentInformationsBinding.java reads its listView id through com.applovin.mediation.R
PKGS+=(com.applovin.mediation)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$OUT/gen" --extra-packages "$EXTRA" -F "$OUT/resources.ap_"
echo "aapt: $(find "$OUT/gen" -name R.java | wc -l) R.java files; library packages: $EXTRA"
