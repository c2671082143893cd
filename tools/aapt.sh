#!/usr/bin/env bash
# Compiles src/main/res with the resources of every unpacked AAR (target/aars) in one aapt run:
# writes R for the app, for butterknife and for each AAR package into $1, and the resource APK to $2.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$1 apk=$2
res_args=() pkgs=()
for dir in target/aars/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}"):butterknife
tmp=$(mktemp -d "$out.XXXX")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$tmp" -F "$apk" --extra-packages "$extra"
rm -rf "$out"; mv "$tmp" "$out"
