#!/usr/bin/env bash
# Build step of the android-libs module. Unpacks the AARs that maven-dependency-plugin copied to
# target/libs, merges their classes.jar (and libs/*.jar) with the plain jars into target/libs.jar,
# and runs Debian's aapt over the app's res/ and every AAR's res/ to make R (for the app's package
# and every AAR's package) and the resource APK that Robolectric loads.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$here")
t=$here/target
rm -rf "$t/aar" "$t/gen" "$t/merge"
mkdir -p "$t/aar" "$t/gen/r" "$t/merge" "$t/test-config/com/android/tools"
# unzip exits 11 when an excluded name is not in the archive.
unpack() { unzip -qq -o "$@" 2> >(grep -v 'excluded filename not matched' >&2) || [ $? -eq 11 ]; }
res_args=()
pkgs=()
for a in "$t"/libs/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && (cd "$t/merge" && unpack "$d/classes.jar" -x 'META-INF/*')
    for j in "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$t/merge" && unpack "$j" -x 'META-INF/*')
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for j in "$t"/libs/*.jar; do
    (cd "$t/merge" && unpack "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF')
done
rm -f "$t/libs.jar"
(cd "$t/merge" && jar cf "$t/libs.jar" .)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" -A "$top/src/main/assets" -S "$top/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/gen/r" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.talnefen.one.android
PROPS
