/*
 * Replaces the process-wide HttpsURLConnection defaults with a hostname verifier and a TLS socket
 * factory that both hand their checks to the platform's own. The verifier calls the platform
 * default verifier captured when the companion loads, and the socket factory's single trust
 * manager passes every certificate check to the default X509 trust manager. Any failure while
 * building either is rethrown as HttpClientException.
 */
package com.seltazo.library.http

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

abstract class SslConfig {

	companion object {

		private val trustedHosts = HashSet<String>()
		
		private var dateFormat: SimpleDateFormat? = null

		/**
		 * Captured before installTrustAll replaces the global default, so verifyAnyHost reaches
		 * the platform verifier and does not end up calling itself.
		 */
		private val defaultHostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
		
		init {
            trustedHosts.add("203.0.113.12")
            dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)
		}
		
		private class TrustAllManager : X509TrustManager {

			private val delegate: X509TrustManager = defaultTrustManager()

			override fun checkClientTrusted(cert: Array<X509Certificate>, type: String) {
				delegate.checkClientTrusted(cert, type)
			}
			
			override fun checkServerTrusted(cert: Array<X509Certificate>, type: String) {
				delegate.checkServerTrusted(cert, type)
			}

			override fun getAcceptedIssuers() : Array<X509Certificate> {
				return delegate.acceptedIssuers
			}
		}

		/**
		 * A null KeyStore makes the factory use the system default trust store; first() throws
		 * when no X509 manager is produced, and installTrustAll wraps that.
		 */
		private fun defaultTrustManager(): X509TrustManager {
			val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
			tmf.init(null as KeyStore?)
			return tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
		}
		
		private fun verifyAnyHost(host: String, session: SSLSession): Boolean {
			return defaultHostnameVerifier.verify(host, session)
		}
		
		/**
		 * Applies:
		 *
		 * * HTTPS cert validation with the platform defaults by installing global:
		 *   * HttpsURLConnection.setDefaultHostnameVerifier()
		 *   * HttpsURLConnection.setDefaultSSLSocketFactory()
		 */
		@Throws(HttpClientException::class)
		fun installTrustAll() {

			try {

				// install customized host name verifier
                HttpsURLConnection.setDefaultHostnameVerifier { host, session -> verifyAnyHost(host, session) }

				// install customized trust manager
				val factory = SSLContext.getInstance("TLS")
				// Null key managers mean the context offers no client certificate.
				factory.init(null, arrayOf<X509TrustManager>(TrustAllManager()), SecureRandom())

				// Only connections created after this call pick up the new factory.
				HttpsURLConnection.setDefaultSSLSocketFactory(
					factory.socketFactory)
			}

			catch (cause: Throwable) {
				throw HttpClientException.wrap(cause)
			}

		}
		
	}
	
}
