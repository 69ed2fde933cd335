#!/usr/bin/env bash
# Usage: bash stubs/run.sh CMD [ARGS...]
# Starts the stand-in back end (stubs/server.py, 127.0.0.1:8080) and the mosquitto push broker
# (127.0.0.1:18080), waits for both, then runs CMD in a private mount namespace where /etc/hosts
# also maps every *.example host in stubs/hosts to 127.0.0.1 (the machine's /etc/hosts is not
# changed). Stops both servers afterwards and exits with CMD's exit code.
# Logs: $STUB_LOG_DIR (default .stub-logs/ next to stubs/, kept apart from target/ so that
# `mvn clean` does not delete them), exported to CMD: stub-server.log, mosquitto.log
set -u
# STUB_ISOLATE=1: run everything in a private network namespace (own loopback), so that several
# runs can work side by side on one machine. Maven must then run offline (-o).
if [ -n "${STUB_ISOLATE:-}" ] && [ -z "${STUB_IN_NETNS:-}" ]; then
    exec unshare -m -n env STUB_IN_NETNS=1 bash -c 'ip link set lo up && exec bash "$0" "$@"' "$0" "$@"
fi
HERE=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
[ $# -gt 0 ] || { echo "usage: bash stubs/run.sh CMD [ARGS...]" >&2; exit 2; }
LOGDIR=${STUB_LOG_DIR:-$(dirname "$HERE")/.stub-logs}
mkdir -p "$LOGDIR" 2>/dev/null && [ -w "$LOGDIR" ] || LOGDIR=$(mktemp -d)
export STUB_LOG_DIR=$LOGDIR
TMP=$(mktemp -d)
SPID= MPID=

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
stop() {
    for p in $SPID $MPID; do kill "$p" 2>/dev/null; done
    for p in $SPID $MPID; do wait "$p" 2>/dev/null; done
    rm -rf "$TMP"
}
trap stop EXIT
trap 'exit 130' INT TERM

for port in 8080 18080; do
    if port_open $port; then echo "run.sh: port $port is already in use" >&2; exit 1; fi
done
command -v mosquitto >/dev/null || { echo "run.sh: mosquitto missing (apt-get install -y mosquitto)" >&2; exit 1; }

python3 -u "$HERE/server.py" >"$LOGDIR/stub-server.log" 2>&1 & SPID=$!
stdbuf -oL mosquitto -c "$HERE/mosquitto.conf" >"$LOGDIR/mosquitto.log" 2>&1 & MPID=$!

for i in $(seq 100); do
    port_open 8080 && port_open 18080 && break
    if ! kill -0 $SPID 2>/dev/null || ! kill -0 $MPID 2>/dev/null || [ "$i" = 100 ]; then
        echo "run.sh: servers did not come up; see $LOGDIR/stub-server.log and $LOGDIR/mosquitto.log" >&2
        tail -n 5 "$LOGDIR/stub-server.log" "$LOGDIR/mosquitto.log" >&2
        exit 1
    fi
    sleep 0.1
done
echo "run.sh: stub server :8080 and mosquitto :18080 up (logs in $LOGDIR)" >&2

{ cat /etc/hosts; echo; echo "# stubs/hosts"; grep -v '^\s*#' "$HERE/hosts"; } >"$TMP/hosts"
unshare -m sh -c 'mount --bind "$0" /etc/hosts && exec "$@"' "$TMP/hosts" "$@"
exit $?
