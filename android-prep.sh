#!/usr/bin/env bash
# Unpacks the AARs' classes into the class folders and runs Debian's aapt over the resources (makes R).
set -euo pipefail
base=${1:?basedir}; app_pkg=${2:?app package}
t=$base/target
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$framework" ] \
  || { echo "need Debian packages: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

for scope in main test; do
  classes=$t/classes; [ $scope = test ] && classes=$t/test-classes
  mkdir -p "$classes/.aar-stamps"
  for aar in "$t/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$t/aar/$scope/$name
    stamp=$classes/.aar-stamps/$name
    [ "$stamp" -nt "$aar" ] && [ -d "$dir" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes/.aar-tmp"; fi
    done
    rm -rf "$classes/.aar-tmp/META-INF"
    if [ -d "$classes/.aar-tmp" ]; then cp -r "$classes/.aar-tmp/." "$classes/"; rm -rf "$classes/.aar-tmp"; fi
    touch "$stamp"
  done
done

ap=$t/resources.ap_
if [ -f "$ap" ] && [ -d "$t/generated-sources/r" ] && [ -z "$(find "$base/src/main/res" \
     "$base/src/main/AndroidManifest.xml" "$t/aar-files/main" -newer "$ap" | head -1)" ]; then
  echo "aapt: resources up to date"; exit 0
fi
res_args=(-S "$base/src/main/res")
pkgs=(com.library.common)
for dir in "$t"/aar/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  --custom-package "$app_pkg" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$ap"
