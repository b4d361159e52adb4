/*
 * Checks that Robolectric boots the app and reads resources: the app's own name string and a color
 * from a library's resources, whose lookup throws if it is missing.
 */
package com.inqbarna.sagradafamilia

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BootTest {
    @Test
    fun readsAppResource() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Sagrada Família", app.getString(R.string.app_name))

        app.resources.getColor(androidx.cardview.R.color.cardview_dark_background, null)
    }
}
