#!/bin/bash
# Unpacks the AAR dependencies (classes into target/classes or target/test-classes, resources
# merged) and runs aapt once to make the R classes and the resource apk that Robolectric loads.
set -euo pipefail
B=$1 T=$2 APP_PKG=$3 EXTRA=$4
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=() pkgs=()
for scope_dir in "$T"/aar-files/*/; do
  scope=$(basename "$scope_dir")
  case $scope in
    test) out=$T/test-classes ;;
    provided|system) continue ;;
    *) out=$T/classes ;;
  esac
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/$scope/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    [ "$scope" = test ] && continue
    # a library with resources or an R.txt: merge its res and give it an R class of its own package
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || [ -s "$d/R.txt" ]; then
      [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res_args+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(printf '%s\n' ${EXTRA//:/ } "${pkgs[@]}" | { grep -vx -e "$APP_PKG" -e '' || true; } | sort -u | paste -sd: -)
opt=(); [ -n "$extra" ] && opt+=(--extra-packages "$extra")
[ -d "$B/src/main/assets" ] && opt+=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res_args[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" "${opt[@]}"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
