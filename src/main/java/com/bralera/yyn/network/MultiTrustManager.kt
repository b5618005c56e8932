/*
 * Combines trust managers into one X509TrustManager that accepts a chain if any member accepts it.
 * The constructor loads the member list once from the application's key store, and
 * createSslContext builds a TLS context from that list. If loading fails or yields no store, the
 * list stays empty and every check throws.
 */
package com.bralera.yyn.network

import com.bralera.yyn.system.TravelApplication
import debug.log.ErrorLogger
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class MultiTrustManager : X509TrustManager {

    private val trustManagers = ArrayList<X509TrustManager>()
    private val app = TravelApplication.getInstance()

    init {
        loadTrustManagers()
    }

    private fun loadTrustManagers() {
        try {
            val store = SslKeyStores.createKeyStore(app)
            store?.apply {
                val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                tmf.init(this)
                // Only the first manager produced by the factory is kept.
                val manager = tmf.trustManagers[0]
                trustManagers.add(manager as X509TrustManager)
            }
        } catch (e: Exception) {
            ErrorLogger.e(e)
        }

    }

    fun createSslContext(): SSLContext {
        val instance = SSLContext.getInstance("TLS")
        // Null key managers and a null random source leave those choices to the platform defaults.
        // The members are passed directly rather than this combined manager.
        instance.init(null, trustManagers.toTypedArray(), null)
        return instance
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        for (manager in trustManagers) {
            try {
                manager.checkClientTrusted(chain, authType)
                return
            } catch (e: Exception) {
                ErrorLogger.e(e)
            }
        }
        throw CertificateException("None of the TrustManagers trust this certificate chain")
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // Each member's rejection is logged and the next member is tried; the first acceptance
        // returns without error.
        for (manager in trustManagers) {
            try {
                manager.checkServerTrusted(chain, authType)
                return
            } catch (e: Exception) {
                ErrorLogger.e(e)
            }
        }
        throw CertificateException("None of the TrustManagers trust this certificate chain")
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        // Issuers from all members are concatenated, duplicates included.
        val list = ArrayList<X509Certificate>()
        for (manager in trustManagers) {
            for (certificate in manager.acceptedIssuers) {
                list.add(certificate)
            }
        }
        return list.toTypedArray()
    }
}
