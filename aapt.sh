#!/bin/bash
# Called by Maven (generate-sources): unzips the aars that Maven copied to target/aar, puts their
# classes into target/classes (test aars into target/test-classes), then Debian's aapt makes R for
# the app and every library (com.hjq.widget: the stand-in in stubs/) from src/main/res, stubs/res
# and the libraries' res.
set -e
cd "$(dirname "$0")/target/aar"
res=; pkgs=
for f in main/*.aar test/*.aar; do
  d=${f%.aar}; rm -rf $d; mkdir -p $d; (cd $d && jar xf ../../$f)
  out=../classes; [[ $f == test/* ]] && out=../test-classes
  mkdir -p $out
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && (cd $out && jar xf ../aar/$j); done
  if [[ $f == main/* && -d $d/res ]]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
# Two aapt2-era forms that aapt v1 cannot read
sed -i -E 's/<id name=/<item type="id" name=/; s/<attr format="[^"]*" name="android:/<attr name="android:/' main/*/res/values*/*.xml
mkdir -p ../generated-sources/r
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res -S ../../stubs/res $res \
  --extra-packages com.hjq.widget$pkgs -I /usr/share/android-framework-res/framework-res.apk \
  -J ../generated-sources/r -F ../clothesdesigner.ap_
