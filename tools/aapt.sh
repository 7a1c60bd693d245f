#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (exec-maven-plugin, phase generate-sources).
#
# Input, written just before by maven-dependency-plugin (build-classpath, includeTypes aar):
#   target/aar-main.txt   ':'-separated paths of every compile/runtime-scope AAR
#   target/aar-test.txt   the same for test-scope AARs (androidx.test:monitor, ...)
# Output:
#   target/app.ap_                           resource apk, read by Robolectric (test_config.properties)
#   target/R.txt                             text symbols of all resources
#   target/generated-sources/aapt/**/R.java  R for the app package, for each package of the app whose
#                                            R the code uses (aapt), and for each AAR package (from the
#                                            AAR's own R.txt with the app's ids); compiled here into
#                                            target/classes, so the given R files stay out of javac
#   target/classes, target/test-classes      contents of each AAR's classes.jar (and libs/*.jar)
# Needs Debian's aapt (API 29) and framework-res:  apt-get install aapt android-framework-res unzip
set -euo pipefail

build=${1:-target}
manifest=${2:-src/main/AndroidManifest.xml}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# the app's own packages that have R classes of their own (given R files or imports of R)
app_r_packages=com.syvelio.ui:syvelio.app.base:syvelio.app.effect:syvelio.mage:com.cyvaza.belriza.jya_framework:com.cyvaza.belriza.jya_dynamics:com.cyvaza.belriza.browser:com.cyvaza.belriza.jya_message:com.cyvaza.belriza.jya_match:com.cyvaza.belriza.jya_features:com.cyvaza.belriza.commonres:com.cyvaza.belriza.jya_search:com.cyvaza.belriza.jya_setting:com.cyvaza.belriza.jya_profile:com.belriza.jya_framework_video

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)

# Library resources were compiled by AGP with aapt2 against a newer android.jar; make them
# digestible for aapt 1 / API 29. Runs once per unpacked AAR; every rule is idempotent.
sanitize() {
  local res=$1
  [ -e "$res/../.aapt1-sanitized" ] && return 0
  # qualifiers -v30 and up: they reference framework resources API 29 does not have
  find "$res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    {} +
  # aapt2 <macro> (material 1.8+, all of the form <macro name="X">?attr/Y</macro>): aapt 1 has no
  # macros, so replace every @macro/X in this library by its value and drop the definitions
  local macros
  macros=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" || true)
  if [ -n "$macros" ]; then
    sed -E -e 's#[&|]#\\&#g' -e 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' \
      <<<"$macros" > "$res/../macros.sed"
    { grep -rlF '@macro/' "$res" || true; } | xargs -r sed -i -f "$res/../macros.sed"
    find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E '/^\s*<macro name="[^"]+">[^<]*<\/macro>\s*$/d' {} +
  fi
  # aapt 1 does not see ids declared later in the same file: declare at every use
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  touch "$res/../.aapt1-sanitized"
}

# unpack each listed AAR (once) into <dest-root>/<artifactId>-<version>/, append the dirs in order
unpack() { # list-file dest-root array-name
  local -n dirs=$3
  local aar dir
  dirs=()
  [ -s "$1" ] || return 0
  while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    dir="$2/$(basename "$aar" .aar)"
    if [ ! -e "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.unpacked"
    fi
    dirs+=("$dir")
  done < <(tr ':' '\n' < "$1")
}
unpack "$build/aar-main.txt" "$build/aar" main_dirs
unpack "$build/aar-test.txt" "$build/aar-test" test_dirs

res_args=()
asset_args=()
aar_r=()   # "package R.txt" of each AAR with resources
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
for dir in "${main_dirs[@]}"; do
  if [ -d "$dir/res" ]; then
    sanitize "$dir/res"
    res_args+=(-S "$dir/res")
  fi
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && aar_r+=("$pkg $dir/R.txt")
  fi
done

# classes.jar (and libs/*.jar) of every AAR: compile/runtime ones into target/classes,
# test-scope ones into target/test-classes
unjar() { # destination dirs...
  local dest=$1 dir jar; shift
  mkdir -p "$dest"
  for dir in "$@"; do
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
unjar "$build/classes" "${main_dirs[@]}"
# the JieCao player was built against the support library: point it at AndroidX
java -cp "$(cat "$build/asm-cp.txt")" tools/Jetify.java "$build/classes/fm/jiecao"
unjar "$build/test-classes" "${test_dirs[@]}"

gen="$build/generated-sources/aapt"
rm -rf "$gen"; mkdir -p "$gen"

# -S: the app's res first; each later -S is an overlay of lower priority (first match wins)
echo "aapt: app res + $(( ${#res_args[@]} / 2 )) AAR res dirs; R for $app_pkg and its packages, ${#aar_r[@]} AAR packages"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  -S src/main/res "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$gen" \
  --extra-packages "$app_r_packages" \
  --output-text-symbols "$build" \
  -F "$build/app.ap_"

# An AAR package's R holds only that AAR's own symbols (its R.txt), with the ids of the app's table,
# as Android's own build does; aapt would write every symbol into every package.
printf '%s\n' "${aar_r[@]}" | sort -u | awk -v gen="$gen" -v all="$build/R.txt" '
  BEGIN { while ((getline line < all) > 0) { split(line, f, " "); key = f[2] " " f[3];
            sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", line); value[key] = line } }
  { pkg = $1; file = $2; if (pkg in done) next; done[pkg] = 1
    dir = pkg; gsub(/\./, "/", dir); dir = gen "/" dir; system("mkdir -p " dir)
    out = dir "/R.java"; n = 0
    while ((getline line < file) > 0) { split(line, f, " "); t = f[2]; name = f[3]; key = t " " name
      if (!(key in value)) continue
      if (!(t in seen)) { seen[t] = 1; types[++n] = t; body[t] = "" }
      body[t] = body[t] "    public static " (f[1] == "int[]" ? "int[] " : "int ") name " = " value[key] ";\n" }
    close(file)
    printf "package %s;\n\npublic final class R {\n", pkg > out
    for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]] > out
    print "}" > out; close(out); delete seen; delete body; delete types }'

find "$gen" -name R.java > "$build/r-sources.txt"
javac -nowarn -J-Xmx2g -encoding UTF-8 --release 17 -d "$build/classes" @"$build/r-sources.txt"
