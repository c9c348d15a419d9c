#!/usr/bin/env bash
# Android step of the Maven build (no Android SDK, no Gradle), run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied the AAR files to target/aar/{main,test}.
#   0. copies src/main/java less the files named in pending-sources.txt (not yet in the build)
#      to target/included-sources, the pom's source directory;
#   1. explodes every AAR; puts classes.jar and libs/*.jar of main AARs into target/classes and
#      of test-only AARs into target/test-classes (javac, kotlinc and surefire all see those);
#   2. "merges" the manifest (app manifest + package=, <uses-sdk>, ${applicationId}) and the
#      assets (app + AARs); writes BuildConfig.java unless the sources have one;
#   3. Debian's aapt (v1, Android 10) against Debian's framework-res.apk (API 29) compiles
#      app res/ + every AAR's res/ into target/android/resources.ap_ and writes R.java for the app
#      package; then R.java for every AAR package whose R.txt is non-empty (R_MODE=filtered:
#      that AAR's symbols with the final ids; R_MODE=extra-packages: aapt --extra-packages),
#      all into target/generated-sources/r.
# Needs: bash, perl (perl-base), awk, sed, the JDK's jar, Debian's aapt + android-framework-res.
# Usage: android-res.sh <basedir> <build dir>   (env: ANDROID_PACKAGE, ANDROID_MIN_SDK,
#        ANDROID_TARGET_SDK, ANDROID_VERSION_CODE, ANDROID_VERSION_NAME, R_MODE, AAPT,
#        ANDROID_FRAMEWORK_RES)
set -euo pipefail

BASEDIR=$(cd "${1:?usage: android-res.sh BASEDIR BUILDDIR}" && pwd)
OUT=${2:?usage: android-res.sh BASEDIR BUILDDIR}
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
command -v "$JAR" >/dev/null 2>&1 || JAR=jar
APP_MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
GEN="$OUT/generated-sources/r"
ANDROID_OUT="$OUT/android"
EXPLODED="$OUT/aar/exploded"

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

xml_no_comments() {  # the file on one line, without <!-- comments --> (perl-base is always there)
  perl -0777 -pe 's/<!--.*?-->//gs; s/\n/ /g' "$1"
}

manifest_package() {  # package attribute of an AndroidManifest.xml's <manifest> element
  xml_no_comments "$1" | grep -o '<manifest[^>]*>' | head -1 | grep -o ' package="[^"]*"' | sed 's/ package="\(.*\)"/\1/'
}

sanitize_res() {  # make aapt2-era values XML acceptable to aapt v1
  [ -d "$1" ] || return 0
  # <attr format="float" name="android:alpha"/> inside a declare-styleable: aapt v1 says
  # 'Attribute "android:alpha" has already been defined'; the framework defines the format anyway.
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g'
}

explode() {  # explode <aar> <dir>: unzip the AAR into <dir> (once; redone when the .aar is newer)
  local aar=$1 dir=$2
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && "$JAR" xf "$aar")
    sanitize_res "$dir/res"
    touch "$dir/.done"
  fi
}

add_classes() {  # add_classes <exploded dir> <classes dir>: classes.jar + libs/*.jar (once per AAR)
  local dir=$1 dest=$2 j mark="$2/META-INF/aar-$(basename "$1").extracted"
  [ -f "$mark" ] && [ "$mark" -nt "$dir/.done" ] && return 0
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$dest" && "$JAR" xf "$j")
  done
  # keep META-INF/*.kotlin_module (kotlinc needs them to find top-level functions of -ktx AARs);
  # drop only the jar manifests and signatures
  rm -f "$dest/META-INF/MANIFEST.MF" "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA
  mkdir -p "$dest/META-INF"; touch "$mark"
}

# 0. the sources in the build: every file of src/main/java that pending-sources.txt does not name
INCL="$OUT/included-sources"
rm -rf "$INCL"; mkdir -p "$INCL"
(cd "$BASEDIR/src/main/java" && find . -type f | sed 's|^\./||' | sort \
  | { grep -vxF -f <(sed -e '/^#/d' -e '/^\s*$/d' "$BASEDIR/pending-sources.txt") || true; } \
  | tar -cf - -T -) | tar -xf - -C "$INCL"
echo "android-res.sh: $(find "$INCL" -type f | wc -l) source files in the build, $(sed -e '/^#/d' -e '/^\s*$/d' "$BASEDIR/pending-sources.txt" | wc -l) pending"

