#!/usr/bin/env bash
# Maven runs this in generate-sources: Maven puts no AAR on a class path, so each AAR that it copied
# to target/aars is unpacked here, its classes go to target/classes (androidx.test's, which only
# Robolectric uses, to target/test-libs, which surefire adds), and Debian's aapt makes R for the app
# and every library from their res/ and packs the resources APK that Robolectric reads through
# test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
t=$base/target
rm -rf "$t/aar"
mkdir -p "$t/aar" "$t/classes/com/android/tools" "$t/test-libs" "$t/generated-sources/r"
res=()
packages=()
for aar in $(cd "$t/aars" && find . -name '*.aar' | sort); do
    dir=$t/aar/$(echo "${aar#./}" | tr / _)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$t/aars/$aar")
    case "$aar" in
        ./androidx/*) out=$t/test-libs ;;
        *) out=$t/classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$out" && jar xf "$jar"); fi
    done
    rm -rf "$out/META-INF"
    if [ "$out" = "$t/classes" ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ "$out" = "$t/classes" ] && [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.dravirex.videosong.teluguvideosong
PROPS
