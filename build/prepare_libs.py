#!/usr/bin/env python3
"""Unpacks the fetched libraries for the build (see README.md).

target/deps holds the AARs and jars that the pom's "fetch" profile downloaded. Each AAR's classes.jar
(and its libs/*.jar) goes to target/libs/<artifact>-<version>.jar, its res/ to target/aar-res/<name>,
rewritten where Debian's aapt 1 can't read the AAR's form, its assets/ into target/aar-assets (one
folder for all, as aapt 1 takes one -A; libphonenumber-android reads its metadata from there), and its
manifest's package to target/aar-packages.txt (aapt writes R for each of them: AARs ship no R classes).
"""
import os, re, shutil, sys, zipfile

deps, out = sys.argv[1], sys.argv[2]
libs, res_root, assets_root = os.path.join(out, 'libs'), os.path.join(out, 'aar-res'), os.path.join(out, 'aar-assets')
for d in (libs, res_root, assets_root):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)

MAX_QUALIFIED_API = 29  # framework-res.apk from Debian is API 29


def apply_macros(text, macros):
    # (1) macros: replace @macro/name by its value, drop the <macro> elements
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)


def rewrite_values(text):
    # (2) <id name="x"/> as <item type="id" name="x"/>
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    # (5) no format where an android: attribute is redeclared
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    # (6) percentage dimens as fractions
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    # (7) android:lStar is newer than API 29
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    return text


def too_new(folder):
    m = re.search(r'-v(\d+)', folder)
    return m is not None and int(m.group(1)) > MAX_QUALIFIED_API


def copy_res(zf, name):
    dest = os.path.join(res_root, name)
    count = 0
    macros = {}
    for entry in zf.namelist():
        if entry.startswith('res/values') and entry.endswith('.xml'):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', zf.read(entry).decode('utf-8')))
    for entry in zf.namelist():
        if not entry.startswith('res/') or entry.endswith('/'):
            continue
        parts = entry.split('/')
        if len(parts) != 3 or too_new(parts[1]):  # (3) folders qualified -v30 and higher
            continue
        data = zf.read(entry)
        if entry.endswith('.xml'):
            text = apply_macros(data.decode('utf-8'), macros)
            if parts[1].startswith('values'):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')  # (4)
            data = text.encode('utf-8')
        path = os.path.join(dest, parts[1], parts[2])
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(data)
        count += 1
    return count


packages, res_dirs = [], []
for file in sorted(os.listdir(deps)):
    path = os.path.join(deps, file)
    base, ext = os.path.splitext(file)
    if ext == '.jar':
        if not file.startswith(('android-all-', 'ecj-')):
            shutil.copy(path, os.path.join(libs, file))
        continue
    if ext != '.aar':
        continue
    with zipfile.ZipFile(path) as zf:
        names = zf.namelist()
        if 'classes.jar' in names:
            with open(os.path.join(libs, base + '.jar'), 'wb') as f:
                f.write(zf.read('classes.jar'))
        for entry in names:
            if entry.startswith('libs/') and entry.endswith('.jar'):
                with open(os.path.join(libs, base + '-' + os.path.basename(entry)), 'wb') as f:
                    f.write(zf.read(entry))
        for entry in names:
            if entry.startswith('assets/') and not entry.endswith('/'):
                dest = os.path.join(assets_root, entry[len('assets/'):])
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with open(dest, 'wb') as f:
                    f.write(zf.read(entry))
        manifest = zf.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if copy_res(zf, base):
            res_dirs.append(os.path.join(res_root, base))
        packages.append(package)
        if 'R.txt' in names:
            with open(os.path.join(res_root, base + '.R.txt'), 'wb') as f:
                f.write(zf.read('R.txt'))
            with open(os.path.join(res_root, base + '.package'), 'w') as f:
                f.write(package)

with open(os.path.join(out, 'aar-packages.txt'), 'w') as f:
    f.write(':'.join(sorted(set(packages))))
with open(os.path.join(out, 'aar-res-dirs.txt'), 'w') as f:
    f.write('\n'.join(res_dirs))
