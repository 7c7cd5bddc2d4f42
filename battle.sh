#!/bin/sh
# Builds BlueBot and runs bluebot.battle
set -e
cd "$(dirname "$0")"
mvn -q compile
w=target/robocode
mkdir -p $w/robots
cp -r target/classes/sul /usr/share/games/robocode/robots/sample $w/robots
java --add-opens java.base/sun.net.www.protocol.jar=ALL-UNNAMED -DWORKINGDIRECTORY=$w \
  -jar /usr/share/java/robocode.jar -battle "$PWD/bluebot.battle" -nodisplay
