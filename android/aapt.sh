#!/bin/bash
# Run by exec-maven-plugin in the module directory: aapt.sh <app package> <file listing the .aar paths, ':'-separated>
# 1. unpack every .aar to target/aar/<name>/, merge its classes.jar (+ libs/*.jar) into target/classes;
# 2. pin R.id to app.resource.ViewIds and R.drawable to viedoplayer.DrawableResources (public.xml + ids.xml,
#    written by viewids.py);
# 3. aapt: R.java for the app and every AAR package + binary resource apk (with the app's and the AARs' assets);
# 4. com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
APP_PKG=$1 CP=$(cat "$2")
SRC=$PWD/../src/main
T=$PWD/target AAR=$PWD/target/aar GEN=$PWD/target/generated-sources/aapt OUT=$PWD/target/classes PIN=$PWD/target/pinned-res
rm -rf "$AAR" "$GEN" "$PIN"; mkdir -p "$AAR" "$GEN" "$PIN/values" "$OUT/com/android/tools"
S_ARGS=(-S "$SRC/res" -S "$PIN") PKGS=(com.bralera.yyn.viedoplayer) A_ARGS=(-A "$T/assets")   # viedoplayer reads its own R
rm -rf "$T/assets"; mkdir -p "$T/assets"; [ -d "$SRC/assets" ] && cp -r "$SRC/assets/." "$T/assets"   # app assets, then the AARs'
IFS=: read -ra ENTRIES <<< "$CP"
for f in "${ENTRIES[@]}"; do
  [[ $f == *.aar ]] || continue
  d=$AAR/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$OUT"
  done
  if [ -d "$d/res" ]; then
    # aapt2-era AARs give a format to framework attrs they only reference inside <declare-styleable>;
    # aapt 1 rejects that as a redefinition.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    S_ARGS+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$T/assets"
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
python3 "$PWD/viewids.py" "$SRC/java" "$SRC/res" "$PIN/values" "$AAR"
aapt package -f -m --auto-add-overlay \
  -M "$SRC/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${S_ARGS[@]}" "${A_ARGS[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$GEN" -F "$T/resources.ap_"
cat > "$OUT/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$SRC/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
