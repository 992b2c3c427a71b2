#!/bin/bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to target/aar/.
#  - unpacks each AAR; puts its classes.jar content into target/classes (seen by javac and surefire)
#  - runs aapt once over app + AAR res dirs: R.java for the app package and for every AAR package
#    (same ids), plus target/resources.ap_ (compiled resources + binary manifest) for Robolectric
#  - writes com/android/tools/test_config.properties, which Robolectric reads from the test classpath
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
res=(-S src/main/res)
pkgs=()
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.talrebex.doppler
PROPS
