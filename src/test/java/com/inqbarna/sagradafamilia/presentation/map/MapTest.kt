/*
 * End-to-end test that goes from a downloaded audio guide to its map, taps a stop's pin, and
 * follows the balloon to that stop's detail and then to the stop's own map. AppHost launches the
 * main activity and waits on blocks that return null until a condition holds. AudioGuideHost
 * downloads and opens the guide, and it finds fragments and views inside the guide's nav host.
 * Each step waits for the view it needs before acting, because fragments and the map image appear
 * asynchronously. After each test, the database singleton is destroyed so the next test starts
 * with a new one.
 */
package com.inqbarna.sagradafamilia.presentation.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideHost
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideHost.fragment
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideHost.views
import com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewFragment
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailFragment
import com.inqbarna.sagradafamilia.utils.PinView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class MapTest {
    @After
    fun destroyDatabaseInstance() {
        AppDatabase.destroyInstance()
    }

    @Test
    fun pinsOfTheGuideOpenABalloonLeadingToTheStop() {
        val main = AppHost.launch()
        AudioGuideHost.download(main)
        val guide = AudioGuideHost.open(main)
        // The map opens once the guide is loaded, as its stops show.
        val overview = AppHost.waitFor {
            // takeIf returns null until more than one title view is shown, so the wait lasts until
            // the stops have filled the overview.
            fragment<AudioGuideOverviewFragment>(guide, R.id.nav_host_fragment_2)?.view?.takeIf { views(it, R.id.title).size > 1 }
        }
        // single() fails the test if the overview shows no map button or more than one.
        views(overview, R.id.map).single().performClick()
        // The wait also requires the fragment's view, because requireView on the next line throws
        // before the view exists.
        val map = AppHost.waitFor { fragment<MapFragment>(guide, R.id.nav_host_fragment_2)?.takeIf { it.view != null } }
        val pins = map.requireView().findViewById<PinView>(R.id.image)
        // The host draws nothing by itself; the map image loads on the first draw.
        AppHost.waitFor {
            // The draw goes into a throwaway bitmap. coerceAtLeast(1) is needed because
            // Bitmap.createBitmap rejects a zero width or height, which the view has before
            // layout.
            pins.draw(Canvas(Bitmap.createBitmap(pins.width.coerceAtLeast(1), pins.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            // The loop keeps drawing until the PinView reports isReady.
            pins.takeIf { it.isReady }
        }
        // The pin of stop 2 ("Nave") stands on its location, 200,150 of the map image.
        val pin = pins.sourceToViewCoord(PointF(200f, 150f))!!
        // Both events use this one instant as their down time and event time, so the tap has zero
        // duration.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // The tap lands 5 pixels above the mapped location, with no meta keys pressed.
            pins.dispatchTouchEvent(MotionEvent.obtain(time, time, it, pin.x, pin.y - 5, 0))
        }
        // Gives the app 600 ms to react to the tap before the balloon's content is read.
        AppHost.idle(600)
        val items = map.balloon.getContentView().findViewById<ViewPager2>(R.id.balloon_list)
        // The first child of a ViewPager2 is its inner RecyclerView. The wait ends when page 0 has
        // been laid out.
        val item = AppHost.waitFor { (items.getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(0) }
        assertEquals("Nave", item.findViewById<TextView>(R.id.title).text)
        item.performClick()
        val stop = AppHost.waitFor { fragment<StopDetailFragment>(guide, R.id.nav_host_fragment_2)?.view }
        assertEquals("Nave", stop.findViewById<TextView>(R.id.title).text)
        // The stop's own map opens too.
        stop.findViewById<View>(R.id.map).performClick()
        // The test passes once a MapFragment with a PinView is shown again, this time opened from
        // the stop.
        AppHost.waitFor { fragment<MapFragment>(guide, R.id.nav_host_fragment_2)?.view?.findViewById<PinView>(R.id.image) }
    }
}
