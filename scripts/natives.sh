#!/usr/bin/env bash
# Builds each folder of src/main/cpp into a host library lib<folder>.so (gcc, JNI headers from the JDK);
# a folder's pkg-config packages are listed in its file 'packages'.
set -euo pipefail
src=$1 out=$2
mkdir -p "$out"
[ -d "$src" ] || exit 0
jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for d in "$src"/*/; do
  n=$(basename "$d")
  flags=""
  [ -f "$d/packages" ] && flags=$(pkg-config --cflags --libs $(cat "$d/packages"))
  g++ -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" "$d"*.c* -o "$out/lib$n.so" $flags
done
