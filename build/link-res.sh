#!/bin/bash
# Puts the unpacked AARs' classes on the class path (target/classes) and links the app's res/ with
# every library's res/ through Debian's aapt: R for com.life.timecourses and each library package.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r $T/aar-x
args=() pkgs=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)/
  if [ ! "$d" -nt "$a" ]; then
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    # aapt v1 knows no navigation graphs (none is used: they and the layouts that host them go), no <id>
    # tag in values (written as an id item) and no @id/x before its @+id/x in a layout
    rm -rf "$d/res/navigation"; grep -l '@navigation/' "$d"/res/layout*/*.xml 2>/dev/null | xargs -r rm
    [ -d "$d/res/layout" ] && sed -i 's|"@id/|"@+id/|g' "$d"/res/layout*/*.xml
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf $T/classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$extra"
