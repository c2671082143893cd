package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * Stand-in for an internal class of the measurement SDK (obfuscated, served by no registry), with
 * only the members GeneralUtils calls: zzau() gives the logger, whose zzb()/zze()/zzk() give the
 * warning, debug and info levels, each writing a message with zza(String).
 */
public class zzfp {
    private final Logger logger = new Logger();

    public Logger zzau() {
        return logger;
    }

    public static class Logger {
        private final Level warn = new Level(Log.WARN);
        private final Level debug = new Level(Log.DEBUG);
        private final Level info = new Level(Log.INFO);

        public Level zzb() {
            return warn;
        }

        public Level zze() {
            return debug;
        }

        public Level zzk() {
            return info;
        }
    }

    public static class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, "Measurement", String.valueOf(message));
        }
    }
}
