#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin (initialize) copied every AAR to
# target/aar-files/main (compile/runtime scope) and target/aar-files/test (test scope).
#
#   1. unzip each AAR into target/aar/{main,test}/<groupId.artifactId-version>/
#   2. class path: unzip its classes.jar and libs/*.jar into target/classes (main AARs) or
#      target/test-classes (test-only AARs such as androidx.test:monitor). Both directories are
#      on Maven's compile/test class paths, Kotlin's and javac's included.
#   3. aapt: src/main/res overlaid on every AAR's res/ ->
#        target/generated-sources/r/**/R.java  app package + every library package with an R.txt
#        target/android/resources.ap_          binary resources + manifest, for Robolectric
#   4. target/src-main: links to the sources in the build (see build/excluded-sources.txt)
#   5. target/generated-test-resources/android/com/android/tools/test_config.properties
#
# usage: android-prep.sh <project basedir> <project build directory> [framework-res.apk]
set -euo pipefail

BASE=$(cd "$1" && pwd)
mkdir -p "$2"
OUT=$(cd "$2" && pwd)
FRAMEWORK_RES=${3:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

need() { command -v "$1" >/dev/null || { echo "android-prep: '$1' not found ($2)" >&2; exit 1; }; }
need "$AAPT" "apt-get install aapt"
need unzip "apt-get install unzip"
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "android-prep: $MANIFEST missing" >&2; exit 1; }

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

# ---- 1 + 2: unzip AARs and their classes ----------------------------------------------
for scope in main test; do
  case $scope in main) dest=$OUT/classes ;; test) dest=$OUT/test-classes ;; esac
  stamps=$dest/.aar-stamps          # lives in the class dir: wiping it re-extracts
  mkdir -p "$OUT/aar/$scope" "$stamps"
  for aar in "$OUT/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$OUT/aar/$scope/$name
    if [ ! -f "$stamps/$name" ] || [ "$aar" -nt "$stamps/$name" ] || [ ! -d "$dir" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -qq -o "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -qq -o "$jar" -d "$dest"   # META-INF kept: services, *.kotlin_module
      done
      touch "$stamps/$name"
    fi
  done
done

# ---- sources: src/main/java less build/excluded-sources.txt, as links under target/src-main
SRC=$BASE/src/main/java
MIRROR=$OUT/src-main
EXCLUDES=()
EXCLUDED_SOURCES=${EXCLUDED_SOURCES:-$BASE/build/excluded-sources.txt}   # a developer may point at a list of their own
if [ -f "$EXCLUDED_SOURCES" ]; then
  while read -r pat; do
    [ -n "$pat" ] && [ "${pat#\#}" = "$pat" ] && EXCLUDES+=("$pat")
  done < "$EXCLUDED_SOURCES"
fi
rm -rf "$MIRROR" && mkdir -p "$MIRROR"
kept=0; left=0
while IFS= read -r f; do
  skip=
  for pat in "${EXCLUDES[@]}"; do
    # shellcheck disable=SC2053
    [[ $f == $pat ]] && { skip=1; break; }
  done
  if [ -n "$skip" ]; then left=$((left + 1)); continue; fi
  mkdir -p "$MIRROR/$(dirname "$f")"
  ln -s "$SRC/$f" "$MIRROR/$f"
  kept=$((kept + 1))
done < <(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort)
echo "android-prep: $kept source files in the build, $left left out ($EXCLUDED_SOURCES)"

# ---- 3: aapt ---------------------------------------------------------------------------
APP_PACKAGE=$(manifest_package "$MANIFEST")
RES_ARGS=()
[ -d "$APP_RES" ] && RES_ARGS+=(-S "$APP_RES")      # leftmost -S wins: the app overrides libraries
EXTRA=()
# Libraries in file-name order (groupId.artifactId-version). In the support 28.0.0 set the only
# clash is two colors defined by both appcompat-v7 and support-compat; appcompat wins, as in Gradle.
for dir in "$OUT/aar/main"/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  # AGP gives each library an R class holding its R.txt symbols; libraries read it at run time
  if [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && EXTRA+=("$pkg")
  fi
done
# in-tree libraries com.alvatec.imagepicker (theme, dracula colours) and cn.melsalin.adapter
# (load-more row ids) read their R from the app's resources
EXTRA+=(com.alvatec.imagepicker cn.melsalin.adapter)
EXTRA_PACKAGES=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

GEN=$OUT/generated-sources/r
APK=$OUT/android/resources.ap_
STATE=$OUT/android/aapt-args.txt
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")
ARGS=(package -f -m --auto-add-overlay
      -M "$MANIFEST"
      -I "$FRAMEWORK_RES"
      "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
      -J "$GEN"
      --extra-packages "$EXTRA_PACKAGES"
      -F "$APK")

# up to date: same arguments, and no input newer than the APK
up_to_date() {
  [ -f "$APK" ] && [ -d "$GEN" ] && [ -f "$STATE" ] || return 1
  [ "$(cat "$STATE")" = "${ARGS[*]}" ] || return 1
  local inputs=("$MANIFEST")
  [ -d "$APP_RES" ] && inputs+=("$APP_RES")
  [ -d "$APP_ASSETS" ] && inputs+=("$APP_ASSETS")
  [ -z "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]
}

if up_to_date; then
  echo "android-prep: resources up to date"
else
  rm -rf "$GEN" && mkdir -p "$GEN" "$(dirname "$APK")"
  echo "android-prep: $AAPT ${ARGS[*]}"
  "$AAPT" "${ARGS[@]}"
  printf '%s' "${ARGS[*]}" > "$STATE"
  echo "android-prep: R for $APP_PACKAGE + $(printf "%s" "$EXTRA_PACKAGES" | tr ":" "\n" | grep -c .) library packages; resources in $APK"
fi

# ---- 4: Robolectric's build-system config (read from the test class path) -------------
CFG_DIR=$OUT/generated-test-resources/android/com/android/tools
mkdir -p "$CFG_DIR"
cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
