#!/bin/sh
# Starts the program: builds it, starts the stand-in server with a data file (the sample, or the one
# given), starts the launcher activity under Robolectric with the server's address in the setting,
# and leaves target/start/screen.png and target/start/views.txt.
cd "$(dirname "$0")/.." || exit 1
data=${1:-stubs/com/brivivel/standin/sample-data.json}
case "$data" in /*) ;; *) data="$(pwd)/$data" ;; esac
exec mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dstart.data="$data"
