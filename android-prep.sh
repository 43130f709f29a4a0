#!/bin/bash
# 1) unzips each AAR copied by maven-dependency-plugin (target/aar-files/{main,test}/*.aar) into its own folder
# 2) links src/main/res with the res/ of every main AAR using aapt v1 -> R.java (app + every library package),
#    target/android/resources.ap_ and target/test-classes/com/android/tools/test_config.properties (for Robolectric)
set -euo pipefail
B="$(readlink -f "${1:-.}")"; T="$B/target"
FW="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
APP_PKG="${APP_PKG:-com.galdeto.qetour}"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

for kind in main test; do
  rm -rf "$T/aars-$kind"; mkdir -p "$T/aars-$kind"
  for f in "$T/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    d="$T/aars-$kind/$(basename "$f" .aar)"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
  done
done

# aapt v1 does not know the aapt2-only <id name="x"/> shorthand (savedstate 1.1.0+, lifecycle 2.3+ ...)
find "$T/aars-main" -path '*/res/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +

args=(); pkgs=(); assets="$T/android/assets"
rm -rf "$assets"; mkdir -p "$assets"
for d in "$T"/aars-main/*/; do
  d="${d%/}"
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$assets/"; fi
  # support-v4 28 (for the image slider) defines the same attrs as androidx: aapt v1 refuses them twice, so their res stays out (classes stay in)
  case "$(basename "$d")" in com.android.support.*|android.arch.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
gen="$T/generated-sources/r"; out="$T/android"
rm -rf "$gen"; mkdir -p "$gen" "$out"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${args[@]}" \
  -A "$assets" -I "$FW" -J "$gen" --extra-packages "$extra" --custom-package "$APP_PKG" \
  -F "$out/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $((${#args[@]}/2)) library res dirs; R for $APP_PKG:$extra"
