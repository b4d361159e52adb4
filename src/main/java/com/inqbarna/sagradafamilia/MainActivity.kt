/*
 * Hosts the app's main screen: a bottom navigation bar tied to a navigation host, a bottom player
 * and the ticket search UI. onCreate binds the layout and registers the notification-permission
 * launcher, then calls setup. setup restores the last handled link, connects tab and navigation
 * commands to the views, renders ticket search state and starts a ticket lookup from the launch
 * link. A repeated link is not searched again; instead the initial information screen may be
 * shown. Notification extras in the launching intent become analytics events.
 */
package com.inqbarna.sagradafamilia

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.navigation.log
import com.inqbarna.sagradafamilia.core.tabs.InitialTabDelegate
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher
import com.inqbarna.sagradafamilia.databinding.ActivityMainBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.ShareDelegate
import com.inqbarna.sagradafamilia.domain.TicketFinderDelegate
import com.inqbarna.sagradafamilia.domain.TicketRepository
import com.inqbarna.sagradafamilia.notifications.NotificationScheduler
import com.zhuinden.liveevent.LiveEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(R.layout.activity_main) {

    @Inject
    lateinit var initialTabDelegate: InitialTabDelegate

    @Inject
    lateinit var tabDispatcher: TabDispatcher

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    @Inject
    lateinit var ticketFinderDelegate: TicketFinderDelegate

    @Inject
    lateinit var ticketRepository: TicketRepository

    @Inject
    lateinit var shareDelegate: ShareDelegate

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var analyticUseCase: PostAnalyticUseCase

    @Inject
    lateinit var notificationScheduler: NotificationScheduler

    // Binds to the first child of the content view, set by the layout passed to the constructor
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if read before super.onCreate has inflated the layout given to the constructor,
        // which leaves content empty.
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalStateException("Call setContentView or Use Activity's secondary constructor passing layout res id.")
        ActivityMainBinding.bind(root)
    }

    /**
     * Must be assigned before setup runs, because setup's ticket-state collector passes it to
     * onStateChange, and reading it earlier would throw.
     */
    private lateinit var launcher: ActivityResultLauncher<String>
    /**
     * The last Uri handed to the ticket search. It survives recreation through onSaveInstanceState
     * and is restored at the start of setup.
     */
    private var lastHandledLink: Uri? = null
    /**
     * Set only on a fresh launch with no intent data; lookForTickets waits for it before showing
     * the initial information screen.
     */
    private var initialTab: Job? = null
    private lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = getPreferences(Context.MODE_PRIVATE)
        // Lets content draw behind the system bars while keeping insets stable.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setContentView(binding.root)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        binding.bottomNavView.setupWithNavController(navHost.navController)

        launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Timber.d("POST_NOTIFICATION PERMISSION GRANTED: $isGranted")
            // Runs whether or not the permission was granted.
            ticketFinderDelegate.changeStateToLinked()
        }

        setup(savedInstanceState)

        // Collected only while at least STARTED; the values are discarded, so collection matters
        // only for the work done upstream in the flow.
        lifecycleScope.launch {
            shareDelegate
                .updateTicketsInfo
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect()
        }

        trackIfNotificationClickedOn(intent)
    }

    private fun trackIfNotificationClickedOn(intent: Intent?) {
        // The title extra is compared with localized strings. A title equal to
        // notification_donate_title posts reminder_open with reminder_donate. A null or unmatched
        // title posts nothing.
        val notificationTitle = intent?.extras?.getString("title")
        when (notificationTitle) {
            getString(R.string.notification_visit_reminder_title) -> trackNotificationEvent("reminder_visit")
            getString(R.string.notification_closing_soon_title) -> trackNotificationEvent("reminder_closing_soon")
            getString(R.string.notification_closing_now_title) -> trackNotificationEvent("reminder_closing_now")
            getString(R.string.notification_donate_title) -> trackNotificationEvent("reminder_donate")
            getString(R.string.notification_audioguide_reminder_title) -> trackNotificationEvent("reminder_audioguide")
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshed on every start, so values fetched in the background are picked up when the
        // activity returns.
        RemoteConfig.CurrentValues.updateValues(remoteConfig)
        notificationScheduler.checkConditions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("lastHandledLink", lastHandledLink)
    }

    private fun setup(savedInstanceState: Bundle?) {
        // Restored first so that the lookup at the end of setup compares against the link handled
        // before recreation.
        lastHandledLink = savedInstanceState?.getParcelable("lastHandledLink")
        // A null tint keeps the menu icons' own colours.
        binding.bottomNavView.itemIconTintList = null
        binding.bottomPlayer.setViewTreeLifecycleOwner(this)

        LiveEvent(tabDispatcher.tabCommands, this) { command ->
            command(binding.bottomNavView, this@MainActivity)
        }

        // Skipped after recreation and for deep-link launches, so the initial-tab decision doesn't
        // override the current screen or the linked flow.
        if (savedInstanceState == null && intent.data == null) {
            initialTab = lifecycleScope.launch {
                initialTabDelegate.decideInitialTab()
            }
        }

        // The inner catch handles failures of the command itself and logs the back stack. The
        // outer catch is therefore reached only when no controller is found.
        LiveEvent(navigationDispatcher.navigationCommands, this) { command ->
            try {
                val navController = Navigation.findNavController(this@MainActivity, R.id.nav_host_fragment)
                try {
                    command(navController, this@MainActivity)
                    FirebaseCrashlytics.getInstance().log("Current visible entries are: ${navController.visibleEntries.value.joinToString { it.destination.log() }}")
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log("Couldn't navigate. Current visible entries are: ${navController.visibleEntries.value.joinToString { it.destination.log() }}")
                }
            } catch (e: IllegalStateException) {
                // Fallo al encontrar navController porque no hay ninguno en esta vista en concreto, podemos ignorarlo seguramente
                FirebaseCrashlytics.getInstance().log("Couldn't find navController on this view")
            }
        }

        // Each emitted state re-renders the ticket UI. Because it is launched in lifecycleScope,
        // collection continues until the activity is destroyed, not only while it is started.
        ticketFinderDelegate.searchTicketsStateFlow
            .onEach { state ->
                ticketFinderDelegate.onStateChange(
                    binding = binding,
                    searchTicketState = state,
                    launcher = launcher
                )
            }
            .launchIn(lifecycleScope)



        // A resolved link is searched directly. The other callback passes no link, so
        // lookForTickets falls back to intent.data.
        lookForTicketsWithDynamicLinksListener(this, intent, onSuccess = { lookForTickets(it) }) {
            lookForTickets()
        }
    }

    /**
     * Example: on first launch with link A and lastHandledLink null, A is stored and searched.
     * After rotation, A is restored and equals the intent data, so the else branch runs. With no
     * link and no stored link, null equals null, which also takes the else branch. If reservations
     * emit nothing, firstOrNull gives null, which counts as not empty.
     */
    private fun lookForTickets(link: Uri? = null) {
        // A link equal to the last handled one only shows the initial information,
        // and only if there aren't any tickets
        if (link ?: intent.data != lastHandledLink) {
            lastHandledLink = link ?: intent.data
            ticketFinderDelegate.lookForTickets(link ?: intent.data)
        } else {
            lifecycleScope.launch {
                // Selecting the initial tab pops whatever is shown above it, so that comes first.
                initialTab?.join()
                if (ticketRepository.reservations.firstOrNull()?.isEmpty() == true) {
                    navigationDispatcher.emit { navigate(R.id.show_initial_information) }
                }
            }
        }
    }
    /**
     * Every notification open is posted as the same event, told apart by reminder_id.
     */
    private fun trackNotificationEvent(reminderId: String) {
        analyticUseCase.post(Analytic.Event("reminder_open", "reminder_id" to reminderId))
    }

    companion object {
        /**
         * Builds an explicit intent to this activity that carries over the source intent's data
         * and extras, including the title extra read by trackIfNotificationClickedOn.
         */
        fun getIntent(context: Context, intent: Intent): Intent {
            return Intent(context, MainActivity::class.java).apply {
                data = intent.data
                intent.extras?.apply { putExtras(this) }
            }
        }
    }
}
