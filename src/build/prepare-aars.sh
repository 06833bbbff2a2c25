#!/bin/bash
# Run by Maven after the AARs are copied to target/aar/main and target/aar/test: puts their classes
# on the class paths, makes R for the app and each library and target/resources.ap_ with aapt, and
# writes the test_config.properties that Robolectric reads.
set -euo pipefail
B=$1; T=$2; APP_PKG=$3
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for a in "$T"/aar/*/*.aar; do
  rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"
done
# aapt 1 does not know the short form <id name="x"/>
find "$T"/aar -path '*/res/values*' -name '*.xml' -exec \
  sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +

res=(-S "$B/src/main/res")
pkgs=()
extract() {  # $1 = unpacked AAR, $2 = class folder
  for j in "$1"classes.jar "$1"libs/*.jar; do
    if [ -f "$j" ]; then mkdir -p "$2"; unzip -qo "$j" -d "$2"; fi
  done
}
for d in "$T"/aar/main/*/; do
  extract "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res+=(-S "${d}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done

for d in "$T"/aar/test/*/; do
  if [ -d "$d" ]; then extract "$d" "$T/test-classes"; fi
done

mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$FRAMEWORK_RES" ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
