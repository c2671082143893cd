/*
 * Keys are logger names: OkHttp's package name plus the fully qualified names of three of its
 * classes.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.http2.Http2

/**
 * Logcat tags for the OkHttp loggers that LogcatHandler publishes.
 */
object AndroidLog {
    val knownLoggers: Map<String, String> = LinkedHashMap<String, String>().apply {
        // Skipped when the package is null; the LinkedHashMap keeps insertion order, so this entry
        // comes first.
        OkHttpClient::class.java.`package`?.name?.let { put(it, "OkHttp") }
        put(OkHttpClient::class.java.name, "okhttp.OkHttpClient")
        put(Http2::class.java.name, "okhttp.Http2")
        put(TaskRunner::class.java.name, "okhttp.TaskRunner")
    }
}
