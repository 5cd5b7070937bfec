#!/usr/bin/env bash
# The start command: starts the travel service stand-in (stubs/backend) on this machine, builds
# the app, runs it on Robolectric from the manifest's launcher as a phone would (tools/start/
# AppStart.java), prints the texts of the screen it reaches and saves a screenshot under
# target/start/, then stops the stand-in.
# Settings: TRAVEL_SERVICE_PORT (8765), TRAVEL_SERVICE_CARD_HOST (pci.bookingsite.example: the card
# host the stand-in names and also serves on port 443, which needs root; the app's run resolves it here).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
port=${TRAVEL_SERVICE_PORT:-8765}
card=${TRAVEL_SERVICE_CARD_HOST:-pci.bookingsite.example}
out=$root/target/start
mkdir -p "$out"

# The app calls its service over https: a key for this machine, trusted by the app's run only.
pass=start-$$
rm -f "$out/service.p12" "$out/trust.p12" "$out/service.cer"
keytool -genkeypair -alias service -keyalg RSA -keysize 2048 -validity 2 -dname CN=localhost \
  -ext SAN=dns:localhost,ip:127.0.0.1,dns:$card -storetype PKCS12 -keystore "$out/service.p12" \
  -storepass "$pass" -keypass "$pass" >/dev/null 2>&1
keytool -exportcert -alias service -keystore "$out/service.p12" -storepass "$pass" -file "$out/service.cer" >/dev/null 2>&1
keytool -importcert -noprompt -alias service -file "$out/service.cer" -storetype PKCS12 \
  -keystore "$out/trust.p12" -storepass "$pass" >/dev/null 2>&1

TRAVEL_SERVICE_KEYSTORE=$out/service.p12 TRAVEL_SERVICE_KEYSTORE_PASSWORD=$pass TRAVEL_SERVICE_CARD_HOST=$card \
  stubs/backend/run.sh "$port" > "$out/service.log" 2>&1 &
service=$!
trap 'kill $service 2>/dev/null || true' EXIT
for _ in $(seq 1 100); do
  grep -q "^Travel service stand-in:" "$out/service.log" 2>/dev/null && break
  kill -0 $service 2>/dev/null || { cat "$out/service.log"; exit 1; }
  sleep 0.2
done
head -1 "$out/service.log"
# The app's run resolves the card host to this machine (as a phone resolves it to the card host) through a hosts file.
printf '127.0.0.1 localhost %s %s\n' "$(hostname)" "$card" > "$out/hosts"

# The app and its class path (the test scope: Robolectric and the app's libraries).
mvn -B -q -o -Dkotlin.compiler.daemon=false test-compile
mvn -B -q -o dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$out/cp.txt" >/dev/null
cp="$root/target/test-classes:$root/target/classes:$(cat "$out/cp.txt")"
rm -rf "$out/classes" && mkdir -p "$out/classes"
javac -nowarn -proc:none -d "$out/classes" -cp "$cp" tools/start/AppStart.java

# Robolectric's native graphics exist for Linux x86_64, macOS and Windows, not for Linux on Arm.
mode=NATIVE
[ "$(uname -s)" = Linux ] && [ "$(uname -m)" != x86_64 ] && mode=LEGACY
status=0
java -Xmx4g --add-opens java.base/java.time=ALL-UNNAMED -cp "$out/classes:$cp" -Djdk.net.hosts.file="$out/hosts" \
  -Drobolectric.usePreinstrumentedJars=false -Drobolectric.graphicsMode=$mode \
  -Dserverinfo.environmentsHost=localhost:$port \
  -Djavax.net.ssl.trustStore="$out/trust.p12" -Djavax.net.ssl.trustStoreType=PKCS12 \
  -Djavax.net.ssl.trustStorePassword="$pass" -Dstart.out="$out" \
  startrun.AppStart || status=$?
echo "Calls the stand-in answered: $(grep -c ' -> ' "$out/service.log" || true) (log: target/start/service.log)"
exit $status