# 1. explode AARs, classes into the output folders
mkdir -p "$OUT/classes" "$OUT/test-classes" "$EXPLODED/main" "$EXPLODED/test"
main_aars=(); test_aars=()
shopt -s nullglob
for f in "$OUT"/aar/main/*.aar; do n=$(basename "$f" .aar); explode "$f" "$EXPLODED/main/$n"; main_aars+=("$n"); done
for f in "$OUT"/aar/test/*.aar; do n=$(basename "$f" .aar); explode "$f" "$EXPLODED/test/$n"; test_aars+=("$n"); done
shopt -u nullglob
for n in "${main_aars[@]}"; do add_classes "$EXPLODED/main/$n" "$OUT/classes"; done
for n in "${test_aars[@]}"; do add_classes "$EXPLODED/test/$n" "$OUT/test-classes"; done
echo "android-res.sh: ${#main_aars[@]} main AARs -> target/classes, ${#test_aars[@]} test AARs -> target/test-classes"

# 2. merged manifest and assets. No real manifest merger: the app manifest is copied, and what
#    Gradle would inject is added when missing: package= (ANDROID_PACKAGE), <uses-sdk>
#    (ANDROID_MIN_SDK / ANDROID_TARGET_SDK), ${applicationId}. Of the library manifests, what
#    starts the libraries is merged in: their <provider>s (FirebaseInitProvider,
#    WorkManagerInitializer …) and the component registrars of their discovery services, one
#    service each with all its <meta-data>; their receivers and permissions stay out.
rm -rf "$GEN" "$ANDROID_OUT"
mkdir -p "$GEN" "$ANDROID_OUT/assets"
MERGED="$ANDROID_OUT/AndroidManifest.xml"
cp "$APP_MANIFEST" "$MERGED"
APP_PKG=${ANDROID_PACKAGE:-$(manifest_package "$APP_MANIFEST")}
[ -n "$APP_PKG" ] || { echo "android-res.sh: no package= in $APP_MANIFEST and no ANDROID_PACKAGE" >&2; exit 1; }
if [ -z "$(manifest_package "$MERGED")" ]; then sed -i "0,/<manifest/s//<manifest package=\"$APP_PKG\"/" "$MERGED"; fi
if ! xml_no_comments "$MERGED" | grep -q '<uses-sdk'; then
  sed -i "0,/<application/s//<uses-sdk android:minSdkVersion=\"${ANDROID_MIN_SDK:-21}\" android:targetSdkVersion=\"${ANDROID_TARGET_SDK:-29}\" \/>\n    <application/" "$MERGED"
fi
lib_manifests=()
for n in "${main_aars[@]}"; do [ -f "$EXPLODED/main/$n/AndroidManifest.xml" ] && lib_manifests+=("$EXPLODED/main/$n/AndroidManifest.xml"); done
perl -e '
  my ($providers, %registrars, %seen) = ("");
  for my $f (@ARGV[1..$#ARGV]) {
    open my $in, "<", $f or die; local $/; my $x = <$in>; $x =~ s/<!--.*?-->//gs; $x =~ s/\btools:\w+="[^"]*"//g;
    while ($x =~ m{(<provider\b.*?(?:/>|</provider>))}gs) { $providers .= "        $1\n" unless $seen{$1}++; }
    while ($x =~ m{<service\b[^>]*android:name="([^"]*ComponentDiscoveryService)"[^>]*>(.*?)</service>}gs) {
      my ($name, $body) = ($1, $2); while ($body =~ m{(<meta-data\b.*?/>)}gs) { $registrars{$name} .= "            $1\n" unless $seen{"$name $1"}++; }
    }
  }
  my $services = join "", map { "        <service android:name=\"$_\" android:exported=\"false\">\n$registrars{$_}        </service>\n" } sort keys %registrars;
  open my $m, "<", $ARGV[0] or die; local $/; my $x = <$m>; close $m;
  $x =~ s{(\s*</application>)}{\n$providers$services$1} or die "no </application>";
  open $m, ">", $ARGV[0] or die; print $m $x;
' "$MERGED" "${lib_manifests[@]}"
sed -i "s/\${applicationId}/$APP_PKG/g" "$MERGED"
if [ -d "$BASEDIR/src/main/assets" ]; then cp -r "$BASEDIR/src/main/assets/." "$ANDROID_OUT/assets/"; fi

# BuildConfig as Gradle would write it, unless the sources already have one
if ! find "$BASEDIR/src/main" -name BuildConfig.java -path "*/${APP_PKG//.//}/*" | grep -q .; then
  mkdir -p "$GEN/${APP_PKG//.//}"
  cat > "$GEN/${APP_PKG//.//}/BuildConfig.java" <<JAVA
/* Generated by scripts/android-res.sh. */
package $APP_PKG;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = ${ANDROID_VERSION_CODE:-1};
  public static final String VERSION_NAME = "${ANDROID_VERSION_NAME:-1.0}";
}
JAVA
fi

