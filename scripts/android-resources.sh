#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their
# classes on the class paths, links the app's res/ with every AAR's res/ through Debian's aapt v1, and writes the
# R classes, the resource apk and Robolectric's test_config.properties. aapt v1's quirks are mended on copies in
# target/, never in src/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar/unpacked $T/res-app $T/generated-sources/r
mkdir -p $T/aar/unpacked $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack() { # $1 = aar, $2 = classes folder
  local dir=$T/aar/unpacked/$(basename "$1" .aar)
  mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$2" 2>/dev/null || true
  done
  return 0
}
for aar in $T/aar/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" $T/test-classes; done

# The app's res: navigation graphs become xml resources, forward @id references become @+id.
cp -r src/main/res $T/res-app
if [ -d $T/res-app/navigation ]; then
  mkdir -p $T/res-app/xml && mv $T/res-app/navigation/*.xml $T/res-app/xml/ && rmdir $T/res-app/navigation
fi
find $T/res-app -name '*.xml' -exec perl -pi -e 's/\@navigation\//\@xml\//g; s/"\@id\//"\@+id\//g' {} +

args=(-S $T/res-app) packages=()
for dir in $T/aar/unpacked/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  [ -d "$dir/res" ] || continue
  find "$dir/res" -name '*.xml' -exec perl -pi -e \
    's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g; s/"\@id\//"\@+id\//g' {} +
  args+=(-S "$dir/res")
  packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
done
# Test-only AARs live in target/test-classes and bring no res this app needs; only main AARs are linked.
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^pro\.maximus\.synergyfamily$' | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${args[@]}" "${assets[@]}" --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_

# R.navigation: the graphs were linked as xml resources; the code reads them under their own type.
python3 - $T/generated-sources/r/pro/maximus/synergyfamily/R.java src/main/res/navigation <<'PY'
import os, re, sys
path, folder = sys.argv[1], sys.argv[2]
graphs = sorted(f[:-4] for f in os.listdir(folder)) if os.path.isdir(folder) else []
text = open(path).read()
xml = text[text.index('public static final class xml {'):]
fields = [re.search(r'\n(\s*public static final int %s=[^;]+;)' % g, xml).group(1) for g in graphs]
body = '    public static final class navigation {\n' + '\n'.join(fields) + '\n    }\n'
open(path, 'w').write(text[:text.rindex('}')] + body + '}\n')
PY

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=pro.maximus.synergyfamily
PROPS
