#!/usr/bin/env bash
# Runs Debian's aapt for one app module (the current folder): R.java for the app's package, and for
# each unpacked AAR's package, plus the resource apk and the test_config.properties that Robolectric
# reads. Usage: aapt.sh R_PACKAGE [EXTRA_PACKAGE ...]
set -e
pkg=$1; shift
aars=../libs/target/aar
res=(-S src/main/res)
extra=("$@")
for d in "$aars"/*/; do
  # AndroidX repeats the support libraries' resources under the same names with other formats, so
  # only its R classes are made, from the support libraries' entries.
  case "$d" in */androidx.*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
  extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extras=$(printf '%s\n' "${extra[@]}" | grep -v "^$pkg\$" | sort -u | paste -sd:)
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --custom-package "$pkg" --extra-packages "$extras" ${assets:+-A $assets}
here=$(pwd)
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$here/target/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
