// Stand-in for the device's "AndroidKeyStore" JCA provider, which a plain JVM lacks: a KeyStore
// that keeps secret keys in memory for the process, and an AES KeyGenerator that takes a
// KeyGenParameterSpec and stores the new key under its alias. The test runner installs it.
package keystore

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "In-memory stand-in for AndroidKeyStore") {
    init {
        put("KeyStore.AndroidKeyStore", KeyStoreStandIn::class.java.name)
        put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
    }

    companion object {
        /**
         * Keys live only in this map for the life of the process, so each run starts with none;
         * Android's keystore keeps them across restarts.
         */
        internal val keys: MutableMap<String, SecretKey> = Collections.synchronizedMap(mutableMapOf())
    }
}

class KeyStoreStandIn : KeyStoreSpi() {
    private val keys get() = AndroidKeyStoreProvider.keys

    override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    override fun engineContainsAlias(alias: String) = alias in keys
    override fun engineIsKeyEntry(alias: String) = alias in keys
    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?) =
        keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        keys[alias] = key as SecretKey
    }
    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
    override fun engineSize() = keys.size
    override fun engineGetCreationDate(alias: String): Date? = null
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
        throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
}

class AesKeyGenerator : KeyGeneratorSpi() {
    private var alias: String? = null

    /** The spec is android.security.keystore.KeyGenParameterSpec, read by reflection. */
    override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
        alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
    }
    override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
    override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")

    override fun engineGenerateKey(): SecretKey {
        // Only the alias comes from the spec: size, purposes, modes and paddings are ignored, and
        // getEncoded returns this key's bytes, whereas Android keystore keys keep theirs out of
        // reach.
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        AndroidKeyStoreProvider.keys[checkNotNull(alias)] = key
        return key
    }
}
