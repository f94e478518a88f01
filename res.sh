#!/bin/sh
# Unpacks the androidx AARs into target/classes and makes R with Debian's aapt (run by Maven in generate-sources).
set -e
T=target
for f in $T/aar-files/*.aar; do n=$(basename $f .aar); [ -d $T/aars/$n ] || { mkdir -p $T/aars/$n; unzip -qo $f -d $T/aars/$n; }; done
mkdir -p $T/classes $T/generated-sources/r
sed -i "s|<id name=\"\([^\"]*\)\" */>|<item name=\"\1\" type=\"id\"/>|g" $T/aars/*/res/values*/*.xml 2>/dev/null || true
sed -i "/<attr name=\"android:lStar\"\/>/d" $T/aars/*/res/values/values.xml
rm -rf $(ls -d $T/aars/*/res/*-v3[0-9]* $T/aars/*/res/*-v3[0-9]-* 2>/dev/null | grep -v /layout-v3)
for j in $T/aars/*/classes.jar $T/aars/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x "META-INF/MANIFEST.MF" "META-INF/*.version" >/dev/null 2>&1 || true; done
RES=""; PKGS=""
for d in $T/aars/*; do
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
mkdir -p $T/aapt
# the API 29 framework-res does not know foregroundServiceType="specialUse" (API 34): aapt gets a copy without it
sed 's/ android:foregroundServiceType="specialUse"//' src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/aapt/AndroidManifest.xml -S src/main/res -A src/main/assets $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${PKGS#:}"
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=id.zalrolin.app
P
