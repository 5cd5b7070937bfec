#!/usr/bin/env bash
# Runs the travel service stand-in (see src/backend/TravelService.java): compiles it with the JDK
# into target/backend/classes and starts it. Usage: stubs/backend/run.sh [PORT [DATA_FOLDER]]
# (or TRAVEL_SERVICE_PORT / TRAVEL_SERVICE_DATA; TRAVEL_SERVICE_KEYSTORE for HTTPS).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
classes=$root/target/backend/classes
rm -rf "$classes" && mkdir -p "$classes"
javac -nowarn -d "$classes" "$here"/src/backend/*.java
exec java -cp "$classes" backend.TravelService "${1:-${TRAVEL_SERVICE_PORT:-8765}}" "${2:-${TRAVEL_SERVICE_DATA:-$here/data}}"
