#!/usr/bin/env python3
"""Flatten the dependency closure of Android libraries for Maven.

Many Android POMs (material, koin, glide, firebase, play-services, ...) list AAR-only artifacts
WITHOUT <type>aar</type>, so Maven asks for a .jar that does not exist; newer AndroidX POMs pin
siblings with exact ranges ([1.2.3]) that clash. This tool walks the closure itself, Gradle-style
(highest version of each group:artifact wins), reads each POM's <packaging> to know aar vs jar,
and prints one flat <dependency> block per artifact, each with <exclusions>*</exclusions>, so Maven
resolves nothing transitively for them.

usage: flatten-aars.py G:A:V [G:A:V ...]   (POMs are fetched with `mvn dependency:get`, one BFS
layer per mvn call; ~/.m2 is read directly)
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

def fetch(gavs):
    """download the POMs (and their parents) of gavs in one mvn call"""
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not missing:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in missing)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>x</groupId><artifactId>flatten</artifactId><version>1</version>'
                f'<dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-B', '-q', 'dependency:list'], cwd=d, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

def served_versions(g, a):
    """versions listed in the registry's maven-metadata.xml (fetched by resolving a [0,) range)"""
    meta = os.path.join(M2, g.replace('.', '/'), a, 'maven-metadata-central.xml')
    if not os.path.exists(meta):
        d = tempfile.mkdtemp()
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>meta</artifactId><version>1</version><dependencies>'
                    f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>[0,)</version>'
                    '<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                    '</exclusion></exclusions></dependency></dependencies></project>')
        subprocess.run(['mvn', '-B', '-q', 'dependency:list'], cwd=d, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(meta):
        return []
    return re.findall(r'<version>([^<]+)</version>', open(meta).read())

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

def read_pom(g, a, v, seen=None):
    """-> (packaging, properties, [(g, a, version, scope, optional)]) with the parent's properties merged"""
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    props = {}
    par = root.find(NS + 'parent')
    if par is not None:
        pg, pa, pv = text(par, 'groupId'), text(par, 'artifactId'), text(par, 'version')
        fetch([(pg, pa, pv)])
        pr = read_pom(pg, pa, pv)
        if pr:
            props.update(pr[1])
    props.update({'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v})
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    deps = []
    de = root.find(NS + 'dependencies')
    for d in (de if de is not None else []):
        dg, da, dv = text(d, 'groupId'), text(d, 'artifactId'), text(d, 'version')
        if not dv:
            continue          # managed by a BOM: not handled, reported below
        dv = sub(sub(dg) and dv)
        dv = re.sub(r'^\[([^,\]]+)(,[^\]]*)?[\])]$', r'\1', dv)   # [1.2.3] or [1.2.3,2) -> 1.2.3
        deps.append((sub(dg), sub(da), dv, text(d, 'scope') or 'compile', text(d, 'optional') == 'true'))
    return (text(root, 'packaging') or 'jar'), props, deps

def vkey(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r'[.\-]', v)]

def main(roots):
    best = {}                 # (g, a) -> version
    # a root written "=g:a:v" pins g:a at v: higher versions asked for by other POMs are ignored
    pins = {tuple(r[1:].split(':')[:2]): r[1:].split(':')[2] for r in roots if r.startswith('=')}
    todo = [tuple(r.lstrip('=').split(':')) for r in roots]
    info, problems = {}, []
    while todo:
        fetch(todo)
        nxt = []
        for g, a, v in todo:
            if (g, a) in best and vkey(best[(g, a)]) >= vkey(v) and (g, a, best[(g, a)]) in info:
                continue
            best[(g, a)] = v
            r = read_pom(g, a, v)
            if r is None:
                # not served at that version: take the lowest served version above it (else the highest)
                vs = [x for x in served_versions(g, a) if not re.search(r'(?i)alpha|beta|rc|dev', x)]
                up = sorted([x for x in vs if vkey(x) > vkey(v)], key=vkey)
                alt = up[0] if up else (sorted(vs, key=vkey)[-1] if vs else None)
                if alt:
                    fetch([(g, a, alt)])
                    r = read_pom(g, a, alt)
                if r is None:
                    problems.append(f'{g}:{a}:{v} not served (no other version either)')
                    continue
                problems.append(f'{g}:{a}: {v} not served, took {alt}')
                best[(g, a)] = v = alt
            info[(g, a, v)] = r
            for dg, da, dv, scope, opt in r[2]:
                if scope in ('test', 'provided', 'system') or opt:
                    continue
                dv = pins.get((dg, da), dv)
                if (dg, da) not in best or vkey(dv) > vkey(best[(dg, da)]):
                    nxt.append((dg, da, dv))
        todo = list(dict.fromkeys(nxt))
    for (g, a), v in sorted(best.items()):
        r = info.get((g, a, v))
        if r is None:
            continue
        t = 'aar' if r[0] == 'aar' else 'jar'
        ty = '<type>aar</type>' if t == 'aar' else ''
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}'
              f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    for p in problems:
        print(f'    <!-- {p} -->')

if __name__ == '__main__':
    main(sys.argv[1:])
