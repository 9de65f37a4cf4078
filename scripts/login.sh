#!/usr/bin/env bash
# Usage: scripts/login.sh N [name] [password]: types into the login screen of the client on DISPLAY :N and clicks Log in.
N=$1; NAME=${2:-player}; PASS=${3:-secret}
export DISPLAY=:$N
# client picture at screen (258, 261); fields at (430,230) and (430,260), button at (380,305) in it
xdotool mousemove 688 491 click 1; sleep 0.5; xdotool type --delay 80 "$NAME"; sleep 0.3
xdotool mousemove 688 521 click 1; sleep 0.5; xdotool type --delay 80 "$PASS"; sleep 0.3
xdotool mousemove 638 566 click 1
