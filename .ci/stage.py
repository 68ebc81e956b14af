#!/usr/bin/env python3
"""Compile check for the shared tree, safe to run concurrently (private temp dirs).

Usage: python3 .ci/stage.py [PATH_PREFIX ...]
  Runs aapt (R from src/main/res + AAR res) and javac on ALL sources (src/main/java, stubs/java, R, BuildConfig),
  dropping files with errors iteratively (like the pom's staged exclude list) until the rest compiles.
  Prints: how many first-commit files compile, then the errors of the FIRST pass for files under the given
  prefixes (e.g. src/main/java/com/alrilin), so you see what your files still miss.
  --all-errors: print every first-pass error for the prefixes, not only the first 400 lines.
  --write-excludes: also rewrite the pom's exclude lists (main and test) and the README's list of left-out
    first-commit classes from this run. The lists only shrink as the missing classes are written.
"""
import subprocess, os, re, sys, tempfile, glob
os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
if not os.path.exists('target/stage/cp.txt'):
    subprocess.run('mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/stage/cp.txt -Dmdep.includeScope=compile'
                   ' && mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/stage/cpt.txt -Dmdep.includeScope=test'
                   ' && mkdir -p target/stage/aarclasses && for j in target/aars/*/classes.jar; do unzip -qo $j -d target/stage/aarclasses; done', shell=True, check=True)
args = [a for a in sys.argv[1:] if not a.startswith('--')]
tmp = tempfile.mkdtemp(prefix='stage')
aars = 'target/aars'
res = ' '.join('-S ' + d for d in sorted(glob.glob(aars + '/*/res')))
pk = 'android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.mediacompat:android.support.v4:android.support.graphics.drawable:android.support.transition:com.alrilin.shinelibrary:com.hyphenate.easeui'
os.makedirs(tmp + '/r')
r = subprocess.run(f'aapt package -f -m --auto-add-overlay -J {tmp}/r -M src/main/AndroidManifest.xml -S src/main/res {res} -I /usr/share/android-framework-res/framework-res.apk --extra-packages {pk}', shell=True, capture_output=True, text=True)
if r.returncode:
    print('AAPT FAILED:\n' + r.stderr[-4000:]); sys.exit(1)
os.makedirs(tmp + '/bc/com/dalrevex/gouliao')
open(tmp + '/bc/com/dalrevex/gouliao/BuildConfig.java', 'w').write('package com.dalrevex.gouliao;\npublic final class BuildConfig {\n    public static final String SERVER = "http://localhost:18480";\n}\n')
cp = open('target/stage/cp.txt').read().strip() + ':target/stage/aarclasses'
allsrc = []
for root in ['src/main/java', 'stubs/java', tmp + '/r', tmp + '/bc']:
    for d, _, fs in os.walk(root):
        allsrc += [os.path.join(d, f) for f in fs if f.endswith('.java')]
excluded = set(); first = None
if '--write-excludes' in sys.argv:
    for f in glob.glob('target/stage/iter*.log'): os.remove(f)
for it in range(40):
    srcs = [s for s in allsrc if s not in excluded]
    open(tmp + '/srcs.txt', 'w').write('\n'.join(srcs))
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-source', '8', '-target', '8', '-Xmaxerrs', '100000',
                        '-d', tmp + '/out', '-cp', cp, '@' + tmp + '/srcs.txt'], capture_output=True, text=True)
    if first is None: first = r.stderr
    if '--write-excludes' in sys.argv: open(f'target/stage/iter{it}.log', 'w').write(r.stderr)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    if not bad: break
    excluded |= bad
n_first = len([s for s in allsrc if s.startswith('src/main/java')])
n_ex = len([s for s in excluded if s.startswith('src/main/java')])
print(f'first-commit files compiling: {n_first - n_ex} of {n_first}; left out: {n_ex}')
stub_bad = sorted(s for s in excluded if not s.startswith('src/main/java'))
if stub_bad: print('NOT COMPILING outside src/main/java:', stub_bad)
if args:
    blocks = re.split(r'(?m)^(?=\S+\.java:\d+: error)', first)
    sel = [b for b in blocks if any(b.startswith(a) for a in args)]
    out = ''.join(sel)
    if '--all-errors' not in sys.argv:
        out = '\n'.join(out.splitlines()[:400])
    print(f'{len(sel)} first-pass errors under {args}:')
    print(out)
    still = sorted(s for s in excluded if any(s.startswith(a) for a in args))
    print(f'files under {args} left out after iteration ({len(still)}):')
    print('\n'.join(still[:300]))
