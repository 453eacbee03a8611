#!/usr/bin/env bash
# Resource + AAR-classes step, run by exec-maven-plugin in generate-sources.
# usage: android-res.sh <project.basedir> <project.build.directory> <framework-res.apk> <app package>
# Inputs : target/aar-files/*.aar (copied by maven-dependency-plugin:copy-dependencies, includeTypes=aar)
#          target/aar-files-test/*.aar (same, including test scope)
# Outputs: target/classes/...                  (every main AAR classes.jar extracted, without META-INF)
#          target/test-classes/...             (classes.jar of test-only AARs, e.g. androidx.test:monitor)
#          target/generated-sources/r/**/R.java (app R + one R per library package via --extra-packages)
#          target/robolectric/resources.ap_     (binary resources for Robolectric binary mode)
set -euo pipefail
BASE=$1; OUT=$2; FRAMEWORK=$3; APP_PKG=$4
STAMP=$OUT/android-res.stamp
if [ -f "$STAMP" ] && [ -z "$(find "$BASE/pom.xml" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" "$0" \
      "$OUT/aar-files" "$OUT/aar-files-test" -newer "$STAMP" -print -quit)" ]; then
  echo "android-res: up to date"; exit 0
fi
AARS=$OUT/aars; rm -rf "$AARS"; mkdir -p "$AARS"
for f in "$OUT"/aar-files/*.aar; do n=$(basename "$f" .aar); mkdir -p "$AARS/$n"; unzip -qo "$f" -d "$AARS/$n"; done
 STAGE=$OUT/res-staged; GEN=$OUT/generated-sources/r; APK=$OUT/robolectric/resources.ap_
CLASSES=$OUT/classes
rm -rf "$STAGE" "$GEN"; mkdir -p "$STAGE" "$GEN" "$(dirname "$APK")" "$CLASSES"

# ---- app resources: aapt v1 has no 'navigation' resource type -> stage as res/xml, rewrite refs
cp -r "$BASE/src/main/res" "$STAGE/app"
NAVS=""
if [ -d "$STAGE/app/navigation" ]; then
  mkdir -p "$STAGE/app/xml"
  NAVS=$(cd "$STAGE/app/navigation" && ls *.xml | sed 's/\.xml$//')
  mv "$STAGE/app/navigation/"*.xml "$STAGE/app/xml/"; rmdir "$STAGE/app/navigation"
  grep -rlZ '@navigation/' "$STAGE/app" | xargs -0 -r sed -i 's#@navigation/#@xml/#g'
fi

# ---- libraries: stage res, collect packages, extract classes.jar
S_ARGS=(-S "$STAGE/app"); PKGS=()
for d in "$AARS"/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" "$STAGE/$name"; S_ARGS+=(-S "$STAGE/$name"); fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$CLASSES"
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do unzip -qo "$j" -x 'META-INF/*' -d "$CLASSES"; done; fi
done

# Material's BottomSheetBehavior is replaced by the stand-in in stubs/ (its private members are used)
rm -f "$CLASSES"/com/google/android/material/bottomsheet/BottomSheetBehavior*.class

# ---- test-only AARs (e.g. androidx.test:monitor pulled by Robolectric): classes only, into target/test-classes
mkdir -p "$OUT/test-classes"
for f in "$OUT"/aar-files-test/*.aar; do
  [ -e "$OUT/aar-files/$(basename "$f")" ] && continue
  unzip -p "$f" classes.jar > "$OUT/test-aar.tmp.jar" && unzip -qo "$OUT/test-aar.tmp.jar" -x 'META-INF/*' -d "$OUT/test-classes"
  rm -f "$OUT/test-aar.tmp.jar"; echo "android-res: test-only AAR $(basename "$f") -> test-classes"
done

# ---- aapt2-isms that aapt v1 rejects
# (1) <id name="x"/> in values          -> <item type="id" name="x"/>
# (2) <attr name="android:foo" format=..> inside declare-styleable -> drop format (aapt1: "already defined")
find "$STAGE" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e \
  's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g; s{<attr\b[^>]*>}{ my $t=$&; $t =~ /name="android:/ ? ($t =~ s/\s+format="[^"]*"//r) : $t }ge'
# (3) forward references "@id/x" to ids declared later with @+id -> use "@+id/x"
find "$STAGE" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'

# R classes only for library packages whose bytecode is actually referenced as <pkg>/R$ (halves javac time)
REFS=$(for d in "$AARS"/*/; do [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" '*.class'; done | grep -a -o '[A-Za-z0-9_/$]*/R\$' | sort -u || true)
USED=()
for p in "${PKGS[@]}"; do grep -qxF "${p//.//}/R\$" <<<"$REFS" && USED+=("$p"); done
EXTRA=$(IFS=:; echo "${USED[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${S_ARGS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$GEN" -F "$APK"

# ---- R.navigation alias class (ids equal to R.xml.<name>) so code/tests may use R.navigation.*
if [ -n "$NAVS" ]; then
  RJ="$GEN/${APP_PKG//.//}/R.java"
  body=""
  for n in $NAVS; do
    v=$(awk '/class xml \{/{f=1} f&&/}/{f=0} f' "$RJ" | sed -n "s/.*int $n=\(0x[0-9a-f]*\);.*/\1/p")
    body="$body        public static final int $n=$v;\n"
  done
  perl -0pi -e "s{(public final class R \{\n)}{\$1    public static final class navigation {\n$body    }\n}" "$RJ"
fi
echo "android-res: ${#PKGS[@]} AARs, $(( ${#S_ARGS[@]} / 2 )) res dirs, R for app + ${#USED[@]} library packages -> $APK"
touch "$STAMP"
