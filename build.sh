#!/usr/bin/env bash
# Builds the app, starts the stand-in server and runs the tests: ./build.sh [maven args]
# ./build.sh start  launches the launcher activity under Robolectric and saves target/screen.png.
# BUILD_DIR and SERVER_IP let two builds of one tree run side by side (defaults: target, 127.0.0.1).
set -euo pipefail
cd "$(dirname "$0")"
SERVER_IP=${SERVER_IP:-127.0.0.1}
BUILD_DIR=${BUILD_DIR:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mkdir -p target "$BUILD_DIR"
exec 9>target/.lock
flock 9

# AAR classes and resources; R fields are inlined constants, so a change to them recompiles all.
AAR=target/aar
if [ ! -f $AAR/libs.jar ] || [ -n "$(find pom.xml build.sh src/main/res src/main/AndroidManifest.xml -newer $AAR/libs.jar | head -1)" ]; then
  rm -rf $AAR
  mvn -q dependency:copy
  mkdir -p $AAR/gen $AAR/jar
  args=() pkgs=()
  for f in $AAR/dl/*.aar; do
    d=$AAR/x/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && (cd $AAR/jar && unzip -qo "../../../$d/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
      args+=(-S "$d/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  aapt package -f -m --auto-add-overlay -I $FRAMEWORK -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $AAR/gen -F $AAR/resources.apk
  javac -nowarn -d $AAR/jar $(find $AAR/gen -name '*.java')
  jar cf $AAR/libs.jar -C $AAR/jar .
  mvn -q dependency:build-classpath -Dmdep.outputFile=$AAR/cp.txt
fi
if [ -d "$BUILD_DIR/classes" ] && [ $AAR/libs.jar -nt "$BUILD_DIR/classes" ]; then
  rm -rf "$BUILD_DIR/classes" "$BUILD_DIR/test-classes" "$BUILD_DIR/maven-status"
fi

# The stand-in server: its own certificate, and a hosts file that points the app's hosts at it.
S=target/server
if [ ! -f $S/truststore.p12 ]; then
  mkdir -p $S
  san=$(printf 'dns:%s.example,' service api app backend shop reports cards portal payments)
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=service.example \
    -ext "SAN=${san%,}" -keystore $S/server.p12 -storetype PKCS12 -storepass standin -keypass standin >/dev/null 2>&1
  keytool -exportcert -alias standin -keystore $S/server.p12 -storepass standin -file $S/server.cer >/dev/null 2>&1
  keytool -importcert -noprompt -alias standin -file $S/server.cer -keystore $S/truststore.p12 \
    -storetype PKCS12 -storepass standin >/dev/null 2>&1
fi
flock -u 9
printf "$SERVER_IP %s.example\n" service api app backend shop reports cards portal payments > "$BUILD_DIR/hosts"
GSON=$(tr ':' '\n' < $AAR/cp.txt | grep '/gson-')
rm -rf "$BUILD_DIR/standin" && mkdir -p "$BUILD_DIR/standin"
javac -nowarn -cp "$GSON" -d "$BUILD_DIR/standin" $(find stubs/server -name '*.java')
java -cp "$BUILD_DIR/standin:$GSON" server.StandInServer "$SERVER_IP" $S/server.p12 stubs/server/seed > "$BUILD_DIR/server.log" 2>&1 &
SERVER_PID=$!
trap 'kill $SERVER_PID 2>/dev/null' EXIT
for _ in $(seq 50); do grep -q listening "$BUILD_DIR/server.log" && break; sleep 0.2; done

MVN=(mvn -B --no-transfer-progress -Dbuild.dir="$PWD/$BUILD_DIR" -Dserver.ip="$SERVER_IP")
if [ "${1:-}" = start ]; then
  shift
  "${MVN[@]}" test -Dtest=LaunchApp "$@"
  echo "The launcher screen is in $BUILD_DIR/screen.png"
else
  "${MVN[@]}" test "$@"
fi
