#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their classes
# on the class path, merges their manifests' <application> children, and makes R and the binary
# resources with Debian's aapt, plus the file that tells Robolectric where they are.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target pkg=com.dorrivan.allshowsguideapps
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/merged" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=() children=""
for aar in "$t"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") d=$t/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  dest=$t/classes; [ "$scope" = test ] && dest=$t/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$dest" && jar xf "$j"); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    for v in "$d"/res/values*/*.xml; do [ -f "$v" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$v"; done
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")"); fi
  children+=$(perl -0777 -ne 'print $1 if m#<application[^>]*?(?<!/)>(.*?)</application>#s' "$d/AndroidManifest.xml")
done
children=${children//\$\{applicationId\}/$pkg}
CHILDREN=$children perl -0777 -pe 's#</application>#$ENV{CHILDREN}\n    </application>#' \
  "$top/src/main/AndroidManifest.xml" | perl -0777 -pe 's#\s+tools:\w+="[^"]*"##g' > "$t/merged/AndroidManifest.xml"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$t/merged/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" -I "$fw" \
  ${extra:+--extra-packages "$extra"} -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$t/merged/AndroidManifest.xml" "$t/resources.ap_" "$pkg" > "$t/test-classes/com/android/tools/test_config.properties"
