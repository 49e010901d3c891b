#!/usr/bin/env bash
# Unpacks the support library AARs onto the class path and makes R and the resource APK with Debian's aapt.
# Usage: android-build.sh <build directory>   (run by Maven in generate-sources)
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-libs" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar-unpacked"
resdirs=()
packages=android.support.v4
for aar in "$out"/aars/*.aar; do
	name=$(basename "$aar" .aar)
	dir="$out/aar-unpacked/$name"
	[ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
	# androidx.test comes with Robolectric: its classes go on the tests' class path alone
	case "$name" in androidx.test*) classes="$out/test-libs" ;; *) classes="$out/classes" ;; esac
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		[ -f "$jar" ] && { unzip -qqo "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
	done
	case "$name" in androidx.test*) continue ;; esac
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		resdirs+=(-S "$dir/res")
		pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
		packages="$packages:$pkg"
	fi
done
assets=()
[ -d "$here/src/main/assets" ] && assets=(-A "$here/src/main/assets")
aapt package -f -m --auto-add-overlay \
	-M "$here/src/main/AndroidManifest.xml" -S "$here/src/main/res" "${resdirs[@]}" "${assets[@]}" \
	-I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
	--extra-packages "$packages"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_custom_package=com.info.punchingapp
PROPS
