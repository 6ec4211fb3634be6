#!/usr/bin/env python3
"""What Maven can't express of an Android build, run by the pom at generate-sources.

target/aar-files holds every aar the build depends on. This unpacks each under target/aar, puts each one's classes.jar (and libs/*.jar) into
target/classes, makes the older Debian aapt accept the libraries' resources, links them with the
app's into target/resources.ap_ and R sources under target/generated-sources/aapt, and writes the
test_config.properties through which Robolectric finds the app.
"""
import os
import re
import shutil
import subprocess
import zipfile

TARGET = 'target'
AAR_FILES = os.path.join(TARGET, 'aar-files')
AARS = os.path.join(TARGET, 'aar')
CLASSES = os.path.join(TARGET, 'classes')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unzip_classes(aar):
    jars = [os.path.join(aar, 'classes.jar')]
    libs = os.path.join(aar, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith('META-INF/')])


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)

    def styleable(match):
        seen = set()
        out = []
        for line in match.group(0).split('\n'):
            attr = re.search(r'<attr [^>]*name="([^"]+)"[^>]*/>', line)
            if attr:
                if attr.group(1) in seen:
                    continue
                seen.add(attr.group(1))
                if attr.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)

    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def rewrite_resources(res):
    for folder, _, files in os.walk(res):
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(folder, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            kind = os.path.basename(folder).split('-')[0]
            if kind == 'values':
                new = rewrite_values(text)
            elif kind == 'layout':
                new = text.replace('="@id/', '="@+id/')
            else:
                continue
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)


def main():
    os.makedirs(CLASSES, exist_ok=True)
    shutil.rmtree(AARS, ignore_errors=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(AAR_FILES)):
        aar = os.path.join(AARS, name[:-len('.aar')])
        with zipfile.ZipFile(os.path.join(AAR_FILES, name)) as z:
            z.extractall(aar)
        unzip_classes(aar)
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        with open(manifest, encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        res = os.path.join(aar, 'res')
        if os.path.isdir(res) and os.listdir(res):
            rewrite_resources(res)
            res_dirs.append(res)

    gen = os.path.join(TARGET, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-A', 'src/main/assets', '-I', FRAMEWORK, '-J', gen, '-F', apk,
            '--extra-packages', ':'.join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.abspath(apk))
        f.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.abspath('src/main/assets'))
        f.write('android_custom_package=com.fymykm.qx\n')


if __name__ == '__main__':
    main()
