package com.inqbarna.sagradafamilia.presentation.audioguide

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.MainActivity
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.domain.models.Downloadable
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideFragment
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideViewModel
import java.io.File
import org.robolectric.Robolectric

/** A guide downloaded through the app's own download screen, and the guide's screens opened on it. */
object AudioGuideHost {
    const val BASILICA = 338484

    /**
     * Opens the download screen of guide [id] on [main], downloads the language it chose and waits
     * until every file of that language is in the guides folder.
     */
    fun download(main: MainActivity, id: Int = BASILICA): AudioGuide {
        navHost(main, R.id.nav_host_fragment).navController.navigate(
            R.id.download_audioguide,
            bundleOf("audioguide_id" to id, "ticket_provider" to "clorian", "ticket_event_start_time" to "14/05/2031")
        )
        val screen = AppHost.waitFor {
            fragment<DownloadAudioGuideFragment>(main, R.id.nav_host_fragment)
                ?.takeIf { it.view?.findViewById<View>(R.id.download_button)?.isEnabled == true }
        }
        val guide = ViewModelProvider(screen)[DownloadAudioGuideViewModel::class.java].currentAudioGuideSelected.value!!
        screen.requireView().findViewById<View>(R.id.download_button).performClick()
        AppHost.waitFor(30) { guide.takeIf { guideFiles(main, it).all(File::exists) } }
        return guide
    }

    fun guideFiles(main: FragmentActivity, guide: AudioGuide): List<File> = guide.listOfDownloadables.map {
        File(Downloadable.getLocalPath(Downloadable.getDir(main).path, guide.id, it.filename))
    }

    /** Opens the guide's activity as the Visit tab's card does once the guide is downloaded. */
    fun open(main: MainActivity, id: Int = BASILICA): AudioGuideActivity =
        Robolectric.buildActivity(AudioGuideActivity::class.java, AudioGuideActivity.getIntent(main, id, null, null))
            .setup().get().also { AppHost.idle() }

    fun navHost(activity: FragmentActivity, id: Int) = activity.supportFragmentManager.findFragmentById(id) as NavHostFragment

    inline fun <reified T : Fragment> fragment(activity: FragmentActivity, hostId: Int): T? =
        navHost(activity, hostId).childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** The shown views with [id] under [root], in layout order. */
    fun views(root: View, id: Int): List<View> = when {
        !root.isShown -> emptyList()
        root.id == id -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), id) }
        else -> emptyList()
    }
}
