#!/bin/sh
# Unpacked AARs -> classes on the classpath, app + library resources -> R classes and a resource apk.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes/com/android/tools target/generated-sources/r
for a in target/aar/*.aar; do d=${a%.aar}; mkdir -p "$d" && unzip -qo "$a" -d "$d"; done
for j in target/aar/*/classes.jar target/aar/*/libs/*.jar; do [ -f "$j" ] && (cd target/classes && unzip -qo "../../$j" -x 'META-INF/*'); done
res=""; pk=""
for d in target/aar/*/; do d=${d%/}
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -f "$d/AndroidManifest.xml" ] && [ -n "$p" ] && pk="$pk:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pk#:}" \
  -J target/generated-sources/r -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.elnoto.info.edurelation\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/classes/com/android/tools/test_config.properties
