#!/usr/bin/env bash
# Build step run by maven-antrun-plugin in generate-sources (see pom.xml).
# 1. Unpacks each AAR that maven-dependency-plugin copied to target/aar: its classes.jar and
#    libs/*.jar go into target/classes (those of target/test-aar into target/test-classes), its
#    res/ becomes one more aapt resource folder, mended where Debian's aapt (version 1) refuses it.
# 2. Runs aapt over src/main/res and the libraries' res/: R classes for the app and for each
#    library package into target/generated-sources/r, the resource table into target/resources.ap_,
#    which Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
# the app's classes are compiled anew each time: none of a file since left out may stay behind
rm -rf "$T"/classes/unnamed "$T"/classes/net/mirivio "$T"/classes/com/torrovo "$T"/classes/com/cylarex

unpack() { # aar, classes dir
	local aar=$1 out=$2 name dir
	name=$(basename "$aar" .aar)
	dir=$T/aar-x/$name
	if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
		rm -rf "$dir"
		mkdir -p "$dir"
		unzip -q -o "$aar" -d "$dir"
		for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
			[ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' -d "$out"
		done
		if [ -d "$dir/res" ]; then
			# aapt 1 takes neither <id name=".."/> nor a format on a styleable's android: attr,
			# nor @id/ for an id that a layout is the first to name.
			find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
				-e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
				-e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
				-e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
			find "$dir/res" -name '*.xml' \( -path '*/layout*' -o -path '*/menu*' -o -path '*/xml*' \) -print0 \
				| xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
		fi
		touch "$dir/.done"
	fi
}

res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
	unpack "$aar" "$T/classes"
	dir=$T/aar-x/$(basename "$aar" .aar)
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		res_args+=(-S "$dir/res")
	fi
	# each library whose classes read their own R gets one, with the numbers of this build
	pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
	if [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
		packages+=("$pkg")
	fi
done
for aar in "$T"/test-aar/*.aar; do
	[ -f "$aar" ] && unpack "$aar" "$T/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
# the libraries' assets too, as an Android build merges them (threetenabp's TZDB.dat)
for d in "$T"/aar-x/*/assets; do [ -d "$d" ] && assets+=(-A "$d"); done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
	-J "$T/generated-sources/r" \
	-M src/main/AndroidManifest.xml \
	-S src/main/res "${res_args[@]}" \
	"${assets[@]}" \
	-I "$FRAMEWORK" \
	--extra-packages "$extra" \
	-F "$T/resources.ap_"
