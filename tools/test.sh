#!/usr/bin/env bash
# Installs what the build needs (Debian's aapt and framework-res.apk), then builds the app and runs
# its tests under Robolectric. Extra arguments go to the second Maven run (e.g. -Dtest=LoginTest).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
mvn -B -q initialize            # unpacks the AARs into build/aars
mvn -B test "$@"                # aapt, Kotlin + Java, tests
