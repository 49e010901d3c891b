#!/usr/bin/env bash
# Stand-in for the app's remote web service: stops the server that start.sh started on <port> (default 8765).
root="$(cd "$(dirname "$0")/../.." && pwd)"
pidfile="$root/target/server-${1:-8765}/server.pid"
[ -f "$pidfile" ] || exit 0
pid="$(cat "$pidfile")"
if kill -0 "$pid" 2>/dev/null; then
	kill "$pid"
	for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
fi
rm -f "$pidfile"
