#!/usr/bin/env python3
"""Compiles against android-all the way the SDK's android.jar would let it: android-all also holds
the @hide abstract members of PackageManager, which the SDK leaves out and which MyPackageManager
therefore can't implement. This writes a copy of PackageManager.class whose methods are not
abstract, with its nested classes, into the output folder, where the compilers look first; the app's pom removes it again
after compiling, so tests and the app run against android-all's own class.
Usage: sdk-surface.py <android-all.jar> <classes folder>"""
import os, struct, sys, zipfile

NAME = "android/content/pm/PackageManager.class"
jar = zipfile.ZipFile(sys.argv[1])
data = bytearray(jar.read(NAME))
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def u2(at):
    return struct.unpack_from(">H", data, at)[0]

def skip_members(at):
    for _ in range(u2(at - 2)):
        at = skip_attributes(at + 8)
    return at

def skip_attributes(at):
    for _ in range(u2(at - 2)):
        at += 6 + struct.unpack_from(">I", data, at + 2)[0]
    return at

at, index = 10, 1
while index < u2(8):
    tag = data[at]
    at += 3 + u2(at + 1) if tag == 1 else 1 + SIZES[tag]
    index += 2 if tag in (5, 6) else 1
at += 8 + 2 * u2(at + 6) + 2          # flags, this, super, interfaces; then past fields_count
at = skip_members(at) + 2             # fields; then past methods_count
for _ in range(u2(at - 2)):
    struct.pack_into(">H", data, at, u2(at) & ~0x0400)
    at = skip_attributes(at + 8)
out = os.path.join(sys.argv[2], NAME)
os.makedirs(os.path.dirname(out), exist_ok=True)
open(out, "wb").write(data)
# Its nested classes must lie beside it to be found.
for nested in jar.namelist():
    if nested.startswith("android/content/pm/PackageManager$"):
        open(os.path.join(sys.argv[2], nested), "wb").write(jar.read(nested))
