#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR on the class path (the test-only
# ones beside the tests) and runs Debian's aapt once over the app's and the AARs' resources, making
# R for talvero.llls and each library package, and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
res_args=() packages=()
for kind in main test; do
  classes=$T/classes; [ $kind = test ] && classes=$T/test-classes
  mkdir -p "$classes"
  for aar in "$T"/aar/$kind/*.aar; do
    name=$(basename "$aar" .aar)
    [ $kind = test ] && [ -e "$T/aar/main/$name.aar" ] && continue
    dir=$T/aar/unpacked/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    [ $kind = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 refuses a format on a re-declared android: attribute
      find "$dir/res" -name '*.xml' -path '*values*' \
        -exec sed -i -E 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p $T/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
