#!/usr/bin/env bash
# Called by the pom in generate-sources: unpacks the AAR dependencies that maven-dependency-plugin
# copied (their classes into the class folders, their res for aapt), runs Debian's aapt over the
# app's and the libraries' resources (R.java and the resource apk), and writes the config that
# Robolectric's binary resources mode reads.
# Usage: resources.sh AAR_DIR BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
aar=$1; out=$2; framework=$3
mkdir -p "$aar/x" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/aapt"
res=(); pkgs=()
for f in "$aar"/main/*.aar "$aar"/test/*.aar; do
  name=$(basename "$f" .aar); d=$aar/x/$name
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    case $f in
      "$aar"/main/*) unzip -qo "$d/classes.jar" -d "$out/classes" -x 'META-INF/*' ;;
      *) [ -e "$aar/main/$name.aar" ] || unzip -qo "$d/classes.jar" -d "$out/test-classes" -x 'META-INF/*' ;;
    esac
  fi
done
for f in "$aar"/main/*.aar; do
  d=$aar/x/$(basename "$f" .aar)
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" -J "$out/generated-sources/aapt" --extra-packages "$extra" \
  -F "$out/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.example.waycreon.receipeapp\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" "$out/resources.ap_" \
  > "$out/test-classes/com/android/tools/test_config.properties"
