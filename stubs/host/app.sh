#!/usr/bin/env bash
# Stand-in host's start script: builds the project and runs the console host (host.ConsoleHostKt) on this terminal.
# Usage: bash stubs/host/app.sh   (host names the app calls are pointed at this machine by -Duni.hosts; the
# master stand-in's HTTPS certificate for the version server is trusted through javax.net.ssl.trustStore)
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -ntp test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt
exec java -Drobolectric.usePreinstrumentedJars=false -Duni.hosts="${UNI_HOSTS:-pos-api.example=127.0.0.1:6690}" \
  -Djavax.net.ssl.trustStore=stubs/master/version-server.p12 -Djavax.net.ssl.trustStorePassword=changeit \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt):target/aar/monitor/classes.jar" host.ConsoleHostKt
