#!/usr/bin/env python3
"""Compiles a set of files under src/main/java outside Maven, fast, and reports errors per file.

  tools/compile.py [FILE ...]            compile tools/build.list plus FILEs, print every error
  tools/compile.py --fix [FILE ...]      drop failing files until the rest compiles; print what stays
  tools/compile.py --fix --all           the same, starting from every file under src/main/java
  tools/compile.py --fix --write ...     and add what compiles to tools/build.list
  tools/compile.py --all --java          drop failing Kotlin files only, then print every Java error

FILEs are paths relative to src/main/java (or to the repo root); directories take all their files.
Needs `mvn -q generate-sources` once (AAR classes, R, classpath). Errors go to stdout and to
<work>/errors.txt; the work folder is printed at the end.
"""
import os, re, subprocess, sys, tempfile, glob, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
T = os.path.join(ROOT, "target")
M2 = os.path.expanduser("~/.m2/repository")
KV = "1.9.24"


def jar(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.jar"


KOTLINC = ":".join([jar("org.jetbrains.kotlin", "kotlin-compiler", KV), jar("org.jetbrains.kotlin", "kotlin-stdlib", KV),
                    jar("org.jetbrains.kotlin", "kotlin-script-runtime", KV),
                    jar("org.jetbrains.intellij.deps", "trove4j", "1.0.20200330"),
                    jar("org.jetbrains", "annotations", "13.0")])


def classpath():
    cpf = os.path.join(T, "cp-main.txt")
    if not os.path.exists(cpf):
        subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", f"-Dmdep.outputFile={cpf}",
                        "-Dmdep.includeScope=compile"], cwd=ROOT, check=True)
    cp = [p for p in open(cpf).read().strip().split(":") if p and not p.endswith(".aar")]
    return [os.path.join(T, "aar-classes")] + cp


def listed():
    out = []
    for l in open(os.path.join(ROOT, "tools/build.list")):
        l = l.strip()
        if l and not l.startswith("#"):
            out.append(l)
    return out


def norm(p):
    p = os.path.relpath(os.path.abspath(p), SRC) if os.path.exists(p) and not p.startswith("src/main/java") and os.path.isabs(p) else p
    if p.startswith("src/main/java/"):
        p = p[len("src/main/java/"):]
    full = os.path.join(SRC, p)
    if os.path.isdir(full):
        return [os.path.relpath(f, SRC) for f in glob.glob(full + "/**/*", recursive=True) if f.endswith((".java", ".kt"))]
    return [p]


WORK = None


def extra_sources():
    out = [os.path.join(WORK, "r")]
    for d in ["stubs/sdk"]:
        if os.path.isdir(os.path.join(ROOT, d)):
            out.append(os.path.join(ROOT, d))
    return out


def files_in(dirs, ext):
    res = []
    for d in dirs:
        res += glob.glob(d + f"/**/*{ext}", recursive=True)
    return res


ERR_K = re.compile(r"^(\S+\.kt):(\d+):(\d+): error: (.*)$")
ERR_J = re.compile(r"^(\S+\.java):(\d+): error: (.*)$")


def run_kotlin(files, work, cp):
    kt = [os.path.join(SRC, f) for f in files if f.endswith(".kt")]
    ex = extra_sources()
    kt += files_in(ex, ".kt")
    out = os.path.join(work, "kout")
    shutil.rmtree(out, ignore_errors=True)
    if not kt:
        os.makedirs(out, exist_ok=True)
        return {}, out
    srcs = kt + [os.path.join(SRC, f) for f in files if f.endswith(".java")] + files_in(ex, ".java")
    argf = os.path.join(work, "kargs")
    with open(argf, "w") as f:
        f.write("\n".join(srcs))
    r = subprocess.run(["java", "-Xmx3g", "-Xss4m", "-cp", KOTLINC, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                        "-no-stdlib", "-no-reflect", "-nowarn", "-jvm-target", "17", "-Xjvm-default=all-compatibility",
                        "-Xskip-metadata-version-check", "-Xnullability-annotations=@android.annotation:ignore", "-cp", ":".join(cp), "-d", out, "@" + argf],
                       capture_output=True, text=True, cwd=ROOT)
    errs = {}
    for line in (r.stdout + r.stderr).splitlines():
        m = ERR_K.match(line)
        if m:
            errs.setdefault(os.path.join(ROOT, m.group(1)), []).append(f"{m.group(2)}:{m.group(3)} {m.group(4)}")
    if r.returncode != 0 and not errs:
        print((r.stdout + r.stderr)[-3000:])
        raise SystemExit("kotlinc failed without file errors")
    return errs, out


