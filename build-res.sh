#!/usr/bin/env bash
# Called by pom.xml at generate-sources, after Maven copied every AAR into target/aar: puts the AARs'
# classes into target/classes, compiles the app's and the AARs' resources with Debian's aapt into
# target/resources.apk (with the libraries' R classes), and tells Robolectric where the app is.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar-x" "$t/generated-sources/aapt"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/aapt" "$t/assets" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
    done
    if [ -d "$d/res" ]; then
        # This aapt reads <id name="x"/> only as <item type="id" name="x"/>.
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then  # the library's code reads its own R class
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f --auto-add-overlay --non-constant-id -m -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -F "$t/resources.apk" \
    -J "$t/generated-sources/aapt" --custom-package "${pkgs[0]}" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.apk
android_custom_package=com.example.keyboard
EOF
# The update test's server key: the tests trust it and resolve updates.example to 127.0.0.1.
[ -f "$t/updates.p12" ] || keytool -genkeypair -alias updates -keyalg RSA -dname CN=updates.example \
    -ext SAN=dns:updates.example -validity 3650 -storetype PKCS12 -keystore "$t/updates.p12" \
    -storepass changeit >/dev/null 2>&1
