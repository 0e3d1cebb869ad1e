#!/usr/bin/env bash
# Builds target/app.apk with aapt2 from src/main/res and the vendored npm assets, ids pinned from
# R.java. The pom runs it before the tests: bash res.sh LOCAL_MAVEN_REPOSITORY
set -euo pipefail
repo=$1 t=target
g=$t/vendored
rm -rf $g $t/npm && mkdir -p $g/raw $g/drawable $t/npm $t/monitor
(cd $t/npm && npm pack --silent @expo/vector-icons@14.1.0 @react-navigation/elements@2.9.44 >/dev/null)
tar xzf $t/npm/expo-vector-icons-*.tgz -C $t/npm --strip-components=5 package/build/vendor/react-native-vector-icons/Fonts
for p in $t/npm/*.ttf; do
  n=$(basename "$p" .ttf)
  cp "$p" $g/raw/node_modules_expo_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_${n,,}.ttf
done
tar xzf $t/npm/react-navigation-elements-*.tgz -C $t/npm --strip-components=4 package/lib/module/assets
for n in back-icon back-icon-mask clear-icon close-icon search-icon; do
  cp $t/npm/$n.png $g/drawable/node_modules_reactnavigation_elements_lib_module_assets_${n//-/}.png
done
awk '/ class /{t=$5} / int /{n=$4; if (t == "style") gsub("_", ".", n)
  printf "com.zenrerex.ridego.driver:%s/%s = 0x%x\n", t, n, $6}' src/main/java/com/zenrerex/ridego/driver/R.java >$t/ids.txt
aapt2 compile --dir src/main/res -o $t/main.zip
aapt2 compile --dir $g -o $t/vendored.zip
aapt2 link -o $t/app.apk --manifest src/main/AndroidManifest.xml --stable-ids $t/ids.txt $t/main.zip $t/vendored.zip \
  -I $repo/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar
# Robolectric needs androidx.test:monitor, an AAR: Surefire takes its classes.jar.
(cd $t/monitor && jar xf $repo/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar)
