#!/usr/bin/env python3
"""Android build steps that plain Maven lacks, run in generate-sources (see pom.xml).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
   target/classes (test-only AARs to target/test-classes), their resources are rewritten for aapt v1.
2. Builds a small resource package that declares, at their real ids, the framework resources that
   android-all 35 has and Debian's framework-res (API 29) lacks.
3. Runs Debian's aapt: R.java for com.rentenix and every library package, and the resource package
   that Robolectric reads (named in test_config.properties).
4. Copies src/main/java, less the files listed in build/out-of-build.txt, to the folder Kotlin and javac build.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target'))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
OUT_LIST = os.environ.get('OUT_LIST') or os.path.join(ROOT, 'build/out-of-build.txt')  # a private list for trial builds
STUB_SOURCES = os.path.join(ROOT, 'stubs/java')


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw).stdout


def aars(folder):
    found = {}
    for base, _, files in os.walk(folder):
        for f in files:
            if f.endswith('.aar'):
                found[f[:-4]] = os.path.join(base, f)
    return found


def unpack_aars():
    """Returns [(package, res folder)] of the runtime AARs."""
    main, test = aars(os.path.join(TARGET, 'aars/main')), aars(os.path.join(TARGET, 'aars/test'))
    libs = []
    for name, path in sorted(test.items()):
        into = os.path.join(TARGET, 'aar', name)
        if not os.path.exists(into + '.done'):
            shutil.rmtree(into, ignore_errors=True)
            with zipfile.ZipFile(path) as z:
                z.extractall(into)
            classes = os.path.join(TARGET, 'aar-classes', 'main' if name in main else 'test')
            jars = [os.path.join(into, 'classes.jar')] + [os.path.join(into, 'libs', j) for j in
                                                          os.listdir(os.path.join(into, 'libs'))
                                                          if j.endswith('.jar')] if os.path.isdir(
                os.path.join(into, 'libs')) else [os.path.join(into, 'classes.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes)
            open(into + '.done', 'w').close()
        res = os.path.join(into, 'res')
        if name in main and os.path.isdir(res) and os.listdir(res):
            package = re.search(r'package="([^"]+)"', open(os.path.join(into, 'AndroidManifest.xml')).read()).group(1)
            libs.append((package, res))
    return libs


MACRO_DEF = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


MACRO_USE = re.compile(r'@macro/([A-Za-z0-9_.]+)')


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"></id>', r'<item type="id" name="\1"/>', text)
    # aapt v1 refuses a format on an android: attr inside declare-styleable
    text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return MACRO_DEF.sub('', text)


def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def rewrite_res(libs):
    """Copies each library's res for aapt v1, and declares every @+id in one overlay."""
    out, macros, ids = [], {}, set()
    for _, res in libs:
        for base, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml') and os.path.basename(base).startswith('values'):
                    macros.update(MACRO_DEF.findall(open(os.path.join(base, f), encoding='utf-8').read()))
    for name in macros:  # a macro may name another
        while MACRO_USE.match(macros[name]) and MACRO_USE.match(macros[name]).group(1) in macros:
            macros[name] = macros[MACRO_USE.match(macros[name]).group(1)]
    for package, res in libs:
        into = os.path.join(TARGET, 'aar-res', package)
        shutil.rmtree(into, ignore_errors=True)
        for folder in os.listdir(res):
            if api_level(folder) > 29:
                continue
            for f in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, f), os.path.join(into, folder, f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if f.endswith('.xml'):
                    text = open(src, encoding='utf-8').read()
                    if folder.startswith('values'):
                        text = rewrite_values(text)
                    text = MACRO_USE.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
                    ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
                    open(dst, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copyfile(src, dst)
        out.append((package, into))
    for base, _, files in os.walk(APP_RES):
        for f in files:
            if f.endswith('.xml'):
                ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', open(os.path.join(base, f), encoding='utf-8').read()))
    overlay = os.path.join(TARGET, 'aar-res', '_ids', 'values')
    os.makedirs(overlay, exist_ok=True)
    open(os.path.join(overlay, 'ids.xml'), 'w').write(
        '<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    return out, os.path.dirname(overlay)


SUPPLEMENT_VALUES = {'attr': '<attr name="{0}"/>', 'color': '<color name="{0}">#ff000000</color>',
                     'dimen': '<dimen name="{0}">0dp</dimen>', 'style': '<style name="{0}"/>',
                     'integer': '<integer name="{0}">0</integer>', 'string': '<string name="{0}"></string>',
                     'bool': '<bool name="{0}">false</bool>', 'id': '<item type="id" name="{0}"/>'}


def supplement():
    """A package "android" with the framework resources of API 35 that framework-res 29 lacks."""
    apk = os.path.join(TARGET, 'android', 'supplement.apk')
    if os.path.exists(apk):
        return apk
    have = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+)', run('aapt', 'dump', 'resources', FRAMEWORK)))
    jar = os.path.join(TARGET, 'android', 'android-all.jar')
    public, values = [], []
    for kind, value in SUPPLEMENT_VALUES.items():
        for name, rid in re.findall(r'int (\w+) = (-?\d+);', run('javap', '-constants', '-cp', jar, 'android.R$' + kind)):
            if f'{kind}/{name}' not in have:
                public.append(f'<public type="{kind}" name="{name}" id="0x{int(rid) & 0xffffffff:08x}"/>')
                values.append(value.format(name))
    res = os.path.join(TARGET, 'android', 'supplement', 'res', 'values')
    os.makedirs(res, exist_ok=True)
    manifest = os.path.join(TARGET, 'android', 'supplement', 'AndroidManifest.xml')
    open(manifest, 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    while True:
        open(os.path.join(res, 'values.xml'), 'w').write('<resources>\n' + '\n'.join(values + public) + '\n</resources>\n')
        r = subprocess.run(['aapt', 'package', '-f', '-x', '-M', manifest, '-S', os.path.dirname(res), '-I', FRAMEWORK,
                            '-F', apk], capture_output=True, text=True)
        # framework-res declares a few of them privately: leave those out
        known = set(re.findall(r'Attribute "(\w+)" has already been defined', r.stderr))
        if not r.returncode or not known:
            break
        values = [v for v in values if re.search(r'name="(\w+)"', v).group(1) not in known]
        public = [p for p in public if not (p.startswith('<public type="attr"') and re.search(r'name="(\w+)"', p).group(1) in known)]
    if r.returncode:
        sys.exit('aapt failed on the framework supplement:\n' + r.stderr)
    return apk


def newest(*folders):
    t = 0
    for folder in folders:
        for base, _, files in os.walk(folder):
            for f in files:
                t = max(t, os.path.getmtime(os.path.join(base, f)))
    return t


def aapt(libs, sup):
    gen, out = os.path.join(TARGET, 'generated-sources', 'aapt'), os.path.join(TARGET, 'android')
    apk = os.path.join(out, 'resources.ap_')
    if os.path.exists(apk) and os.path.getmtime(apk) > max(newest(APP_RES), os.path.getmtime(MANIFEST)):
        return apk
    rewritten, ids = rewrite_res(libs)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
           '-I', FRAMEWORK, '-I', sup, '-J', gen, '-F', apk + '.tmp', '--output-text-symbols', out,
           '--extra-packages', ':'.join(sorted({p for p, _ in rewritten}))]
    for folder in [APP_RES] + [r for _, r in rewritten] + [ids]:
        if os.path.isdir(folder):
            cmd += ['-S', folder]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])
    os.replace(apk + '.tmp', apk)
    return apk


