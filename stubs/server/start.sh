#!/usr/bin/env bash
# Stand-in for the app's remote web service: compiles the server and starts it in the background on
# 127.0.0.1:<port> (default 8765), then waits until it listens. Classes, pid (server.pid), log
# (server.log) and uploaded files (files/) are in target/server-<port>. If the server that the pid file
# names is already running and answering, it is left as it is (run stop.sh first to restart it).
# Usage: bash stubs/server/start.sh [port]
set -euo pipefail
port="${1:-8765}"
root="$(cd "$(dirname "$0")/../.." && pwd)"
cd "$root"
dir="target/server-$port"
answers() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }
if [ -f "$dir/server.pid" ] && kill -0 "$(cat "$dir/server.pid")" 2>/dev/null && answers; then
	echo "stand-in server already running on 127.0.0.1:$port (pid $(cat "$dir/server.pid"))"
	exit 0
fi
mkdir -p "$dir/classes" "$dir/files"
javac -nowarn -d "$dir/classes" $(find stubs/server/src -name '*.java')
nohup java -Djava.awt.headless=true -cp "$dir/classes" stubserver.StubServer "$port" stubs/server/seed.txt "$dir/files" \
	> "$dir/server.log" 2>&1 < /dev/null &
pid=$!
echo "$pid" > "$dir/server.pid"
for _ in $(seq 1 100); do
	if ! kill -0 "$pid" 2>/dev/null; then break; fi
	if grep -q "listening on" "$dir/server.log" 2>/dev/null; then
		echo "stand-in server on 127.0.0.1:$port (pid $pid)"
		exit 0
	fi
	sleep 0.2
done
echo "stand-in server did not start (is port $port taken?); see $dir/server.log" >&2
cat "$dir/server.log" >&2
exit 1
