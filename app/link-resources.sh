#!/usr/bin/env bash
# Links the app's res/ with every unpacked AAR's res/ through Debian's aapt2: R.java for the app and
# each library package, the resources APK, and the test_config.properties that Robolectric reads.
# Usage: link-resources.sh <project root> <folder of unpacked AARs> <target folder>
set -euo pipefail
root=$1; aars=$2; target=$3
flat=$target/aapt2/flat; gen=$target/generated-sources/r
rm -rf "$flat" "$gen"; mkdir -p "$flat" "$gen" "$target/test-classes/com/android/tools"
libs=(); packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
    libs+=(-R "$flat/$name.zip")
  fi
done
aapt2 compile --dir "$root/src/main/res" -o "$flat/app.zip"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay "${libs[@]}" -R "$flat/app.zip" \
  "${assets[@]}" --java "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -o "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
PROPS
