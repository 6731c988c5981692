#!/usr/bin/env bash
# Android side of the Maven build (called by antrun at generate-sources, with target/ as $1):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# compiles the app's and the AARs' resources with Debian's aapt into com.seltazo.R (and each
# library's R) plus a resource apk, and tells Robolectric where they are.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # $1 = main|test, $2 = class folder
  for aar in "$aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$aars/x/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
      done
      if [ -d "$dir/res" ]; then # lossless rewrites that Debian's aapt (v1) needs
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
          -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" name="\1">\2</item>#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      echo "$1" > "$dir/.scope"
    fi
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

# Resources: skip aapt when neither the app's resources nor the AAR set changed.
stamp=$target/aapt.stamp
res_dirs=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/x/*/; do
  [ "$(cat "$dir/.scope")" = main ] || continue
  [ -d "$dir/res" ] && res_dirs+=(-S "${dir%/}/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
if [ ! -f "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$aars/main" -newer "$stamp" -print -quit)" ]; then
  rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
  extra=$(IFS=:; echo "${packages[*]}")
  aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_dirs[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
  touch "$stamp"
fi

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.seltazo
EOF

# The stand-in API server's HTTPS key (self-signed, CN=localhost), trusted by the test JVM (pom argLine).
keystore=$target/standin-server.p12
if [ ! -f "$keystore" ]; then
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost,ip:127.0.0.1 -storetype PKCS12 -keystore "$keystore" \
    -storepass standin-pass -keypass standin-pass
fi
