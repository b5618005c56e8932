#!/usr/bin/env python3
"""sources.py <src dir> <exclude list> <out dir>: copies the sources to out, minus the paths (files, or folders
ending in /) that the exclude list names, one a line, '#' starting a comment. kotlinc has no excludes."""
import os, shutil, sys

src, listing, out = sys.argv[1:4]
files, folders = set(), []
for line in open(listing, encoding='utf-8'):
    path = line.split('#', 1)[0].strip()
    if path.endswith('/'):
        folders.append(path)
    elif path:
        files.add(path)
shutil.rmtree(out, ignore_errors=True)
for root, dirs, names in os.walk(src):
    rel = os.path.relpath(root, src)
    rel = '' if rel == '.' else rel.replace(os.sep, '/') + '/'
    if any(rel.startswith(f) for f in folders):
        dirs[:] = []
        continue
    for name in names:
        if rel + name in files:
            continue
        os.makedirs(os.path.join(out, rel), exist_ok=True)
        shutil.copy2(os.path.join(root, name), os.path.join(out, rel, name))
