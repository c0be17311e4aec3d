#!/usr/bin/env bash
# Unpacks the aars into target/, puts their classes on the classpath and runs Debian's aapt over the
# app's res and every aar's res: R for each package and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack() { # aar, classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; unzip -q -o "$1" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt 10 rejects three forms that newer aapt2 accepts.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  if [ -d "$dir/res" ]; then
    RES+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}

RES=(); PKGS=(com.garrilix.feed com.garrilix.common com.common.withdraw com.example.library_mvvm com.garrilix.common_ui com.garrilix.djss com.hjq.shape)
IFS=: read -ra AARS < $T/aars.txt || true
for aar in "${AARS[@]}"; do unpack "$aar" $T/classes; done
if [ -s $T/test-aars.txt ]; then
  IFS=: read -ra AARS < $T/test-aars.txt || true
  for aar in "${AARS[@]}"; do unpack "$aar" $T/test-classes; done
fi

# The WeChat SDK's classes say Java 7 but carry no stack map frames (they are built for Android):
# marked Java 6, the JVM verifies them without frames.
find $T/classes/com/tencent/mm/opensdk -name '*.class' -exec sh -c \
  'for f; do printf "\062" | dd of="$f" bs=1 seek=7 conv=notrunc status=none; done' sh {} +

extra=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/app.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.weldeza.home
PROPS
