#!/usr/bin/env bash
# Unpacks the AARs (classes built on the old support library are moved to AndroidX first, as
# Jetifier does), makes R and the resource apk with Debian's aapt, puts each AAR's classes into
# target/classes and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=() pkgs=()
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$a")
  if [ -f "$d/classes.jar" ]; then
    mkdir "$d/classes" && (cd "$d/classes" && jar xf ../classes.jar)
    if grep -rqaE 'android/support/(v7/widget|v4/util)/' "$d/classes"; then
      java -cp "$t/jarjar/*" org.pantsbuild.jarjar.Main process build/jetifier.rules "$d/classes.jar" "$d/jetified.jar"
      (cd "$t/classes" && jar xf "$d/jetified.jar")
    else
      cp -r "$d/classes/." "$t/classes/"
    fi
  fi
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$t/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.zennozo.thail.calendar
P
