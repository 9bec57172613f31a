#!/usr/bin/env bash
# Compiles and runs the stand-in for the app's backend (which can't be had) on 127.0.0.1.
# Port from $STUB_PORT (default 8080). Uses only the JDK and the Gson jar from ~/.m2.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
gson="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar}"
out="${STUB_BUILD_DIR:-${TMPDIR:-/tmp}/stub-server-classes}"
rm -rf "$out" && mkdir -p "$out"
javac --release 17 -encoding UTF-8 -cp "$gson" -d "$out" "$here"/java/stubserver/*.java
exec java -Dstub.port="${STUB_PORT:-8080}" -cp "$out:$gson:$here/resources" stubserver.StubServer
