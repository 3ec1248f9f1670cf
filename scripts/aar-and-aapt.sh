#!/usr/bin/env bash
# Called by the Maven build (generate-sources). Maven puts no AAR on a class path, so each AAR
# copied to TARGET/aar/{app,test} is unpacked here: its classes.jar and libs/*.jar go to
# TARGET/classes (test-only AARs to TARGET/test-aar-classes). Then Debian's aapt compiles the app's
# resources with each app AAR's, making R for the app and for each library package, and the
# resource package TARGET/resources.ap_ that Robolectric reads.
# Usage, from the project root: aar-and-aapt.sh TARGET FRAMEWORK_RES_APK
set -euo pipefail
target=$1 framework=$2
app=$PWD
cd "$target"
mkdir -p classes test-aar-classes generated-sources/r
res=(-S "$app/src/main/res")
packages=()
for aar in aar/app/*.aar aar/test/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case $aar in aar/app/*) out=classes ;; *) out=test-aar-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$out" = classes ] || continue
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" -I "$framework" \
    "${res[@]}" --extra-packages "$extra" -J generated-sources/r -F resources.ap_
