#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes beside the app's classes, as
# an APK holds them, makes R for the app and every library package with aapt, with the resource
# apk that Robolectric reads, tells Robolectric where they are, and builds the native stand-in.
set -euo pipefail
target=$1
java_home=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/native" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=()
packages=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  unzip -qo "$file" -d "$aar"
  # androidx.test's AARs are for the tests alone: surefire puts them on their class path
  case $(basename "$aar") in monitor|espresso-idling-resource) continue ;; esac
  [ -f "$aar/classes.jar" ] && unzip -qqo "$aar/classes.jar" -x 'META-INF/*' -d "$target/classes"
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.solroren.myanmarzodiaccalender2022
PROPERTIES
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libmyanmarzodiaccalender2022.so" "$base/stubs/native/server_data.c"
