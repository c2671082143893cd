#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs, puts their classes on the
# class path (target/aar-classes), compiles all resources with aapt into R classes and the resource
# APK that Robolectric reads, and copies the source files on tools/build.list into target/listed-src.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aars $T/aar-classes $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/aar-classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    touch "$dir/.done"
  fi
done
# Listed sources: first-commit files and the files added beside them, as they compile.
rm -rf $T/listed-src; mkdir -p $T/listed-src
{ grep -v '^\s*\(#\|$\)' tools/build.list || true; } | (cd src/main/java && xargs -r cp --parents -t ../../../$T/listed-src)
# Resources: the app's and every AAR's in one aapt run; R for the app, butterknife and each AAR.
bash tools/aapt.sh $T/generated-sources/r $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.gartator.liquid
PROPS
