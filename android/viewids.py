#!/usr/bin/env python3
"""viewids.py <java src dir> <res dir> <out values dir> <unpacked AAR dir>: pins resource ids to the numeric
resource classes of the code.

R.id takes the values of app.resource.ViewIds: public.xml gets <public type="id" .../> for each field, and ids.xml
declares the same names, as aapt 1 wants for a public id. A name that a layout declares with @+id gets the same
pinned value. R.drawable takes the values of com.bralera.yyn.viedoplayer.DrawableResources for those of its names
that the app's res or an AAR's res defines; aapt numbers the other drawables around them."""
import glob, os, re, sys

src, res, out, aar = sys.argv[1:5]


def fields(path):
    text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(path, encoding='utf-8').read(), flags=re.S)
    return {name: int(value, 0) for name, value in
            re.findall(r'\b([A-Za-z_]\w*)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text)}


def drawables(res_dirs):
    """Names of the drawables that the res dirs define, as files or as values."""
    names = set()
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, 'drawable*', '*')):
            names.add(os.path.basename(f).split('.')[0])
        for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            names.update(re.findall(r'<drawable\s+name="(\w+)"', text))
            names.update(re.findall(r'<item\b(?=[^>]*\btype="drawable")[^>]*\bname="(\w+)"', text))
    return names


ids = fields(os.path.join(src, 'app', 'resource', 'ViewIds.java'))
defined = drawables([res] + glob.glob(os.path.join(aar, '*', 'res')))
pinned = fields(os.path.join(src, 'com', 'bralera', 'yyn', 'viedoplayer', 'DrawableResources.java'))
pinned = {name: value for name, value in pinned.items() if name in defined}
with open(os.path.join(out, 'public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, table in (('id', ids), ('drawable', pinned)):
        for name, value in sorted(table.items(), key=lambda kv: kv[1]):
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
    f.write('</resources>\n')
with open(os.path.join(out, 'ids.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(ids):
        f.write('  <item type="id" name="%s"/>\n' % name)
    f.write('</resources>\n')
