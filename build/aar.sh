#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars: classes.jar and libs/*.jar into the class folders,
# res/ kept under target/aar/NAME for aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
unpack() { # $1 folder of AARs, $2 class folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=target/aar/$name
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$j" ] && (cd "$2" && jar xf "../../$j")
    done
    # keep the *.kotlin_module files: Kotlin finds a library's top-level functions through them
    find "$2/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
  done
}
unpack target/aars/main target/classes
unpack target/aars/test target/test-classes
