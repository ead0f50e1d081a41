#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks each AAR that the dependency plugin copied, puts its
# classes on the class path (androidx.test's in a folder of their own that surefire adds to the test
# class path without scanning it), makes R and the resource apk with Debian's aapt, and points
# Robolectric at them.
set -e
t=target
mkdir -p $t/classes $t/test-aar-classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
pkgs=()
for f in $(find $t/aar -name '*.aar' -type f | sort); do
  d=${f%.aar}
  mkdir -p $d
  (cd $d && jar xf "$OLDPWD/$f")
  case $f in
    $t/aar/test/*) out=$t/test-aar-classes ;;
    *) out=$t/classes
       [ -d $d/res ] && res+=(-S $d/res)
       pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)) ;;
  esac
  [ -f $d/classes.jar ] && (cd $out && jar xf "$OLDPWD/$d/classes.jar")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" com.fenvador.janmangalnamavali \
  > $t/test-classes/com/android/tools/test_config.properties
