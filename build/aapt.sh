#!/usr/bin/env bash
# Makes R.java for the app and the R packages that its code imports, and the resource table
# (target/resources.ap_) that Robolectric reads, with Debian's aapt. The AARs' res/ folders are
# linked too, after three fixes that aapt (v1) needs: <id> tags written as items, no format on
# android: attributes inside styleables, and no attributes newer than the framework-res it links against.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
gen=target/generated-sources/r
rm -rf "$gen" target/aar-res && mkdir -p "$gen" target/aar-res
args=() packages=()
for dir in target/aar/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then cp -r "$dir/res" "target/aar-res/$name"; args+=(-S "target/aar-res/$name"); fi
  package=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$package" ] && packages+=("$package")
done
find target/aar-res -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e '/name="android:(lStar)"/d'
extra=$(printf '%s:' "${packages[@]}" $(grep -v '^#' build/r-packages.txt)); extra=${extra%:}
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" --extra-packages "$extra" -F target/resources.ap_
