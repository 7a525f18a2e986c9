#!/bin/sh
# Runs owncheck with the pending people classes copied into the tree, then takes them out again.
cd "$(dirname "$0")/../.." || exit 1
files=$(cd build/pending-people && find . -name '*.kt' -o -name '*.java')
for f in $files; do cp "build/pending-people/$f" "src/main/java/$f"; done
python3 /work/tools/owncheck.py "$@"
for f in $files; do rm "src/main/java/$f"; done
