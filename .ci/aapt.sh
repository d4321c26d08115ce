#!/usr/bin/env bash
# Build step (run by maven-antrun-plugin): unpacks the support aars, makes R with aapt and
# builds the native "hello" library. Arguments: the build directory and java.home.
set -euo pipefail
out=$1; jhome=$2; root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/native"
res=(); pkgs=(com.gallano.ljxzh5.mcfx.uc)
for aar in "$out"/aar/*.aar; do
	dir=${aar%.aar}
	rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
	dest="$out/classes"
	case $(basename "$dir") in monitor|espresso-*) dest="$out/test-classes" ;; esac
	unzip -qo "$dir/classes.jar" -d "$dest"
	if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
		res+=(-S "$dir/res")
		pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$out/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
	-S "$root/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
	--auto-add-overlay --extra-packages "$extra" -F "$out/resources.ap_"
if [ -f "$root/src/main/jni/hello.c" ]; then
	gcc -shared -fPIC -I"$jhome/include" -I"$jhome/include/linux" "$root/src/main/jni/hello.c" -o "$out/native/libhello.so"
fi
