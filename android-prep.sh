#!/usr/bin/env bash
# Does for `mvn test` what the Android Gradle plugin would; run by exec-maven-plugin from the project dir.
# 1. The sources that are compiled: SOURCE_DIRS (src/main/java, stubs/java) linked into SOURCES, less each
#    path that LEFT_OUT names (one a line, relative to the source dir; # starts a comment).
# 2. AAR classes -> target/classes (test-scoped AARs -> target/test-classes); aapt over src/main/res and
#    the AARs' res/ -> target/android/resources.ap_ and R for the app, each module package and each AAR
#    package (R2 copies for R2_PACKAGES), compiled into target/classes.
# 3. Robolectric is pointed at the resource APK by target/test-classes/com/android/tools/test_config.properties.
set -euo pipefail

# android-prep.sh --drop-duplicates GENERATED_DIR SOURCE_DIR: delete each generated file that
# also stands (same relative path) in SOURCE_DIR, so the committed sources win.
if [ "${1:-}" = --drop-duplicates ]; then
  [ -d "$2" ] || exit 0
  (cd "$2" && find . -name '*.java') | while read -r f; do
    if [ -f "$3/$f" ]; then echo "android-prep: ${f#./} is committed, dropping the generated copy"; rm "$2/$f"; fi
  done
  exit 0
fi
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}
RES_DIRS=${RES_DIRS:-src/main/res}
ASSETS_DIR=${ASSETS_DIR:-src/main/assets}
SOURCE_DIRS=${SOURCE_DIRS:-src/main/java}
LEFT_OUT=${LEFT_OUT:-left-out.list}
SOURCES=${SOURCES:-target/sources}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
R2_PACKAGES=${R2_PACKAGES:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target A=target/android

for tool in aapt unzip javac; do
  command -v $tool >/dev/null || { echo "android-prep: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

# 1. sources
rm -rf "$SOURCES"; mkdir -p "$SOURCES"
for d in $SOURCE_DIRS; do
  if [ -d "$d" ]; then cp -al "$d/." "$SOURCES/" 2>/dev/null || cp -a "$d/." "$SOURCES/"; fi
done
left=0
if [ -f "$LEFT_OUT" ]; then
  while read -r p _; do
    case "$p" in ''|'#'*) continue;; esac
    [ -e "$SOURCES/$p" ] || { echo "android-prep: $LEFT_OUT names $p, which is not in $SOURCE_DIRS" >&2; exit 1; }
    rm -rf "${SOURCES:?}/$p"; left=$((left + 1))
  done < "$LEFT_OUT"
fi
echo "android-prep: $(find "$SOURCES" -name '*.java' -o -name '*.kt' | wc -l) source files, $left left out ($LEFT_OUT)"

# 2. AARs and resources
rm -rf "$A"; mkdir -p "$A/aar" "$A/gen" "$A/assets" $T/classes $T/test-classes/com/android/tools
res_args=(); for d in $RES_DIRS; do res_args+=(-S "$d"); done
pkgs=" $EXTRA_PACKAGES "

# "group:artifact:aar:version:scope:/path/x.aar", in Maven's resolution order (dependents first)
grep -E '^ +[^ ]+:aar:' $T/aars.txt | sed 's/^ *//; s/ -- .*//; s/ (optional)$//' | while IFS=: read -r g a _ v scope path; do
  echo "$g $a $scope $path"
done > $A/aars.lst

while read -r g a scope path; do
  dir=$A/aar/$g.$a
  unzip -qo "$path" -d "$dir"
  dest=$T/classes; if [ "$scope" = test ]; then dest=$T/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
  if [ "$scope" = test ]; then continue; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$pkgs" in *" $p "*) ;; *) pkgs="$pkgs$p ";; esac
  fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." $A/assets/; fi
done < $A/aars.lst
if [ -d "$ASSETS_DIR" ]; then cp -r "$ASSETS_DIR/." $A/assets/; fi

extra=$(echo $pkgs | tr ' ' ':')
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" -A $A/assets -I "$FRAMEWORK_RES" \
  ${extra:+--extra-packages "$extra"} -J $A/gen -F $A/resources.ap_

for p in $R2_PACKAGES; do
  d=$A/gen/${p//.//}
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
find $A/gen -name '*.java' | sort > $A/r-sources.txt
sum=$(cat $(cat $A/r-sources.txt) | cksum)
if [ "$sum" != "$(cat $T/r.cksum 2>/dev/null)" ] || [ ! -f "$T/classes/${app_pkg//.//}/R.class" ]; then
  javac -nowarn -Xlint:-options -encoding UTF-8 --release 8 -d $T/classes @$A/r-sources.txt
  echo "$sum" > $T/r.cksum
  rm -rf $T/maven-status   # ids changed: make javac recompile all code that inlined R constants
fi

# 3. Robolectric
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$A/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prep: $(wc -l < $A/aars.lst) AARs, R for $app_pkg$pkgs-> $A/resources.ap_"
