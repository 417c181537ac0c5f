#!/usr/bin/env bash
# Run by Maven (generate-sources). Stands in for the Android Gradle plugin:
#  1. gathers the sources that build into target/build-src (src/main/java less the README's
#     list of files not yet in the build);
#  2. unpacks every AAR from target/aars: its classes into target/classes, its res for aapt;
#  3. links the app's and the AARs' resources with Debian's aapt (v1) into one table, with an
#     R class for every library package and every app package that uses R;
#  4. tells Robolectric where the linked resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/build-src" "$T/aar" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/build-src" "$T/aar" "$T/res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

cp -r src/main/java/. "$T/build-src/"
sed -n '/<!-- not-built -->/,/<!-- \/not-built -->/s/^- `\([^`]*\)`.*/\1/p' README.md |
    while read -r path; do rm -rf "${T:?}/build-src/$path"; done

# aapt v1 rejects three forms that aapt2 accepts: rewrite them in the copies.
fix_res() {
    find "$1" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$1" -name '*.xml' -path '*/layout*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
}

packages=()
aar_res=()
for aar in "$T"/aars/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        fix_res "$dir/res"
        aar_res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# App packages whose sources use R: by import, by its full name, or their own package's R unqualified.
while read -r pkg; do packages+=("$pkg"); done < <(
    grep -rhoE '^import [A-Za-z0-9_.]+\.R$' "$T/build-src" | sed 's/^import //; s/\.R$//'
    grep -rhoE '[a-z][A-Za-z0-9_]*(\.[a-z][A-Za-z0-9_]*)+\.R\.[a-z]+\.' "$T/build-src" --include='*.kt' --include='*.java' |
        sed -E 's/\.R\.[a-z]+\.$//' | grep -v -x android
    grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' "$T/build-src" --include='*.kt' --include='*.java' |
        xargs -r grep -L -E '^import [A-Za-z0-9_.]+\.R$' |
        xargs -r sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p'
)
manifest_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
extra=$(printf '%s\n' "${packages[@]}" | grep -v -x -e "$manifest_package" \
    -e com.google.android.gms.tagmanager.impl -e com.google.android.play.core.client | sort -u | paste -sd: -)

cp -r src/main/res/. "$T/res/"
fix_res "$T/res"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
    -S "$T/res" "${aar_res[@]}" "${assets[@]}" -I "$FRAMEWORK" \
    ${extra:+--extra-packages "$extra"} -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$manifest_package
PROPS
