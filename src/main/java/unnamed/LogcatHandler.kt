/*
 * java.util.logging handler that forwards records to Android logcat. It maps record levels to
 * warn, info or debug and splits long messages into logcat-sized lines.
 */
package unnamed

import android.util.Log
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord

class LogcatHandler private constructor() : Handler() {
    override fun publish(record: LogRecord) {

        // Uses the mapped tag for a known logger name; otherwise it uses the logger name cut to 23
        // characters.
        val tag = AndroidLog.knownLoggers.get(record.loggerName) ?: record.loggerName.take(MAX_TAG_LENGTH)

        val level: Int

        // Anything above INFO, such as WARNING or SEVERE, becomes WARN, and anything below INFO,
        // such as FINE, becomes DEBUG.
        level = when {
            record.level.intValue() > Level.INFO.intValue() -> Log.WARN
            record.level.intValue() == Level.INFO.intValue() -> Log.INFO
            else -> Log.DEBUG
        }

        var msg = record.message
        val thrown = record.thrown

        if (!Log.isLoggable(tag, level)) return
        if (thrown != null) {
            msg += "\n" + Log.getStackTraceString(thrown)
        }
        val msgLength = msg.length
        var i = 0
        // Each text line is printed separately, and a line longer than 4000 characters is cut into
        // chunks. A 9000-character line prints as 4000, 4000 and 1000.
        while (i < msgLength) {
            var newLine = msg.indexOf('\n', i)
            newLine = if (newLine != -1) newLine else msgLength
            do {
                val end = Math.min(newLine, i + MAX_LOG_LENGTH)
                val part = msg.substring(i, end)
                Log.println(level, tag, part)
                i = end
            } while (i < newLine)
            // Steps over the newline character itself, so it is never printed.
            i++
        }
    }

    override fun flush() {
        // Do nothing
    }

    override fun close() {
        // Do nothing
    }

    companion object {


        /**
         * Android log message max length
         */
        private val MAX_LOG_LENGTH = 4000
        /**
         * Android log tag max length
         */
        private val MAX_TAG_LENGTH = 23

        val INSTANCE = LogcatHandler()
    }
}
