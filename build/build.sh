#!/usr/bin/env bash
# Builds the app and runs its tests (README.md): bash build/build.sh [test|compile|start]
#   compile  fetch the libraries, link the resources with aapt, compile the app with ECJ
#   test     all of that, then the tests under Robolectric (the default)
#   start    all of that, then starts the app under Robolectric with the backend stand-in running
#            (src/test/java/com/galrirex/app/StartApp.java); the screens go to $BUILD_DIR/screens
# BUILD_DIR (default target) takes the resources, classes and test output, so that several builds of
# one checkout can run at once; the libraries stay in target/libs, unpacked once for each pom.xml.
# ALLOW_MORE_ERRORS=1 goes on to the tests when the compile-error count is above .ci/compile-errors.
set -euo pipefail
cd "$(dirname "$0")/.."
goal=${1:-test}
out=${BUILD_DIR:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
ANDROID_ALL=android-all-15-robolectric-14663667-2.jar
ECJ=ecj-3.36.0.jar

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi

# 1. Libraries: the AARs and jars, unpacked (build/prepare_libs.py).
if [ ! -f target/libs.done ] || [ pom.xml -nt target/libs.done ] || [ build/prepare_libs.py -nt target/libs.done ]; then
  mvn -q -B -Pfetch dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory=target/deps \
    dependency:copy -Dartifact=org.robolectric:android-all:15-robolectric-14663667-2 -DoutputDirectory=target/deps
  python3 build/prepare_libs.py target/deps target
  touch target/libs.done
fi

# 2. Resources: the app's and every AAR's, linked by aapt into R classes and a resource apk, with the
#    AARs' assets (and src/main/assets, if any) in one folder: aapt 1 takes one -A.
res_args=(-S src/main/res)
while IFS= read -r dir; do res_args+=(-S "$dir"); done < target/aar-res-dirs.txt
rm -rf "$out/assets" && mkdir -p "$out/assets"
cp -r target/aar-assets/. "$out/assets/"
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$out/assets/"; fi
rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A "$out/assets" -I "$FRAMEWORK" \
  -J "$out/generated-sources/r" --extra-packages "$(cat target/aar-packages.txt)" -F "$out/resources.ap_" \
  2>&1 | { grep -v '^nothing matches overlay file' || true; }
python3 build/fix_r.py target/aar-res "$out/generated-sources/r"

# 3. Java: the Eclipse compiler goes on past errors, so every class file exists (README.md).
if [ ! -f target/android-all-compile.jar ]; then
  python3 - target/deps/$ANDROID_ALL target/android-all-compile.jar <<'PY'
import sys, zipfile
with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        if not item.filename.startswith(('java/', 'javax/xml/')):
            dst.writestr(item, src.read(item.filename))
PY
fi
classpath=target/android-all-compile.jar
for jar in target/libs/*.jar; do classpath="$classpath:$jar"; done
rm -rf "$out/classes" && mkdir -p "$out/classes"
# build/left-out.txt: first-commit files not compiled (duplicates and library copies, README.md).
{ find src/main/java stubs/sdk "$out/generated-sources/r" -name '*.java' 2>/dev/null || true; } \
  | grep -vxFf <(sed -n 's|^\([^#].*\.java\)$|src/main/java/\1|p' build/left-out.txt) > "$out/sources.txt" || true
java -Xmx3g -jar target/deps/$ECJ -17 -encoding UTF-8 -proceedOnError -nowarn -maxProblems 1000000 \
  -cp "$classpath" -d "$out/classes" @"$out/sources.txt" > "$out/ecj.log" 2>&1 || true
# The backend stand-in (stubs/backend, README.md), a plain Java server the tests and the start command run.
rm -rf "$out/backend-classes" && mkdir -p "$out/backend-classes"
javac -encoding UTF-8 -nowarn -d "$out/backend-classes" -cp target/libs/gson-2.10.1.jar $(find stubs/backend/src -name '*.java')
errors=$(grep -c '^[0-9]*\. ERROR in' "$out/ecj.log" || true)
allowed=$(cat .ci/compile-errors 2>/dev/null || echo 0)
echo "compile errors: $errors (allowed: $allowed; details in $out/ecj.log)"
if [ "$errors" -gt "$allowed" ] && [ -z "${ALLOW_MORE_ERRORS:-}" ]; then
  grep -A4 '^[0-9]*\. ERROR in' "$out/ecj.log" | head -60
  echo "build: more compile errors than .ci/compile-errors allows" >&2
  exit 1
fi
mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$out")/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.galrirex.app
PROPS

[ "$goal" = compile ] && exit 0
if [ "$goal" = start ]; then
  exec mvn -B test -DbuildDir="$(realpath "$out")" -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dscreens.dir="$(realpath "$out")/screens" "${@:2}"
fi
# 4. Tests under Robolectric; the main classes are those compiled above.
mvn -B test -DbuildDir="$(realpath "$out")" "${@:2}"
