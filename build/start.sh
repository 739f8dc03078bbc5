#!/usr/bin/env bash
# Starts the app: the stub server as a process on this machine, then the launcher screen
# (MainActivity) under Robolectric, which prints the texts the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
port="${1:-18080}"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" stubserver.StubServer "$port" &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q surefire:test -Dtest=AppStart -Dokgo.server="http://127.0.0.1:$port"
