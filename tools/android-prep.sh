#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin copied the AAR files to target/aar/{main,test}.
#  0. copies src/main/java, less the files listed in left-out.txt, to target/app-src;
#  1. unzips each AAR; puts its classes.jar (and libs/*.jar) contents into
#     target/classes (compile scope) or target/test-classes (test-only AARs),
#     so that kotlinc, javac and surefire see them;
#  2. merges the AARs' manifests into the app's (tools/MergeManifests.java);
#  3. runs Debian's aapt over the app's res/ plus every AAR's res/: writes
#     R.java for the app package and for every AAR's package (same ids) into
#     target/generated-sources/r, and the compiled resources to
#     target/resources.ap_;
#  4. writes com/android/tools/test_config.properties into target/test-classes
#     so that Robolectric loads the manifest and target/resources.ap_.
# Usage: android-prep.sh BASEDIR BUILD_DIR FRAMEWORK_DIR
#   FRAMEWORK_DIR holds AndroidManifest.xml + resources.arsc unpacked from an
#   org.robolectric:android-all jar (API 34: aapt v1 cannot parse API 35's arsc).
set -euo pipefail
BASE=$1
T=$2
FRAMEWORK_DIR=$3
MAX_RES_API=${MAX_RES_API:-34}   # API level of FRAMEWORK_DIR
MANIFEST=$BASE/src/main/AndroidManifest.xml

if ! command -v aapt >/dev/null; then
  echo "android-prep: Debian's aapt is missing: run tools/install-android-tools.sh (apt-get install aapt)" >&2
  exit 1
fi
FRAMEWORK=$T/framework-res.apk
if [ ! -f "$FRAMEWORK" ] || [ "$FRAMEWORK_DIR/resources.arsc" -nt "$FRAMEWORK" ]; then
  (cd "$FRAMEWORK_DIR" && jar cf0M "$FRAMEWORK" AndroidManifest.xml resources.arsc)
fi

# --- 0. the app's sources: src/main/java less the first-commit files still left out
APP_SRC=$T/app-src
rm -rf "$APP_SRC"; cp -a "$BASE/src/main/java" "$APP_SRC"
grep -v -e '^#' -e '^[[:space:]]*$' "$BASE/left-out.txt" | while IFS= read -r f; do rm -f "$APP_SRC/$f"; done

# --- 1. unzip the AARs and their classes -----------------------------------
fix_res() { # make an AAR's res/ acceptable to Debian's aapt (v1) and the framework it links against
  [ -d "$1" ] || return 0
  # drop resource dirs for API levels above the framework we link against (e.g. values-v31
  # may refer to framework resources newer than FRAMEWORK_DIR)
  local d api
  for d in "$1"/*-v[0-9]*; do
    [ -d "$d" ] || continue
    api=${d##*-v}
    if [[ $api =~ ^[0-9]+$ ]] && [ "$api" -gt "$MAX_RES_API" ]; then rm -rf "$d"; fi
  done
  # aapt2's <id name="x"/> -> aapt's <item type="id" name="x"/>
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
}
explode() { # $1 = dir with *.aar (repository layout), $2 = classes destination, $3 = dir of AARs to skip
  local aar rel dir mark
  while IFS= read -r aar; do
    rel=${aar#"$1"/}
    if [ -n "$3" ] && [ -f "$3/$rel" ]; then continue; fi   # compile-scope AAR: already on the main class path
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      fix_res "$dir/res"
    fi
    mark="$2/.aar-extracted/${rel//\//_}"   # marker lives (and dies) with the classes directory
    if [ ! -f "$mark" ] || [ "$aar" -nt "$mark" ]; then
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
      done
      mkdir -p "$2/.aar-extracted"; touch "$mark"
    fi
    echo "$dir"
  done < <(find "$1" -name '*.aar' | sort)
}
MAIN_DIRS=$(explode "$T/aar/main" "$T/classes" "")
TEST_DIRS=$(explode "$T/aar/test" "$T/test-classes" "$T/aar/main")

# --- 2. manifest: app + the AARs' components (e.g. ui-test-manifest's ComponentActivity)
LIB_MANIFESTS=()
for dir in $MAIN_DIRS $TEST_DIRS; do LIB_MANIFESTS+=("$dir/AndroidManifest.xml"); done
MERGED=$T/AndroidManifest.xml
java "$BASE/tools/MergeManifests.java" "$MERGED" "$MANIFEST" "${LIB_MANIFESTS[@]}"

# --- 3. resources: one aapt run over app + library resources ----------------
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for dir in $MAIN_DIRS $TEST_DIRS; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
R_DIR=$T/generated-sources/r
rm -rf "$R_DIR"; mkdir -p "$R_DIR"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
"${AAPT:-aapt}" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MERGED" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$R_DIR" -F "$T/resources.ap_" \
  --extra-packages "$EXTRA"

# --- 4. tell Robolectric where the manifest and the resources are -----------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MERGED
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
EOF
