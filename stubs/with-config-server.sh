#!/usr/bin/env bash
# Runs a Maven command with the stand-in config server (ConfigServer.java, serving config.json)
# answering for config.example: a throwaway certificate for that name, a trust store holding the
# JDK's own CAs plus it, a hosts entry to 127.0.0.1, and the trust store handed to the tests.
# Usage: bash stubs/with-config-server.sh mvn -B test
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
dir=$(mktemp -d)
keytool -genkeypair -keyalg RSA -alias config -dname CN=config.example -ext SAN=dns:config.example \
    -validity 2 -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit 2>/dev/null
keytool -exportcert -alias config -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.cer" 2>/dev/null
cp "$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")/lib/security/cacerts" "$dir/trust.p12"
chmod u+w "$dir/trust.p12"
keytool -importcert -noprompt -alias config -file "$dir/server.cer" -keystore "$dir/trust.p12" -storepass changeit 2>/dev/null
grep -q '^127\.0\.0\.1[[:space:]].*config\.example' /etc/hosts || echo '127.0.0.1 config.example' >> /etc/hosts

java "$here/ConfigServer.java" "$dir/server.p12" changeit "$here/config.json" &
server=$!
trap 'kill $server; rm -rf "$dir"' EXIT
for i in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.5; done

"$@" "-DargLine=-Djavax.net.ssl.trustStore=$dir/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit"
