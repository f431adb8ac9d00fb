#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Maven can't put an Android AAR on a classpath, and there is no Android Gradle plugin here, so this step:
  1. unpacks each AAR: its classes.jar and libs/*.jar go to <build-dir>/classes (test-scope AARs to
     <build-dir>/test-classes), its res/ is mended for Debian's aapt v1;
  2. runs aapt over the app's manifest and res/ with every AAR's res/, writing the app's R.java
     and the resource table <build-dir>/app.ap_ that Robolectric loads;
  3. writes an R class for each AAR package with the ids of the merged table, compiled into <build-dir>/classes;
  4. writes com/android/tools/test_config.properties for Robolectric.
Each part is skipped when its inputs are unchanged.

usage: android_resources.py <basedir> <build-dir> <main-aar-classpath-file> <test-aar-classpath-file> <android-all.jar>
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1])
TARGET = os.path.abspath(sys.argv[2])
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
LIB_R = os.path.join(TARGET, 'lib-r')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(BASE, 'src', 'main', 'res')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APK = os.path.join(TARGET, 'app.ap_')

# Framework resources newer than the framework-res.apk that aapt reads (API 29) that the AARs use;
# their public ids are read from android-all's android.R with javap.
EXTRA_FRAMEWORK_ATTRS = {'lStar': 'float'}
EXTRA_FRAMEWORK_COLORS = re.compile(r'system_(accent|neutral)[123]_[0-9]+')


def read_classpath(path):
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith('.aar')] if text else []


def digest(*parts):
    h = hashlib.sha1()
    for p in parts:
        h.update(p.encode() if isinstance(p, str) else p)
    return h.hexdigest()


def tree_digest(root):
    h = hashlib.sha1()
    if os.path.isdir(root):
        for d, _, files in sorted(os.walk(root)):
            for f in sorted(files):
                p = os.path.join(d, f)
                h.update(p.encode())
                h.update(open(p, 'rb').read())
    elif os.path.exists(root):
        h.update(open(root, 'rb').read())
    return h.hexdigest()


def stamp_ok(name, value):
    p = os.path.join(TARGET, name + '.stamp')
    return os.path.exists(p) and open(p).read() == value


def write_stamp(name, value):
    with open(os.path.join(TARGET, name + '.stamp'), 'w') as f:
        f.write(value)


def aar_dir(aar):
    return os.path.join(AARS, os.path.basename(aar)[:-4])


def extract_jar(data, dest):
    with zipfile.ZipFile(data) as z:
        for info in z.infolist():
            n = info.filename
            if n.endswith('/') or n.endswith('module-info.class'):
                continue
            if n.startswith('META-INF/') and (n.endswith('.SF') or n.endswith('.RSA') or n.endswith('.DSA')
                                              or n.endswith('MANIFEST.MF')):
                continue
            z.extract(info, dest)


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def mend_res(res):
    """Rewrites aapt2-only syntax in an AAR's res/ into what aapt v1 reads."""
    files = []
    for d, _, fs in os.walk(res):
        files += [os.path.join(d, f) for f in fs if f.endswith('.xml')]
    macros = {}
    fractions = set()
    for p in files:
        text = open(p, encoding='utf-8').read()
        for name, value in MACRO.findall(text):
            macros[name] = value.strip()
        fractions.update(re.findall(r'<dimen\s+name="([^"]+)"\s*>[0-9.]+%</dimen>', text))
    for p in files:
        text = open(p, encoding='utf-8').read()
        new = MACRO.sub('', text)
        if macros:
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
        new = re.sub(r'<dimen\s+name="([^"]+)"\s*>([0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', new)
        new = re.sub(r'@dimen/([A-Za-z0-9_.]+)', lambda m: ('@fraction/' if m.group(1) in fractions else '@dimen/') + m.group(1), new)
        if new != text:
            open(p, 'w', encoding='utf-8').write(new)


def unpack(aars, classes_dir):
    for aar in aars:
        d = aar_dir(aar)
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                extract_jar(j, classes_dir)
        if os.path.isdir(os.path.join(d, 'res')):
            mend_res(os.path.join(d, 'res'))


def aar_package(aar):
    m = open(os.path.join(aar_dir(aar), 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', m).group(1)


def collect_ids(res_dirs, out):
    ids = set()
    declared = set()
    for res in res_dirs:
        for d, _, fs in os.walk(res):
            for f in fs:
                if f.endswith('.xml'):
                    text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                    ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
                    ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', text))
                    declared.update(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text))
                    declared.update(re.findall(r'<item\s+name="([^"]+)"\s+type="id"', text))
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values', 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids - declared):
            f.write('  <item type="id" name="%s"/>\n' % i)
        f.write('</resources>\n')


def public_ids(android_all, cls):
    out = subprocess.check_output(['javap', '-constants', '-cp', android_all, 'android.R$' + cls], text=True)
    return dict(re.findall(r'public static final int (\w+) = (-?\d+);', out))


def framework_extra(android_all):
    """A small "android" package with the public framework resources that API 29's table lacks."""
    out = os.path.join(TARGET, 'android-extra')
    apk = os.path.join(TARGET, 'android-extra.apk')
    key = digest(android_all, open(__file__, 'rb').read())
    if stamp_ok('android-extra', key) and os.path.exists(apk):
        return apk
    attrs = public_ids(android_all, 'attr')
    colors = public_ids(android_all, 'color')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(os.path.join(out, 'res', 'values'))
    with open(os.path.join(out, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(out, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n')
        for name, fmt in EXTRA_FRAMEWORK_ATTRS.items():
            f.write('  <attr name="%s" format="%s"/>\n' % (name, fmt))
            f.write('  <public type="attr" name="%s" id="0x%08x"/>\n' % (name, int(attrs[name])))
        for name, rid in sorted(colors.items()):
            if EXTRA_FRAMEWORK_COLORS.fullmatch(name):
                f.write('  <color name="%s">#ff808080</color>\n' % name)
                f.write('  <public type="color" name="%s" id="0x%08x"/>\n' % (name, int(rid)))
        f.write('</resources>\n')
    subprocess.check_call(['aapt', 'package', '-f', '-x', '-M', os.path.join(out, 'AndroidManifest.xml'),
                           '-S', os.path.join(out, 'res'), '-F', apk])
    write_stamp('android-extra', key)
    return apk


def parse_rtxt(path):
    entries = {}
    if not os.path.exists(path):
        return entries
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            entries[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return entries


def write_library_r(aars, merged):
    shutil.rmtree(LIB_R, ignore_errors=True)
    sources = []
    by_package = {}
    for aar in aars:
        rtxt = os.path.join(aar_dir(aar), 'R.txt')
        if os.path.exists(rtxt):
            by_package.setdefault(aar_package(aar), set()).update(parse_rtxt(rtxt).keys())
    for pkg, symbols in sorted(by_package.items()):
        types = {}
        for typ, name in symbols:
            if (typ, name) in merged:
                types.setdefault(typ, []).append(name)
        p = os.path.join(LIB_R, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(p), exist_ok=True)
        with open(p, 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % pkg)
            for typ in sorted(types):
                f.write('  public static final class %s {\n' % typ)
                for name in sorted(types[typ]):
                    jtype, value = merged[(typ, name)]
                    if jtype == 'int[]':
                        f.write('    public static int[] %s = %s;\n' % (name, value))
                    else:
                        f.write('    public static int %s = %s;\n' % (name, value))
                f.write('  }\n')
            f.write('}\n')
        sources.append(p)
    if sources:
        subprocess.check_call(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-d', CLASSES] + sources)


def main():
    android_all = sys.argv[5]
    main_aars = read_classpath(sys.argv[3])
    test_aars = [a for a in read_classpath(sys.argv[4]) if a not in main_aars]
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(TEST_CLASSES, exist_ok=True)

    unpack_key = digest('\n'.join(main_aars), '|', '\n'.join(test_aars), open(__file__, 'rb').read())
    if not (stamp_ok('aars', unpack_key) and os.path.isdir(AARS)):
        shutil.rmtree(AARS, ignore_errors=True)
        unpack(main_aars, CLASSES)
        unpack(test_aars, TEST_CLASSES)
        write_stamp('aars', unpack_key)

    lib_res = [os.path.join(aar_dir(a), 'res') for a in main_aars if os.path.isdir(os.path.join(aar_dir(a), 'res'))]
    res_key = digest(unpack_key, tree_digest(RES), tree_digest(MANIFEST))
    if stamp_ok('aapt', res_key) and os.path.exists(APK):
        return
    ids_dir = os.path.join(TARGET, 'ids-res')
    shutil.rmtree(ids_dir, ignore_errors=True)
    res_dirs = ([RES] if os.path.isdir(RES) else []) + lib_res
    collect_ids(res_dirs, ids_dir)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    symbols = os.path.join(TARGET, 'r-txt')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-I', framework_extra(android_all), '-J', GEN, '--output-text-symbols', symbols, '-F', APK]
    for r in res_dirs + [ids_dir]:
        cmd += ['-S', r]
    subprocess.check_call(cmd)
    merged = parse_rtxt(os.path.join(symbols, 'R.txt'))
    write_library_r(main_aars, merged)
    props = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\n' % (APK, MANIFEST))
    write_stamp('aapt', res_key)


if __name__ == '__main__':
    main()
