#!/usr/bin/env bash
# Run by Maven before javac: unpacks the androidx AARs that copy-dependencies put in target/aar,
# puts their classes in target/classes, and makes R and the resource APK with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/classes" "$t/generated-sources/r"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
    d=${aar%.aar}
    if [ ! -d "$d" ]; then
        unzip -qo "$aar" -d "$d"
        [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$t/classes"
    fi
    [ ! -d "$d/res" ] || res+=(-S "$d/res")
    [ ! -s "$d/R.txt" ] || pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
assets=()
[ ! -d src/test/assets ] || assets=(-A src/test/assets -0 txt)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    "${assets[@]}" -J "$t/generated-sources/r" -F "$t/resources.ap_"
