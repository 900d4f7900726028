#!/usr/bin/env bash
# Runs Debian's aapt over the app's manifest and resources and every unpacked AAR's resources:
# writes R for the app and for each library package, and the resources .ap_ that Robolectric reads.
# Usage: aapt.sh AARS_DIR FRAMEWORK_RES_APK BUILD_DIR
set -euo pipefail
aars=$1; framework=$2; out=$3
cd "$(dirname "$0")/.."
args=(-S src/main/res)
pkgs=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
