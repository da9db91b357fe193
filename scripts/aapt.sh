#!/usr/bin/env bash
# R and the compiled resource table: one aapt v1 run over the app's res with every AAR's res/ as an
# overlay, writing R for the app and for each library package that has R symbols (same ids).
set -euo pipefail
main=$1 libs=$2 out=$3
mkdir -p "$out/generated-sources/r"
args=(package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml"
      -I /usr/share/android-framework-res/framework-res.apk
      -J "$out/generated-sources/r" -F "$out/resources.ap_")
[ -d "$main/res" ] && args+=(-S "$main/res")
for r in "$libs"/aar-res/*; do args+=(-S "$r"); done
[ -d "$main/assets" ] && args+=(-A "$main/assets")
pk=$(paste -sd: "$libs/aar-packages.txt")
[ -n "$pk" ] && args+=(--extra-packages "$pk")
aapt "${args[@]}"
