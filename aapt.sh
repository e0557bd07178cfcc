#!/usr/bin/env bash
# Called by the pom (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path (the test-only ones in target/test-libs, on the test class path), and has Debian's aapt make
# R.java for the app and each library, and the resource package that Robolectric loads.
set -eu
aar=target/aar; out=target; rdir=target/generated-sources/r
mkdir -p "$rdir" "$out/classes" "$out/test-libs"
res=(); pkgs=()
for f in "$aar"/*.aar; do
  d="${f%.aar}"
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  case "$(basename "$d")" in
    androidx.*) dest="$out/test-libs" ;;
    *)
      dest="$out/classes"
      if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      if [ -n "$p" ]; then pkgs+=("$p"); fi ;;
  esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/*' -d "$dest" 2>/dev/null || [ $? = 11 ]; fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" -F "$out/resources.ap_"