def test_config(apk):
    folder = os.path.join(TARGET, 'generated-test-resources', 'android', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={apk}\nandroid_custom_package=com.rentenix\n')


def fresh_classes():
    """Empties target/classes and target/test-classes but for the AARs' classes, so no class of a file
    taken out of the build stays behind."""
    for kind, folder in (('main', 'classes'), ('test', 'test-classes')):
        dst = os.path.join(TARGET, folder)
        shutil.rmtree(dst, ignore_errors=True)
        src = os.path.join(TARGET, 'aar-classes', kind)
        if os.path.isdir(src):
            shutil.copytree(src, dst, copy_function=os.link)


def copy_sources():
    out = {l.strip() for l in open(OUT_LIST) if l.strip() and not l.startswith('#')}
    src = os.path.join(ROOT, 'src/main/java')
    dst = os.path.join(TARGET, 'generated-sources', 'app')
    shutil.rmtree(dst, ignore_errors=True)
    for top in [src] + ([STUB_SOURCES] if os.path.isdir(STUB_SOURCES) else []):
        for base, _, files in os.walk(top):
            for f in files:
                path = os.path.relpath(os.path.join(base, f), ROOT)
                if path in out or not f.endswith(('.kt', '.java')):
                    continue
                to = os.path.join(dst, os.path.relpath(os.path.join(base, f), top))
                os.makedirs(os.path.dirname(to), exist_ok=True)
                shutil.copyfile(os.path.join(base, f), to)


if __name__ == '__main__':
    libs = unpack_aars()
    test_config(aapt(libs, supplement()))
    fresh_classes()
    copy_sources()
