/*
 * Builds an OkHttp certificate pinner from the keys in a string-array resource. Every key is
 * pinned for each of three wildcard host patterns, so a connection to a matching host succeeds
 * only if its chain presents one of those keys.
 */
package unnamed

import android.content.Context

import com.gartator.liquid.R

import javax.inject.Provider

import okhttp3.CertificatePinner

class CertificatePinnerProvider(val module: Module,
                                val contextProvider: Provider<Context>) : Provider<CertificatePinner> {

    override fun get(): CertificatePinner {
        val ctx = contextProvider.get()

        // Each entry must be in the hash-prefixed form OkHttp accepts, or add throws
        // IllegalArgumentException.
        val allCerts = ctx.resources.getStringArray(R.array.api_public_keys)
        val builder = CertificatePinner.Builder()

        for (cert in allCerts) {
            builder.add("*.host-one.example", cert)
        }
        for (cert in allCerts) {
            builder.add("*.host-two.example", cert)
        }
        for (cert in allCerts) {
            builder.add("*.host-three.example", cert)
        }

        return builder.build()
    }
}