def run_java(files, work, cp, kout):
    js = [os.path.join(SRC, f) for f in files if f.endswith(".java")] + files_in(extra_sources(), ".java")
    out = os.path.join(work, "jout")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    if not js:
        return {}
    argf = os.path.join(work, "jargs")
    with open(argf, "w") as f:
        f.write("\n".join(js))
    r = subprocess.run(["javac", "-J-Xmx3g", "-nowarn", "-XDshould-stop.ifError=FLOW", "-Xmaxerrs", "100000", "-proc:none", "-implicit:none",
                        "--release", "17", "-encoding", "UTF-8", "-cp", ":".join([kout] + cp), "-d", out, "@" + argf],
                       capture_output=True, text=True, cwd=work)
    errs = {}
    lines = (r.stdout + r.stderr).splitlines()
    for i, line in enumerate(lines):
        m = ERR_J.match(line)
        if m:
            sym = [l.strip() for l in lines[i + 1:i + 5] if l.strip().startswith(("symbol:", "location:"))]
            errs.setdefault(os.path.join(ROOT, m.group(1)), []).append(" ".join([f"{m.group(2)} {m.group(3)}"] + sym))
    if r.returncode != 0 and not errs:
        print((r.stdout + r.stderr)[-3000:])
        raise SystemExit("javac failed without file errors")
    return errs


def rel(p):
    return os.path.relpath(p, SRC) if p.startswith(SRC) else os.path.relpath(p, ROOT)


def main():
    import fcntl, time
    lockdir = "/tmp/compile-locks"
    os.makedirs(lockdir, exist_ok=True)
    global LOCK
    while True:  # at most 3 runs at once on this machine
        for i in range(3):
            LOCK = open(f"{lockdir}/{i}", "w")
            try:
                fcntl.flock(LOCK, fcntl.LOCK_EX | fcntl.LOCK_NB)
                break
            except OSError:
                LOCK.close()
        else:
            time.sleep(3)
            continue
        break
    args = sys.argv[1:]
    fix = "--fix" in args
    write = "--write" in args
    allf = "--all" in args
    javaonly = "--java" in args
    names = [a for a in args if not a.startswith("--")]
    if not os.path.isdir(os.path.join(T, "aar-classes")):
        subprocess.run(["mvn", "-q", "-B", "generate-sources"], cwd=ROOT, check=True)
    base = listed()
    cand = list(base)
    for n in names:
        cand += norm(n)
    if allf:
        out = set(l.split("\t")[0].strip() for l in open(os.path.join(ROOT, "tools/out.list")) if l.strip() and not l.startswith("#"))
        cand += [c for c in (os.path.relpath(f, SRC) for f in glob.glob(SRC + "/**/*", recursive=True)
                             if f.endswith((".java", ".kt"))) if c not in out]
    cand = sorted(set(c for c in cand if os.path.exists(os.path.join(SRC, c))))
    global WORK
    work = WORK = tempfile.mkdtemp(prefix="compile-")
    r = subprocess.run(["bash", "tools/aapt.sh", os.path.join(work, "r"), os.path.join(work, "app.ap_")], cwd=ROOT,
                       capture_output=True, text=True)
    if r.returncode:
        print(r.stdout[-3000:], r.stderr[-3000:])
        raise SystemExit("aapt failed: the resources under src/main/res do not compile")
    cp = classpath()
    dropped = {}
    log = open(os.path.join(work, "errors.txt"), "w")
    while True:
        cand = [c for c in cand if os.path.exists(os.path.join(SRC, c))]  # others may rename files meanwhile
        kerr, kout = run_kotlin(cand, work, cp)
        errs = dict(kerr)
        if kerr and javaonly:
            for p, es in sorted(kerr.items()):
                for e in es[:20]:
                    log.write(f"{rel(p)}:{e}\n")
                    print(f"{rel(p)}:{e}")
            cand = [c for c in cand if os.path.join(SRC, c) not in kerr]
            print(f"kotlin: dropped {len(kerr)}", flush=True)
            continue
        if not kerr:
            errs = run_java(cand, work, cp, kout)
        if not errs:
            break
        bad = {rel(p) for p in errs}
        for p, es in sorted(errs.items()):
            for e in es[:20]:
                line = f"{rel(p)}:{e}"
                log.write(line + "\n")
                if not fix:
                    print(line)
        if not fix:
            break
        outside = [b for b in bad if b not in cand]
        if outside:
            print("errors outside the candidate files (stubs/ or generated):", outside[:10])
            break
        for b in bad:
            dropped[b] = errs[os.path.join(SRC, b)][0]
        cand = [c for c in cand if c not in bad]
        print(f"dropped {len(bad)}, {len(cand)} remain", flush=True)
    log.close()
    if fix:
        new = [c for c in cand if c not in set(base)]
        with open(os.path.join(work, "compiles.txt"), "w") as f:
            f.write("\n".join(cand) + "\n")
        with open(os.path.join(work, "dropped.txt"), "w") as f:
            for k, v in sorted(dropped.items()):
                f.write(f"{k}\t{v}\n")
        print(f"compiles: {len(cand)} files ({len(new)} not yet listed); dropped {len(dropped)}")
        for n in new:
            print("  +", n)
        lost = [b for b in base if b not in cand]
        if lost:
            print("listed files that no longer compile:", lost)
        if write and not lost:
            with open(os.path.join(ROOT, "tools/build.list"), "a") as f:
                f.write("".join(n + "\n" for n in new))
            print("added to tools/build.list")
    print("work folder:", work)


if __name__ == "__main__":
    main()
