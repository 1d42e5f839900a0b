#!/usr/bin/env bash
# Build step run by Maven before the tests (generate-test-resources): makes what the shop's API
# stand-in (stubs/api) needs to answer the app's own host names over HTTPS, under <target>/shopapi:
#   keystore.p12   the stand-in's PKCS12 key store: a self-signed certificate, CN webapi.shop.example,
#                  with the four host names the app uses (app/ui/MainApplication.java) and the
#                  Facebook Graph API host (the fan page) as SAN DNS names
#   truststore.p12 a PKCS12 trust store holding that certificate (-Djavax.net.ssl.trustStore)
#   hosts          maps those names to the stand-in's address, 127.0.0.1 unless given
#                  (-Djdk.net.hosts.file)
# Test credentials only. Kept between builds; made again when this script changes.
set -euo pipefail
target=$1
password=$2
address=${3:-127.0.0.1}
dir=$target/shopapi
hosts="webapi.shop.example api2.shop.example ecoupon.shop.example tw.shop.example graph.facebook.com"
mkdir -p "$dir"
{
    echo "127.0.0.1 localhost"
    echo "$address $hosts"
} > "$dir/hosts"
if [ -f "$dir/keystore.p12" ] && [ -f "$dir/truststore.p12" ] && [ "$dir/keystore.p12" -nt "$0" ]; then
    exit 0
fi
rm -f "$dir/keystore.p12" "$dir/truststore.p12" "$dir/shopapi.crt"
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
keytool -genkeypair -noprompt -alias shopapi -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=webapi.shop.example, OU=API stand-in, O=Shop app tests" \
    -ext "SAN=${san%,}" \
    -storetype PKCS12 -keystore "$dir/keystore.p12" -storepass "$password" -keypass "$password"
keytool -exportcert -rfc -alias shopapi -keystore "$dir/keystore.p12" -storepass "$password" \
    -file "$dir/shopapi.crt"
keytool -importcert -noprompt -alias shopapi -file "$dir/shopapi.crt" \
    -storetype PKCS12 -keystore "$dir/truststore.p12" -storepass "$password"
