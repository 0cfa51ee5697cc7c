#!/usr/bin/env bash
# Prepares what the Android Gradle plugin would: the AARs' classes on the class path, R and the
# resource APK from Debian's aapt, and the native library's stand-in built with gcc.
# Called by the build (pom.xml) with the build directory.
set -euo pipefail
target=${1:-target}
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/native"

# The AARs' classes.jar (and libs/*.jar) go into the class folders, which are on the class path.
stamp="$target/aars/.unpacked"
if [ ! -e "$stamp" ]; then
  for kind in main test; do
    for aar in "$target/aar-files/$kind"/*.aar; do
      out="$target/aars/$(basename "$aar" .aar)"
      [ "$kind" = test ] && out="$target/test-aars/$(basename "$aar" .aar)"
      mkdir -p "$out" && unzip -qo "$aar" -d "$out"
    done
  done
  for jar in "$target"/aars/*/classes.jar "$target"/aars/*/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  for jar in "$target"/test-aars/*/classes.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$target/test-classes"
  done
  # aapt v1 does not know <id name="x"/> in values files.
  grep -rlZ '<id name=' "$target"/aars/*/res/values* 2>/dev/null \
    | xargs -0 -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
  touch "$stamp"
fi

# R for the app and for every library package that has resources, and the resource APK.
res_args=(-S src/main/res)
packages=()
for dir in "$target"/aars/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"

# The native library's stand-in.
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libnative-lib.so" stubs/native/native-lib.c
