#!/usr/bin/env bash
# Makes the key pair of the stand-in for the app's server (not the real one) with the JDK's
# keytool: OUTDIR/server.p12 (its key and certificate, for backend.keystore) and
# OUTDIR/truststore.p12 (the certificate alone, for javax.net.ssl.trustStore). Both use the
# password "changeit". Makes them again only when the host list has changed. Also writes OUTDIR/hosts: stubs/hosts
# with a loopback address of this checkout's own (from its path), so that test runs of several
# checkouts on one machine don't compete for port 443.
set -euo pipefail
out="${1:?usage: make-keys.sh OUTDIR}"
mkdir -p "$out"
n=$(( $(printf '%s' "$(cd "$(dirname "$0")/../.." && pwd)" | cksum | cut -d' ' -f1) % 250 + 2 ))
sed "s/^127\.0\.0\.1/127.0.$n.1/" "$(dirname "$0")/../hosts" > "$out/hosts"
hosts=(mas.srv.example config1.loyalty.example config2.loyalty.example config3.loyalty.example
       www.google.com delivery-wg.example admin.example media.example maps.googleapis.com graph.facebook.com)
san="IP:127.0.0.1,IP:127.0.$n.1"
for h in "${hosts[@]}"; do san="$san,DNS:$h"; done
[[ -f "$out/server.p12" && -f "$out/truststore.p12" && "$(cat "$out/san" 2>/dev/null)" == "$san" ]] && exit 0
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
keytool -genkeypair -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit \
  -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=mas.srv.example" -ext "SAN=$san" -ext "EKU=serverAuth"
keytool -exportcert -keystore "$out/server.p12" -storepass changeit -alias server -file "$out/server.crt"
keytool -importcert -noprompt -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit \
  -alias server -file "$out/server.crt"
rm -f "$out/server.crt"
echo "$san" > "$out/san"
