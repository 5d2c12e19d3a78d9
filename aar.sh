#!/usr/bin/env bash
# Run by the build: unpacks each AAR, lays its classes beside ours, has Debian's aapt make R for the
# app and for every AAR with resources, and the resource package, and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p $t/classes/com/android/tools $t/generated-sources/r
res=() packages=()
for file in $t/aar/*.aar; do
    aar=${file%.aar}/
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes; fi
    done
    if [ -d "$aar"res ]; then
        # Debian's aapt (API 29) does not know <id name="x"/>; <item type="id" name="x"/> says the same.
        if [ -f "$aar"res/values/values.xml ]; then
            sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' "$aar"res/values/values.xml
        fi
        res+=(-S "$aar"res)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml)")
    fi
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
cat > $t/classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=prisavel.net.mapsv3_java
PROPERTIES
