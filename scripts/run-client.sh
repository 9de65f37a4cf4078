#!/usr/bin/env bash
# Tries the client from the start against the stand-ins (see README).
# Usage: scripts/run-client.sh N [TREE]   (N: a slot number 20-99; TREE: the work tree, default .)
# Starts, for slot N: Xvfb :N, the data set in /tmp/runN/ds, the update server on 43000+N,
# the game server on 51099+N (world N), and the client (cache /tmp/runN/cache), logs in /tmp/runN/*.log.
# Stop all: run-client.sh N stop.   Take a screenshot: DISPLAY=:N xwd -root -silent | convert xwd:- shot.png
set -u
N=$1; TREE=${2:-.}
R=/tmp/run$N
if [ "$TREE" = stop ]; then for f in $R/*.pid; do [ -f "$f" ] && kill $(cat $f) 2>/dev/null; rm -f "$f"; done; exit 0; fi
cd "$TREE"
mkdir -p $R
for f in $R/*.pid; do [ -f "$f" ] && kill $(cat $f) 2>/dev/null; rm -f "$f"; done
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt || exit 1
CP=target/classes:$(cat target/cp.txt)
[ -f $R/rsa.txt ] || java -cp $CP standin.GameServer keys > $R/rsa.txt
if ! xdpyinfo -display :$N >/dev/null 2>&1; then Xvfb :$N -screen 0 1280x1024x24 >$R/xvfb.log 2>&1 & echo $! > $R/xvfb.pid; sleep 1; fi
java -cp $CP standin.DataSet $R/ds > $R/dataset.log 2>&1
java -cp $CP standin.UpdateServer $R/ds $((43000+N)) > $R/update.log 2>&1 & echo $! > $R/update.pid
java -cp $CP $(cat $R/rsa.txt) -Dstandin.port=$((51099+N)) -Dstandin.world=$N -Dstandin.news=$R/ds/news.txt ${STANDIN_OPTS:-} standin.GameServer > $R/game.log 2>&1 & echo $! > $R/game.pid
sleep 1
[ "${KEEP_CACHE:-}" = 1 ] || rm -rf $R/cache
DISPLAY=:$N java -cp $CP $(grep client.rsa $R/rsa.txt) -Dclient.world=$N -Dclient.updateport=$((43000+N)) -Dclient.cache=$R/cache ${CLIENT_OPTS:-} unnamed.client > $R/client.log 2>&1 & echo $! > $R/client.pid
echo "started slot $N: logs in $R, DISPLAY=:$N"
