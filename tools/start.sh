#!/usr/bin/env bash
# Starts the app: the stand-in server, then the launcher activity under Robolectric; prints what
# the screen shows. Log in first with a stand-in store's mobile: tools/start.sh 13800000001
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f build/aars/appcompat-1.2.0/classes.jar ] || mvn -B -q initialize
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dlogin="${1:-}" 2>&1 \
  | grep -v '^\[\(INFO\|WARNING\)\]'
