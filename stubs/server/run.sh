#!/bin/sh
# Starts the stand-in for the app's API server (stubs/server, class stubserver.StubServer) on
# http://127.0.0.1:${1:-8080}/ until killed. Needs the jars of the project's pom (Gson, OkHttp, PDFBox).
set -e
cd "$(dirname "$0")/../.."
out="${TMPDIR:-/tmp}/stub-server"
mkdir -p "$out/classes"
mvn -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$out/cp.txt"
javac -nowarn -d "$out/classes" -cp "$(cat "$out/cp.txt")" stubs/server/java/stubserver/*.java
exec java -cp "$out/classes:stubs/server:$(cat "$out/cp.txt")" stubserver.StubServer "${1:-8080}"
