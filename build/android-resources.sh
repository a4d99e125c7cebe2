#!/bin/sh
# Makes the Android libraries usable by javac and Robolectric: unpacks each AAR that Maven copied to
# target/aars, puts its classes into target/classes, and has aapt make R for the app and for every
# library package that has resources, with target/resources.ap_ for Robolectric.
set -e
out=target
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res_args=""
packages=""
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            # exit code 11: the jar holds nothing but META-INF
            unzip -qq -o "$jar" -d "$out/classes" -x 'META-INF/*' || [ $? -eq 11 ]
        fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args="$res_args -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages${packages:+:}$pkg"
    fi
done
aapt package -f -m --auto-add-overlay \
    -J "$out/generated-sources/r" \
    -M src/main/AndroidManifest.xml \
    -S src/main/res $res_args \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$out/resources.ap_" \
    --extra-packages "$packages"
