#!/usr/bin/env bash
# Builds the app and runs all its tests on a clean checkout, installing what it needs first.
# The tests run in a network namespace made here (eth0 10.77.0.1 with its veth peer peer0, and lo),
# so the remote-control packets never leave it.
set -euo pipefail
cd "$(dirname "$0")"

need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v ip >/dev/null || need+=(iproute2)
command -v unzip >/dev/null || need+=(unzip)
command -v mvn >/dev/null || need+=(maven)
if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

ns=stbemu-test
ip netns del "$ns" 2>/dev/null || true
ip netns add "$ns"
trap 'ip netns del "$ns"' EXIT
ip -n "$ns" link set lo up
ip -n "$ns" link add eth0 type veth peer name peer0
ip -n "$ns" addr add 10.77.0.1/24 dev eth0
ip -n "$ns" link set eth0 up
ip -n "$ns" link set peer0 up

mkdir -p target/nsjdk/bin
printf '#!/bin/sh\nexec ip netns exec %s %s "$@"\n' "$ns" "$(command -v java)" > target/nsjdk/bin/java
chmod +x target/nsjdk/bin/java

mvn -B test -Djvm="$PWD/target/nsjdk/bin/java"