test_ex = set()
if '--tests' in sys.argv or '--write-excludes' in sys.argv:
    tsrc = []
    for root in ['src/test/java', 'stubs/server']:
        for d, _, fs in os.walk(root):
            tsrc += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    tcp = tmp + '/out:' + open('target/stage/cpt.txt').read().strip() + ':target/stage/aarclasses'
    for it in range(20):
        srcs = [s for s in tsrc if s not in test_ex]
        open(tmp + '/tsrcs.txt', 'w').write('\n'.join(srcs))
        r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-source', '8', '-target', '8', '-Xmaxerrs', '100000',
                            '-d', tmp + '/tout', '-cp', tcp, '@' + tmp + '/tsrcs.txt'], capture_output=True, text=True)
        bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
        if not bad: break
        if it == 0 and '--tests' in sys.argv: print(r.stderr[-6000:])
        test_ex |= bad
    print('test files left out:', sorted(test_ex))
if '--write-excludes' in sys.argv:
    tblock = '<testExcludes>\n' + ''.join(f'                        <testExclude>{e[len("src/test/java/"):]}</testExclude>\n' for e in sorted(test_ex) if e.startswith('src/test/java/')) + '                    </testExcludes>'
    ex = sorted(s[len('src/main/java/'):].replace('$$', '*') for s in excluded if s.startswith('src/main/java'))
    block = '<excludes>\n' + ''.join(f'                        <exclude>{e}</exclude>\n' for e in ex) + '                    </excludes>'
    p = open('pom.xml').read()
    p = re.sub(r'<excludes>.*?</excludes>', lambda m: block, p, flags=re.S)
    if '<testExcludes>' in p:
        p = re.sub(r'<testExcludes>.*?</testExcludes>', lambda m: tblock, p, flags=re.S)
    else:
        p = p.replace('</excludes>', '</excludes>\n                    <!-- Tests of screens still left out of the build. -->\n                    ' + tblock, 1)
    open('pom.xml.tmp' + str(os.getpid()), 'w').write(p); os.replace('pom.xml.tmp' + str(os.getpid()), 'pom.xml')
    open('target/stage/excluded.txt', 'w').write('\n'.join(sorted(s for s in excluded if s.startswith('src/main/java'))) + '\n')
    print('pom exclude list rewritten:', len(ex))
if '--write-excludes' in sys.argv:
    # README: each first-commit class left out and the first missing classes or resources it needs
    import re, glob, os, collections
    import subprocess
    first = set(subprocess.run(['git', '-C', '.', 'ls-tree', '-r', '--name-only', '5ac4898'], capture_output=True, text=True).stdout.split())
    allex = [l.strip() for l in open('target/stage/excluded.txt') if l.strip()]
    ex = [f for f in allex if f in first]
    new_ex = [f for f in allex if f not in first]
    exset = set(ex)
    need = collections.defaultdict(list)
    for lf in sorted(glob.glob('target/stage/iter*.log')):
        log = open(lf).read()
        for m in re.finditer(r'^(\S+\.java):(\d+): error: (.*)\n(.*)\n.*\n(?:\s+symbol:\s+(.*)\n)?(?:\s+location:\s+(.*)\n)?', log, re.M):
            f, msg, sym, loc = m.group(1), m.group(3), m.group(5), m.group(6) or ''
            n = None
            if sym and sym.startswith('class '):
                n = sym[6:]
            elif 'package' in msg and 'does not exist' in msg:
                n = msg.split('package ')[1].split(' does')[0]
            elif sym and sym.startswith('variable ') and re.match(r'class (layout|id|string|drawable|color|dimen|style|mipmap|anim|array|raw|styleable|attr|integer|xml|menu)$', loc):
                n = 'R.' + loc[6:] + '.' + sym.split()[1]
            elif sym and sym.startswith('variable ') and sym.split()[1][:1].isupper():
                n = sym.split()[1]
            elif sym and (sym.startswith('variable ') or sym.startswith('method ')):
                continue
            if n and n not in need[f]:
                need[f].append(n)
    out = []
    for f in ex:
        cls = f[len('src/main/java/'):-5].replace('/', '.')
        miss = need.get(f, [])
        out.append(f'- `{cls}`: needs ' + (', '.join(miss[:4]) + (' …' if len(miss) > 4 else '') if miss else 'members of classes still missing or left out'))
    readme = open('README.md').read()
    head = '## First-commit classes left out of the build'
    i = readme.index(head)
    j = readme.find('\n\n', i + len(head) + 2)
    j = len(readme.rstrip('\n')) if j < 0 else j
    open('README.md', 'w').write(readme[:j] + ('\n\n' + '\n'.join(out) if out else '') + '\n')
subprocess.run(['rm', '-rf', tmp])