# 3. resource dirs: app first (highest priority), then the AARs. aapt v1: the first -S wins,
#    later ones are overlays; --auto-add-overlay lets overlays add new resources.
#    Optional src/main/aar-order.txt: AAR file names (without .aar) in priority order.
order=("${main_aars[@]}")
if [ -f "$BASEDIR/src/main/aar-order.txt" ]; then
  mapfile -t first < <(grep -v '^\s*#' "$BASEDIR/src/main/aar-order.txt" | sed '/^\s*$/d')
  order=("${first[@]}" "${main_aars[@]}")
fi
res_args=(-S "$BASEDIR/src/main/res")
extra_pkgs=()
declare -A seen=()
for n in "${order[@]}"; do
  [ -n "${seen[$n]:-}" ] && continue; seen[$n]=1
  d="$EXPLODED/main/$n"
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$ANDROID_OUT/assets/"; fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(manifest_package "$d/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then extra_pkgs+=("$pkg"); fi
  fi
done
extra_pkgs=($(printf '%s\n' "${extra_pkgs[@]}" | sort -u))

# 4. aapt: R.java for the app package + resources.ap_ (binary manifest, resources.arsc, compiled
#    res, assets) + R.txt (every symbol with its final id).
#    R_MODE=extra-packages: aapt itself also writes R.java for every library package
#    (--extra-packages), each holding ALL symbols (~2 MB of source per package here).
#    R_MODE=filtered (default): each library package's R.java holds only the symbols its own R.txt
#    lists, with the final ids from aapt's R.txt (what AGP does); far less source to compile.
R_MODE=${R_MODE:-filtered}
extra_args=()
if [ "$R_MODE" = extra-packages ] && [ ${#extra_pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${extra_pkgs[@]}" | paste -sd: -)")
fi
(set -x
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$MERGED" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  -A "$ANDROID_OUT/assets" \
  -J "$GEN" \
  "${extra_args[@]}" \
  --output-text-symbols "$ANDROID_OUT" \
  -F "$ANDROID_OUT/resources.ap_")

if [ "$R_MODE" = filtered ]; then
  for pkg in "${extra_pkgs[@]}"; do
    # the R.txt of every AAR of that package (two AARs may share one)
    lib_rtxts=()
    for n in "${main_aars[@]}"; do
      d="$EXPLODED/main/$n"
      if [ -s "$d/R.txt" ] && [ "$(manifest_package "$d/AndroidManifest.xml")" = "$pkg" ]; then lib_rtxts+=("$d/R.txt"); fi
    done
    mkdir -p "$GEN/${pkg//.//}"
    awk -v pkg="$pkg" '
      FNR == NR {                       # final R.txt from aapt: "int type name 0x7f..", "int[] styleable name { .. }"
        key = $2 " " $3
        if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[key] = v } else val[key] = $4
        next
      }
      {                                 # a library R.txt: the symbols this package exposes
        key = $2 " " $3
        if (!(key in val)) { missing++; next }
        if (seen[key]++) next
        t = $2
        if (!(t in body)) order[++nt] = t
        body[t] = body[t] "    public static " ($1 == "int[]" ? "final int[] " : "final int ") $3 " = " val[key] ";\n"
      }
      END {
        print "/* Generated by scripts/android-res.sh from aapt R.txt: symbols of " pkg " only. */"
        print "package " pkg ";\n\npublic final class R {\n  private R() {}"
        for (i = 1; i <= nt; i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
        print "}"
        if (missing) printf "android-res.sh: %s: %d symbols of its R.txt are not in the app resources\n", pkg, missing > "/dev/stderr"
      }' "$ANDROID_OUT/R.txt" "${lib_rtxts[@]}" > "$GEN/${pkg//.//}/R.java"
  done
fi
# the two SDKs share the app's resources: their R is the app's R, same ids, under their package
for pkg in ${SHARED_R_PACKAGES:-}; do
  mkdir -p "$GEN/${pkg//.//}"
  sed "0,/^package .*;/s//package $pkg;/" "$GEN/${APP_PKG//.//}/R.java" > "$GEN/${pkg//.//}/R.java"
done
echo "android-res.sh: R.java for $APP_PKG + ${#extra_pkgs[@]} library packages ($R_MODE); $(du -sh "$GEN" | cut -f1) of R sources"
