/*
 * Keeps a random 128-byte passphrase stable across runs. The passphrase is encrypted with an AES
 * key held in the Android Keystore, and the ciphertext is stored in SharedPreferences together
 * with its Base64 IV. getPassphrase returns the field when it is set; otherwise it decrypts the
 * stored pair, or creates, encrypts and stores a new passphrase. encrypt and decryptData both get
 * their key through getSecretKey, which creates the key under a fixed alias on first use.
 */
package com.inqbarna.sagradafamilia.data.local

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.inject.Inject

/**
 * Class responsible for encrypting and decrypting data.
 * The method to obtain the passphrase handles both obtaining the generated key and generating it if it's
 * the first time the method is called.
 *
 */
class Passphrase @Inject constructor(private val sharedPreferences: SharedPreferences) {

    private var passphrase: ByteArray? = null

    fun getPassphrase(): ByteArray {
        if (passphrase != null) {
            return passphrase!!
        } else {
            return if (sharedPreferences.contains(DB_KEY) && sharedPreferences.contains(IV_KEY)) {
                // The ciphertext was saved as an ISO-8859-1 string, which maps each byte to one
                // char, so toByteArray gives back the exact bytes that encrypt produced.
                val data = sharedPreferences.getString(DB_KEY, null)!!.toByteArray(CHARSET)
                val iv = Base64.decode(sharedPreferences.getString(IV_KEY, null), Base64.DEFAULT)
                decryptData(data, iv)
            } else {
                //first call, create new random passphrase
                passphrase = ByteArray(128).also { SecureRandom().nextBytes(it) }

                // encrypt also writes the IV under IV_KEY, so both keys exist after this branch.
                // The 128 bytes are a multiple of the 16-byte AES block, which NoPadding requires.
                val encryptedData = encrypt(passphrase!!)
                sharedPreferences.edit().putString(DB_KEY, encryptedData.toString(CHARSET)).apply()
                passphrase!!
            }
        }
    }

    private fun encrypt(byteArray: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
        // init gives the cipher a fresh IV on each call. It replaces the stored one, because
        // decryptData needs this exact IV to reverse the ciphertext.
        sharedPreferences.edit().remove(IV_KEY).apply()
        sharedPreferences.edit()
            .putString(IV_KEY, Base64.encodeToString(cipher.iv, Base64.DEFAULT)).apply()
        return cipher.doFinal(byteArray)
    }

    fun decryptData(encryptedData: ByteArray, encryptionIv: ByteArray): ByteArray {
        // Locks on this instance, so concurrent decrypts on the same object run one at a time.
        synchronized(this) {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val spec = IvParameterSpec(encryptionIv)
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec)
            return cipher.doFinal(encryptedData)
        }
    }

    private fun getSecretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)
        // The key is reused once it exists. Otherwise it is generated inside the keystore, limited
        // to CBC with no padding to match TRANSFORMATION.
        return if (keyStore.containsAlias(ALIAS)) {
            val existingKey = keyStore.getEntry(ALIAS, null) as KeyStore.SecretKeyEntry
            existingKey.secretKey
        } else {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build()
            )
            keyGenerator.generateKey()
        }
    }

    companion object {

        private const val ALIAS = "dbkey_keystore"
        private const val DB_KEY = "dbkey"
        private const val IV_KEY = "ivkey"
        private const val TRANSFORMATION = "AES/CBC/NoPadding"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        /**
         * ISO-8859-1 maps every byte value from 0 to 255 to exactly one char, so arbitrary
         * ciphertext survives the String round trip.
         */
        private val CHARSET = Charsets.ISO_8859_1
    }
}
