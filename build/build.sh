#!/usr/bin/env bash
# Builds the app and runs its tests (README.md): bash build/build.sh [test|compile]
#   compile  fetch the libraries, link the resources with aapt, compile the app with ECJ
#   test     all of that, then the tests under Robolectric (the default)
set -euo pipefail
cd "$(dirname "$0")/.."
goal=${1:-test}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
ANDROID_ALL=android-all-15-robolectric-14663667-2.jar
ECJ=ecj-3.36.0.jar

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi

# 1. Libraries: the AARs and jars, unpacked (build/prepare_libs.py).
mvn -q -B -Pfetch dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory=target/deps \
  dependency:copy -Dartifact=org.robolectric:android-all:15-robolectric-14663667-2 -DoutputDirectory=target/deps
python3 build/prepare_libs.py target/deps target

# 2. Resources: the app's and every AAR's, linked by aapt into R classes and a resource apk.
res_args=(-S src/main/res)
while IFS= read -r dir; do res_args+=(-S "$dir"); done < target/aar-res-dirs.txt
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK" \
  -J target/generated-sources/r --extra-packages "$(cat target/aar-packages.txt)" -F target/resources.ap_ \
  2>&1 | { grep -v '^nothing matches overlay file' || true; }
python3 build/fix_r.py target/aar-res target/generated-sources/r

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
rm -rf target/classes && mkdir -p target/classes
{ find src/main/java stubs/sdk target/generated-sources/r -name '*.java' 2>/dev/null || true; } > target/sources.txt
java -jar target/deps/$ECJ -17 -encoding UTF-8 -proceedOnError -nowarn -maxProblems 1000000 \
  -cp "$classpath" -d target/classes @target/sources.txt > target/ecj.log 2>&1 || true
errors=$(grep -c '^[0-9]*\. ERROR in' target/ecj.log || true)
allowed=$(cat .ci/compile-errors 2>/dev/null || echo 0)
echo "compile errors: $errors (allowed: $allowed; details in target/ecj.log)"
if [ "$errors" -gt "$allowed" ]; then
  grep -A4 '^[0-9]*\. ERROR in' target/ecj.log | head -60
  echo "build: more compile errors than .ci/compile-errors allows" >&2
  exit 1
fi
mkdir -p target/classes/com/android/tools
cat > target/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.galrirex.app
PROPS

[ "$goal" = compile ] && exit 0
# 4. Tests under Robolectric; the main classes are those compiled above.
mvn -B test
