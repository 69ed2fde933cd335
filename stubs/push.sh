#!/usr/bin/env bash
# Stand-in for the push gateway (the server that sends the app's pushes through the broker).
# Usage: bash stubs/push.sh DEVICE_TOKEN 'JSON'
# Does what the gateway does for a registered device on the broker that stubs/run.sh started
# (mosquitto, 127.0.0.1:18080): keeps a persistent QoS 1 subscription to the topic DEVICE_TOKEN in
# the session of client id DEVICE_TOKEN (the id MQTTService connects with, cleanSession false),
# then publishes JSON (a JSON list of PushModel) to that topic with QoS 1. A connected app is taken
# over by the subscribe and reconnects after its wait; the broker then delivers the queued push.
# Needs Debian's mosquitto-clients.
set -eu
[ $# -eq 2 ] || { echo "usage: bash stubs/push.sh DEVICE_TOKEN 'JSON'" >&2; exit 2; }
mosquitto_sub -h 127.0.0.1 -p 18080 -i "$1" -c -q 1 -t "$1" -E
mosquitto_pub -h 127.0.0.1 -p 18080 -q 1 -t "$1" -m "$2"
