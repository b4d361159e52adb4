/*
 * Hosts the audio guide screen: it lays content out behind the system bars and binds the layout.
 * It starts a nested navigation graph with the launching intent's extras as arguments, then runs
 * navigation commands against that graph. Commands emitted to the injected dispatcher arrive
 * through a LiveEvent tied to this activity and run on the controller of nav_host_fragment_2.
 * Failures are logged to Crashlytics rather than thrown. getIntent builds the extras that the
 * graph's start destination receives.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ActivityAudioguideBinding
import com.inqbarna.sagradafamilia.utils.dateFormatForAnalytics
import com.zhuinden.eventemitter.EventSource
import com.zhuinden.liveevent.LiveEvent
import dagger.hilt.android.AndroidEntryPoint
import java.time.ZonedDateTime
import javax.inject.Inject

@AndroidEntryPoint
class AudioGuideActivity : Hilt_AudioGuideActivity(R.layout.activity_audioguide) {

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    /**
     * Binds the first child of the content frame, which is the view inflated from the layout id
     * given to the superclass constructor, so it must not be read before super.onCreate; otherwise
     * checkNotNull throws with the message below.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAudioguideBinding.bind( checkNotNull(findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) {
            "Call setContentView or Use Activity's secondary constructor passing layout res id."
        } )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // OR-ing keeps any flags already set while letting the layout extend under the status and
        // navigation bars.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        setContentView(binding.root)

        setup()
    }

    private fun setup() {
        // Give the bottom player a lifecycle owner in its view tree
        this.binding.bottomPlayer.setViewTreeLifecycleOwner(this)

        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_2)
                as NavHostFragment).navController
        // The intent extras become the start destination's arguments, so the keys written by
        // getIntent arrive there unchanged.
        navController.setGraph(R.navigation.nav_graph_audioguide, intent.extras)

        // Commands are observed with this activity as the lifecycle owner, and each one gets the
        // controller and this activity.
        LiveEvent(navigationDispatcher.navigationCommands, this, EventSource.EventObserver { command ->
            try{
                // The controller is looked up on every command; if none is found, the
                // IllegalStateException is caught by the outer handler and logged.
                val audioGuideNavController = Navigation.findNavController(this, R.id.nav_host_fragment_2)
                try{

                    FirebaseCrashlytics.getInstance().log(audioGuideNavController.currentBackStackEntry?.destination.toString())

                    command.invoke(audioGuideNavController, this)

                } catch (ex: Exception) {
                    // Any exception thrown by the command itself is swallowed here, after
                    // recording the back stack entries visible at that moment.
                    FirebaseCrashlytics.getInstance().log("Couldn't navigate. Current visible entries are: ${audioGuideNavController.visibleEntries.value.joinToString()}")
                }
            }catch (ex: IllegalStateException) {
                FirebaseCrashlytics.getInstance().log("Couldn't find navController on this view")
            }
        })
    }

    companion object {

        /**
         * Null inputs still produce extras: a null provider becomes "clorian", and a null start
         * time becomes the literal "dd/mm/yyyy" instead of a formatted date.
         */
        fun getIntent(context: Context, id: Int, ticketProvider: String?, ticketEventStartTime: ZonedDateTime?): Intent {
            return Intent(context, AudioGuideActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "audioguideId" to id,
                        "ticket_provider" to (ticketProvider ?: "clorian"),
                        "ticket_event_start_time" to (ticketEventStartTime?.format(dateFormatForAnalytics) ?: "dd/mm/yyyy")
                    )
                )
            }
        }
    }

}
