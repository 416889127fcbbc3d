#!/bin/sh
# Unpacks the AARs into target/ and their classes onto the class path; makes R and the APK with aapt.
set -e
t=target; mkdir -p $t/classes $t/gen $t/aar
for a; do
  d=$t/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $t/classes
  [ ! -d $d/res ] || S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
find $t/aar -name values.xml -exec sed -i 's/<id /<item type="id" /' {} +
aapt p -f -m -J $t/gen -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay --custom-package res \
  --extra-packages components$P -I /usr/share/android-framework-res/framework-res.apk -F $t/app.apk
javac -d $t/classes $(find $t/gen -name '*.java')
