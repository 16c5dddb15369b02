#!/usr/bin/env python3
"""Adds to the R classes that aapt wrote the fields that a library's code reads and that the linked
resources lack (see README.md): those of resource folders newer than aapt's API 29, which the build
leaves out. A styleable index X_android_Y missing is read as X_Y where that stands, other missing
ints as 0 and missing arrays as empty."""
import os, re, sys

res_root, gen = sys.argv[1], sys.argv[2]
for file in sorted(os.listdir(res_root)):
    if not file.endswith('.R.txt'):
        continue
    package = open(os.path.join(res_root, file[:-6] + '.package')).read().strip()
    r_java = os.path.join(gen, package.replace('.', '/'), 'R.java')
    if not os.path.exists(r_java):
        continue
    source = open(r_java).read()
    classes = {}
    for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', source, re.S):
        classes[m.group(1)] = set(re.findall(r'public static final int(?:\[\])? (\w+)', m.group(2)))
    values = dict(re.findall(r'public static final int (\w+)\s*=\s*(\w+);', source))
    missing = {}
    for line in open(os.path.join(res_root, file)):
        parts = line.split()
        if len(parts) < 3:
            continue
        kind, type_, name = parts[0], parts[1], parts[2]
        if name in classes.get(type_, set()):
            continue
        if kind == 'int[]':
            field = f'        public static final int[] {name} = {{}};'
        else:
            alias = name.replace('_android_', '_', 1)
            value = values.get(alias, '0') if type_ == 'styleable' and alias != name else '0'
            field = f'        public static final int {name} = {value};'
        missing.setdefault(type_, []).append(field)
    if not missing:
        continue
    for type_, fields in missing.items():
        body = '\n'.join(fields)
        if type_ in classes:
            source = source.replace(f'public static final class {type_} {{', f'public static final class {type_} {{\n{body}', 1)
        else:
            source = source.rstrip()[:-1] + f'    public static final class {type_} {{\n{body}\n    }}\n}}\n'
    open(r_java, 'w').write(source)
