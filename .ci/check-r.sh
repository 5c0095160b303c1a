#!/bin/bash
# Checks that every R.<type>.<name> the app's Java sources use exists in the generated R.java.
# Usage: .ci/check-r.sh target/generated-sources/r/com/cynora/yp/R.java
set -e
R_JAVA="${1:?usage: $0 path/to/R.java}"
cd "$(dirname "$0")/.."
python3 - "$R_JAVA" src/main/java stubs/sdk <<'PY'
import os, re, sys
r = open(sys.argv[1], encoding='utf-8').read()
have, cls = set(), None
for line in r.splitlines():
    m = re.search(r'public static final class (\w+)', line)
    if m: cls = m.group(1); continue
    m = re.search(r'public static final int(?:\[\])? (\w+)\s*=', line)
    if m and cls: have.add((cls, m.group(1)))
used = {}
for d in sys.argv[2:]:
    for dp, _, fs in os.walk(d):
        for f in fs:
            if not f.endswith('.java'): continue
            p = os.path.join(dp, f)
            for m in re.finditer(r'(?<![\w.])R\.(\w+)\.(\w+)', open(p, encoding='utf-8').read()):
                used.setdefault((m.group(1), m.group(2)), p)
missing = sorted(k for k in used if k not in have)
for t, n in missing: print('missing R.%s.%s (used in %s)' % (t, n, used[(t, n)]))
print('%d R names used, %d missing' % (len(used), len(missing)))
sys.exit(1 if missing else 0)
PY
