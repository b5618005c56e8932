#!/usr/bin/env python3
"""viewids.py <java src dir> <res dir> <out values dir>: pins R.id to the values of app.resource.ViewIds.

Writes public.xml (<public type="id" .../> for each ViewIds field) and ids.xml (the same names declared, as
aapt 1 wants for a public id). A name that a layout declares with @+id gets the same pinned value."""
import glob, os, re, sys

src, res, out = sys.argv[1:4]
ids = {}
for path in sorted(glob.glob(os.path.join(src, 'app', 'resource', 'ViewIds*.java'))):
    text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(path, encoding='utf-8').read(), flags=re.S)
    for name, value in re.findall(r'\b([A-Za-z_]\w*)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
        ids[name] = int(value, 0)
with open(os.path.join(out, 'public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name, value in sorted(ids.items(), key=lambda kv: kv[1]):
        f.write('  <public type="id" name="%s" id="0x%08x"/>\n' % (name, value))
    f.write('</resources>\n')
with open(os.path.join(out, 'ids.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(ids):
        f.write('  <item type="id" name="%s"/>\n' % name)
    f.write('</resources>\n')
