#!/bin/bash
# Called by pom.xml in generate-sources: unpacks the AARs that maven-dependency-plugin fetched,
# puts their classes on the main and test class paths, and builds the resource package and the
# libraries' R classes with Debian's aapt. The app keeps its own R.java (ids pinned by public.xml).
set -euo pipefail
base=$1
t=$base/target
gen=$t/generated-sources/r
rm -rf "$t/aar-x" "$gen"
mkdir -p "$t/aar-x" "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for kind in main test; do
  dest=$t/classes
  [ "$kind" = test ] && dest=$t/test-classes
  for aar in "$t/aar/$kind"/*.aar; do
    x=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF'
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      # aapt misreads <id name="x"/> and knows no android:lStar
      find "$x/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e '/<attr name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//g' {} +
      res+=(-S "$x/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
rm "$gen/com/zenrarex/dealerdispenser/R.java"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.zenrarex.dealerdispenser\n' \
  "$t/resources.ap_" "$base/src/main/AndroidManifest.xml" > "$t/test-classes/com/android/tools/test_config.properties"
