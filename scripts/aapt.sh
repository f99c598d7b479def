#!/usr/bin/env bash
# Joins the AARs to the build and makes R and the resources apk with aapt (see README), and makes
# the stand-in service's TLS key and the trust store the tests hand the JVM.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKG=com.pelterel.yueyou.tongxing_sjd
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r $T/android $T/generated-test-resources/com/android/tools
res=() pkgs=()
for scope in compile runtime test; do
  [ -d $T/aar/$scope ] || continue
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d $out || [ $? = 11 ]
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
    if [ -d "$d/res" ] && [ $scope != test ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [[ " ${pkgs[*]-} " == *" $p "* ]] || pkgs+=("$p")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/android/resources.ap_
# aapt writes a Manifest.java of its own; the app's source one stays.
rm -f $T/generated-sources/r/com/pelterel/yueyou/tongxing_sjd/Manifest.java
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$PKG
P
if [ ! -f $T/standin-tls.p12 ]; then
  san=$(awk '!/^#/ && NF { printf "%sdns:%s", (n++ ? "," : ""), $2 }' stubs/hosts)
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$san" \
    -keystore $T/standin-tls.p12 -storetype PKCS12 -storepass standin -keypass standin
  keytool -exportcert -alias standin -keystore $T/standin-tls.p12 -storepass standin -file $T/standin.crt
  keytool -importcert -noprompt -alias standin -file $T/standin.crt -keystore $T/standin-trust.p12 \
    -storetype PKCS12 -storepass standin
fi
