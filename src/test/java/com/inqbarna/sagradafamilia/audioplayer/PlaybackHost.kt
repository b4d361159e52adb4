package com.inqbarna.sagradafamilia.audioplayer

import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.ISessionManager
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Binder
import android.os.IInterface
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media.MediaBrowserServiceCompat
import com.inqbarna.sagradafamilia.CustomApplication
import com.inqbarna.sagradafamilia.audioplayer.player.AudioService
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * The host's part for playback, what a device's system gives the app and Robolectric does not:
 * the media session service (Robolectric's is an empty proxy: a controller's commands would reach
 * no session), AudioService bound when the app's MediaBrowser asks for it, and the process in the
 * foreground (on a device androidx.startup's provider, which Robolectric doesn't install, starts
 * ProcessLifecycleOwner). ExoPlayer finds no decoder on the host, so it leaves the mp3's track
 * unselected and plays it with no renderer: its own clock moves the position.
 */
object PlaybackHost {
    /** Robolectric's MediaController is a double that talks to no session: the framework's own runs. */
    @Implements(MediaController::class)
    class FrameworkMediaController

    /** Installs the session service and creates AudioService, bound for the app's MediaBrowser. */
    fun start(): ServiceController<AudioService> {
        val app = RuntimeEnvironment.getApplication()
        ReflectionHelpers.setField(app.getSystemService(MediaSessionManager::class.java), "mService",
            stub(ISessionManager::class.java) { name, args ->
                if (name == "createSession") Session(args[0] as String, args[1] as ISessionCallback).session else null
            })
        return Robolectric.buildService(AudioService::class.java).create().also {
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, AudioService::class.java),
                it.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
            )
        }
    }

    /** The process comes to the foreground or leaves it; leaving, the app's manager stops observing (later tests reuse the process). */
    fun foreground(on: Boolean) {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState =
            if (on) Lifecycle.State.STARTED else Lifecycle.State.CREATED
        if (!on) {
            ProcessLifecycleOwner.get().lifecycle.removeObserver((RuntimeEnvironment.getApplication() as CustomApplication).audioGuideAudioManager)
        }
    }

    /** One session as the system keeps it: its state for the controllers, their commands for it. */
    private class Session(packageName: String, callback: ISessionCallback) {
        var metadata: MediaMetadata? = null
        var state: PlaybackState? = null
        val listeners = mutableListOf<ISessionControllerCallback>()
        val controller = stub(ISessionController::class.java) { name, args ->
            when (name) {
                "getMetadata" -> metadata
                "getPlaybackState" -> state
                "getPackageName" -> packageName
                "registerCallback" -> listeners.add(args[1] as ISessionControllerCallback)
                "unregisterCallback" -> listeners.remove(args[0])
                // play(pkg), seekTo(pkg, pos)… reach the session as onPlay(pkg, pid, uid), onSeekTo(pkg, pid, uid, pos)…
                else -> ISessionCallback::class.java.methods
                    .firstOrNull { it.name == "on" + name.replaceFirstChar(Char::uppercase) && it.parameterCount == args.size + 2 }
                    ?.invoke(callback, args[0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
            }
        }
        val session = stub(ISession::class.java) { name, args ->
            when (name) {
                "getController" -> controller
                "setMetadata" -> (args[0] as MediaMetadata?).also { metadata = it }.let { m -> listeners.forEach { it.onMetadataChanged(m) } }
                "setPlaybackState" -> (args[0] as PlaybackState?).also { state = it }.let { s -> listeners.forEach { it.onPlaybackStateChanged(s) } }
                "destroySession" -> listeners.forEach { it.onSessionDestroyed() }
                else -> null
            }
        }
    }

    /** A local binder for [type] whose calls [answer] takes (zero, false or null where it gives nothing). */
    private fun <T : IInterface> stub(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T {
        val binder = Binder()
        val proxy = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, a ->
            val args = a ?: emptyArray()
            when (method.name) {
                "asBinder" -> binder
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args[0]
                "toString" -> type.simpleName
                else -> answer(method.name, args).takeIf { method.returnType != Void.TYPE && it != Unit }
                    ?: when (method.returnType) {
                        java.lang.Boolean.TYPE -> false
                        java.lang.Integer.TYPE -> 0
                        java.lang.Long.TYPE -> 0L
                        java.lang.Float.TYPE -> 0f
                        else -> null
                    }
            }
        })
        binder.attachInterface(proxy, type.name)
        return proxy
    }
}
