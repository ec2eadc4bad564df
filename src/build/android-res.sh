#!/usr/bin/env bash
# Build step (Maven runs it at generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar/main and target/aar/test, puts their classes on the class path, makes the R classes
# and the resource package target/app.ap_ with Debian's aapt, and tells Robolectric where it is.
set -euo pipefail
t=target/aar
res=() pkgs=()
mkdir -p $t/x $t/assets target/classes target/test-classes/com/android/tools target/generated-sources/r
for kind in main test; do
  out=target/classes; [ $kind = test ] && out=target/test-classes
  for a in $t/$kind/*.aar; do
    d=$t/x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
    [ $kind = main ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -d "$d/assets" ] && cp -r "$d/assets/." $t/assets/
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A $t/assets -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/target/app.ap_" "$PWD/src/main/AndroidManifest.xml" com.elberix.netrunratecalculator \
  > target/test-classes/com/android/tools/test_config.properties
