/*
 * Wraps a JVM HttpsURLConnection and forwards every request and response call to it, with one
 * exception: setChunkedStreamingMode only records the length. The mode reaches the wrapped
 * connection only when getOutputStream is called, which is when a body is actually written.
 * install registers a process-wide https URLStreamHandlerFactory that opens each URL on the JVM's
 * own handler and wraps the connection only for hosts in the set.
 */
package com.zalderia.testing

import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.security.cert.Certificate
import javax.net.ssl.HttpsURLConnection

/**
 * Stand-in for Android's own HttpURLConnection where the JVM's differs: on Android a chunked
 * streaming mode only shapes a request body, while the JVM's connection then insists on writing
 * one, so the Facebook SDK's Graph GET requests fail here before they are sent. For Facebook's
 * Graph host the JVM's connection is wrapped to behave as Android's; every other URL is the JVM's
 * own. Installed once per JVM by AppTestSupport, for every test and the start command.
 */
class AndroidHttpsConnection private constructor(private val jvm: HttpsURLConnection) : HttpsURLConnection(jvm.url) {
    /**
     * -1 means no chunked mode was asked for; 0 or more is the chunk length to pass on.
     */
    private var chunk = -1

    override fun setChunkedStreamingMode(chunklen: Int) { chunk = chunklen }
    /**
     * A request without a body never calls getOutputStream, so the wrapped connection never enters
     * chunked mode and never expects a body.
     */
    override fun getOutputStream(): OutputStream = jvm.apply { if (chunk >= 0) setChunkedStreamingMode(chunk) }.outputStream
    override fun setDoOutput(dooutput: Boolean) { jvm.doOutput = dooutput }
    override fun setRequestMethod(method: String) { jvm.requestMethod = method }
    override fun getRequestMethod(): String = jvm.requestMethod
    override fun setRequestProperty(key: String, value: String?) = jvm.setRequestProperty(key, value)
    override fun addRequestProperty(key: String, value: String?) = jvm.addRequestProperty(key, value)
    override fun getRequestProperty(key: String): String? = jvm.getRequestProperty(key)
    override fun setConnectTimeout(timeout: Int) { jvm.connectTimeout = timeout }
    override fun setReadTimeout(timeout: Int) { jvm.readTimeout = timeout }
    override fun connect() = jvm.connect()
    override fun disconnect() = jvm.disconnect()
    override fun usingProxy() = jvm.usingProxy()
    override fun getResponseCode() = jvm.responseCode
    override fun getResponseMessage(): String? = jvm.responseMessage
    override fun getInputStream(): InputStream = jvm.inputStream
    override fun getErrorStream(): InputStream? = jvm.errorStream
    override fun getHeaderField(name: String?): String? = jvm.getHeaderField(name)
    override fun getHeaderField(n: Int): String? = jvm.getHeaderField(n)
    override fun getHeaderFieldKey(n: Int): String? = jvm.getHeaderFieldKey(n)
    override fun getHeaderFields(): Map<String?, List<String>> = jvm.headerFields
    override fun getContentType(): String? = jvm.contentType
    override fun getCipherSuite(): String = jvm.cipherSuite
    override fun getLocalCertificates(): Array<Certificate>? = jvm.localCertificates
    override fun getServerCertificates(): Array<Certificate> = jvm.serverCertificates

    companion object {
        private const val INSTALLED = "zalderia.android.https"
        private val hosts = setOf("graph.facebook.com")

        fun install() {
            // setURLStreamHandlerFactory throws if it is called a second time in one JVM. The lock
            // on the constant string together with the system property check makes every later
            // install call return without doing anything.
            synchronized(INSTALLED) {
                if (System.getProperty(INSTALLED) != null) return
                // A URL made before the factory keeps the JVM's https handler; URLs made on it share it.
                val jvmBase = URL("https://localhost/")
                URL.setURLStreamHandlerFactory { protocol ->
                    if (protocol != "https") null else object : URLStreamHandler() {
                        override fun getDefaultPort() = 443
                        override fun openConnection(u: URL): URLConnection {
                            // Resolving against jvmBase gives the new URL jvmBase's handler, so
                            // the JVM's own https code opens it. Without this, the call would go
                            // back into this factory again.
                            val jvm = URL(jvmBase, u.toExternalForm()).openConnection() as HttpsURLConnection
                            return if (u.host in hosts) AndroidHttpsConnection(jvm) else jvm
                        }
                    }
                }
                System.setProperty(INSTALLED, "yes")
            }
        }
    }
}
