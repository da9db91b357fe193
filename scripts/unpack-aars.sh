#!/usr/bin/env bash
# Unpacks every AAR that android-libs copied: classes.jar (and libs/*.jar) into target/classes (main)
# or target/test-aar-classes (test-only AARs), res/ into target/aar-res/<name>/, and lists the packages
# whose R aapt must write (target/aar-packages.txt). aapt2-only syntax is rewritten for aapt v1.
set -euo pipefail
t=$1
rm -rf "$t/aar-x" "$t/aar-res" "$t/test-aar-classes"
mkdir -p "$t/aar-x" "$t/aar-res" "$t/classes" "$t/test-aar-classes"
: > "$t/aar-packages.txt"
for aar in "$t"/aar/*.aar; do
  n=$(basename "$aar" .aar)
  d="$t/aar-x/$n"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  case "$n" in
    monitor-*|espresso-*|core-1.5.0|junit-1.1.5) dest="$t/test-aar-classes" ;;
    *) dest="$t/classes" ;;
  esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  [ "$dest" = "$t/classes" ] || continue
  [ -d "$d/res" ] && cp -r "$d/res" "$t/aar-res/$n"
  if [ -s "$d/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$t/aar-packages.txt"
  fi
done
rm -f "$t/classes/module-info.class" "$t/classes/META-INF/MANIFEST.MF"
# aapt v1: <id name=".."/> -> <item type="id" name=".."/>; android:lStar (API 31) -> a local attr
grep -rlE '<id name=|android:lStar' "$t/aar-res" | while read -r f; do
  sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
         -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' "$f"
done
sort -u -o "$t/aar-packages.txt" "$t/aar-packages.txt"
