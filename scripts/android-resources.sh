#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs are copied to target/aars/<scope>.
# Unpacks each AAR's classes into target/classes (test scope: target/test-classes), so that javac
# and Surefire see them, then has Debian's aapt make R (app and libraries) and target/resources.ap_
# from src/main/res and the libraries' res folders.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
res=()
for scope_dir in "$T"/aars/*/; do
  scope=$(basename "$scope_dir")
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in "$scope_dir"*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$scope" != test ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
    fi
  done
done
# The library packages whose R classes the unpacked bytecode reads.
packages=$(grep -raohE '([a-z0-9_]+/)+R\$[a-z]+' "$T/classes" | sed 's#/R\$.*##' | grep -v '^android$' \
  | sort -u | tr / . | paste -sd: -)
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
