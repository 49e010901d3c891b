#!/usr/bin/env bash
# Stand-in for the app's remote web service: compiles the server into target/server and starts it in
# the background on 127.0.0.1:<port> (default 8765), then waits until the port answers.
# Pid in target/server.pid, log in target/server.log, uploaded files in target/server-files.
# If the server that target/server.pid names is already running and answering, it is left as it is
# (run stop.sh first to restart it). Usage: bash stubs/server/start.sh [port]
set -euo pipefail
port="${1:-8765}"
root="$(cd "$(dirname "$0")/../.." && pwd)"
cd "$root"
answers() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }
if [ -f target/server.pid ] && kill -0 "$(cat target/server.pid)" 2>/dev/null && answers; then
	echo "stand-in server already running on 127.0.0.1:$port (pid $(cat target/server.pid))"
	exit 0
fi
mkdir -p target/server target/server-files
javac -nowarn -d target/server $(find stubs/server/src -name '*.java')
nohup java -Djava.awt.headless=true -cp target/server stubserver.StubServer "$port" stubs/server/seed.txt target/server-files \
	> target/server.log 2>&1 < /dev/null &
pid=$!
echo "$pid" > target/server.pid
for _ in $(seq 1 100); do
	if ! kill -0 "$pid" 2>/dev/null; then break; fi
	if answers; then
		echo "stand-in server on 127.0.0.1:$port (pid $pid)"
		exit 0
	fi
	sleep 0.2
done
echo "stand-in server did not start (is port $port taken?); see target/server.log" >&2
cat target/server.log >&2
exit 1
