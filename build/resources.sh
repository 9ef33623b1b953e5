#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR libraries, stages the sources, links
# the resources with Debian's aapt and writes R and Robolectric's test config.
# Usage: build/resources.sh <build dir>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
framework=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes on the class path, res rewritten for aapt1.
[ -d "$out/aar-classes" ] || rm -rf "$out/aar"
mkdir -p "$out/aar" "$out/aar-classes/main" "$out/aar-classes/test"
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  [ -f "$dir/.done-kt" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case "$name" in monitor-*|espresso-*) classes="$out/aar-classes/test";; *) classes="$out/aar-classes/main";; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (core-ktx's extensions) through its module file.
    [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true; }
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.done-kt"
done

# Fresh output folders each build, so no class of a removed source stays behind.
rm -rf "$out/classes" "$out/test-classes"
cp -r "$out/aar-classes/main" "$out/classes"
cp -r "$out/aar-classes/test" "$out/test-classes"

# 2. Staged sources: a copy of src/main/java, in which the shipped cardview R gets aapt1's attr type.
rm -rf "$out/staged"; mkdir -p "$out/staged"
cp -r "$root/src/main/java" "$out/staged/java"
# aapt1 puts attr at type 0x01; the shipped cardview R keeps its entry numbers.
r="$out/staged/java/androidx/cardview/R.java"; [ ! -f "$r" ] || sed -i "s/0x7f04/0x7f01/g" "$r"

# 3. Resources: the app's res first, then each library's as an overlay.
args=(); packages=()
for dir in "$out"/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
  fi
done
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"

# 4. Robolectric reads the manifest and the linked resources from here.
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.briritia.taxi10driver
CONF
