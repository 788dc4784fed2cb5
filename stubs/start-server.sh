#!/bin/sh
# Serves the app's stub backend (stubs/server) on 127.0.0.1 in the foreground.
# Usage: stubs/start-server.sh [port]   (default 8765; the JSON files name http://localhost:8765)
cd "$(dirname "$0")/server" || exit 1
exec python3 -m http.server "${1:-8765}" --bind 127.0.0.1
