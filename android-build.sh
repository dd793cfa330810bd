#!/usr/bin/env bash
# Run by the pom: the AARs' classes onto the class paths, then R and the resource apk by aapt.
set -eu
cd "$(dirname "$0")/target"
res=() packages=com.dralelio.new_adspage
for aar in aar/*.aar; do
    dir=${aar%.aar}; rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "../$(basename "$aar")")
    case $dir in aar/androidx.*) out=test-classes ;; *) out=classes
        [ -d "$dir/res" ] && res+=(-S "target/$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1) ;;
    esac
    mkdir -p "$out"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out" && jar xf "../$jar")
    done
done
mkdir -p generated-sources/r test-classes/com/android/tools
cd ..
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J target/generated-sources/r -F target/resources.apk
echo "android_resource_apk=$PWD/target/resources.apk" > target/test-classes/com/android/tools/test_config.properties
