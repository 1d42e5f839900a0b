#!/usr/bin/env bash
# Build step run by Maven before compiling: unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class paths (main ones in target/classes, Robolectric's androidx.test
# ones in target/test-classes), runs aapt over src/main/res and the AARs' res/ to generate R and
# the resource apk, and tells Robolectric where that apk is (binary resources).
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$target/aar/unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$target/assets"
res=()
packages=app.ui:o:com.torlanix.shop.s001952:com.facebook
for kind in main test; do
    out=$target/classes
    [ "$kind" = test ] && out=$target/test-classes
    for aar in "$target/aar/$kind"/*.aar; do
        [ -f "$aar" ] || continue
        dir=$target/aar/unpacked/$(basename "$aar" .aar)
        if [ ! -f "$dir.done" ]; then
            unzip -qo "$aar" -d "$dir"
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
            done
            touch "$dir.done"
        fi
        if [ "$kind" = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        fi
    done
done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" --extra-packages "$packages" -I "$framework" \
    -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.torlanix
PROPS
