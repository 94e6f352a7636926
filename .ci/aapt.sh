#!/usr/bin/env bash
# Unpacks the AARs Maven copied into $1/aars, puts their classes into $1/classes,
# and has aapt make R (ours and the libraries') from src/main/res and their res.
set -e
T=${1:-target}
mkdir -p "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res); pkgs=()
for aar in "$T"/aars/*.aar; do
    d="$T/aars/x/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
