#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aars, puts their classes
# into target/classes and makes the R classes and target/res.ap_ with Debian's aapt.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/gen
res="" packages=""
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -J target/gen -F target/res.ap_
