package com.inqbarna.sagradafamilia

import java.security.Security
import keystore.AndroidKeyStoreProvider
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric with the device's "AndroidKeyStore" stood in, installed before the app starts.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        Security.addProvider(AndroidKeyStoreProvider())
    }
}
