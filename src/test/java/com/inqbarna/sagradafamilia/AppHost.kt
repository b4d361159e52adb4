package com.inqbarna.sagradafamilia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.local.Passphrase
import com.inqbarna.sagradafamilia.di.PersistenceModule
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import venue.VenueServer

/**
 * The host's part: the venue stub server on this machine, the app started from its launcher as a
 * user starts it, and what its screen shows.
 */
object AppHost {
    val server: VenueServer by lazy {
        VenueServer.start(File("stubs/data"), 0, File("target/venue-documents.json"))
            .also { System.setProperty("venue.backend", it.url) }
    }

    /** Starts SplashActivity (with [link] as the intent's data) and returns the MainActivity it opens. */
    fun launch(link: Uri? = null): MainActivity {
        server
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity::class.java).setData(link)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        val next = waitFor { shadowOf(app).nextStartedActivity }
        splash.pause().stop().destroy()
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle() }
    }

    /** Runs the main looper, giving the background threads time, until [value] is not null. */
    fun <T : Any> waitFor(seconds: Long = 15, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun idle(millis: Long = 300) {
        repeat((millis / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** The windows the screen shows: the activity's, then the sheets and dialogs over it. */
    private fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) +
        ((activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments })
            .mapNotNull { (it as? DialogFragment)?.dialog?.takeIf { dialog -> dialog.isShowing }?.window?.decorView }

    /** The texts the screen shows, top to bottom. */
    fun screenTexts(activity: Activity): List<String> =
        windows(activity).flatMap { texts(it) }.filter { it.isNotBlank() }

    /** The texts [view] shows, top to bottom. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows(activity).forEach { it.draw(canvas) }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The app's own database, opened as the app opens it. */
fun appDatabase(): AppDatabase = RuntimeEnvironment.getApplication().let {
    PersistenceModule.provideAppDatabase(it, Passphrase(PersistenceModule.providesSharedPreferences(it)))
}
