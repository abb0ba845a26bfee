#!/usr/bin/env bash
# Build step that the Android Gradle plugin would do, run by Maven (pom.xml) in generate-sources:
# unpacks the AARs that Maven copied into target/aars, puts their classes on the main and test
# class paths, copies the machine's ffmpeg into the generated assets, runs Debian's aapt to make R
# for the app and every library package plus the resources apk, and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk

res_dirs=()
packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target"/aars/$scope/*.aar; do
        [ -f "$aar" ] || continue
        dir=$target/aars-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # Exit status 11: the jar holds nothing but META-INF.
            [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
        done
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

# The app runs the ffmpeg binary that it ships in its assets; here that is the machine's ffmpeg.
mkdir -p "$target/generated-assets"
cp "$(command -v ffmpeg)" "$target/generated-assets/ffmpeg"

mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_dirs[@]}" \
    -A "$target/generated-assets" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/videojoiner.apk"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/videojoiner.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=lorlario.videojoiner
EOF
