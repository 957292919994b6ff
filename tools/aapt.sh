#!/bin/bash
# Unpacks the AARs (their classes into the classes folder), then merges src/main/res with their resources (Debian's aapt2 against framework-res):
# R classes for the app and every library package, and the resources apk that Robolectric reads.
set -e
target=$1
classes=$2
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
done
mkdir -p "$target/flat" "$target/generated-sources/r"
libraries=()
packages=()
for dir in "$target"/aars/*/; do
  [ -d "$dir/res" ] || continue
  name=$(basename "$dir")
  aapt2 compile --dir "$dir/res" -o "$target/flat/$name.zip"
  libraries+=("$target/flat/$name.zip")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt2 compile --dir src/main/res -o "$target/flat/app.zip"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link --auto-add-overlay --no-version-vectors "${assets[@]}" \
  --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --java "$target/generated-sources/r" -o "$target/resources.apk" "${libraries[@]}" -R "$target/flat/app.zip"
