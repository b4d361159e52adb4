/*
 * Shows a zoomable map image with pins for audioguide stops and opens a pin's stops in a popup
 * list. The fragment arguments "audioguide", "stop" and "mapVersion" select what is shown. A
 * downloaded map file is used if there is one, else a bundled image for the current language. Stop
 * fields are filled by getMapAndType before the lazy pin list is first read, so that call must
 * come first in onViewCreated. Tapping a pin fills a ViewPager2 inside a Balloon, a stop in that
 * list may navigate to its detail screen, and each map view posts one analytics event by map type.
 */
package com.inqbarna.sagradafamilia.presentation.map

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.viewpager2.widget.ViewPager2
import com.davemorrissey.labs.subscaleview.ImageSource
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils
import com.inqbarna.sagradafamilia.core.lifecycleAwareLazy
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.FragmentMapBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.domain.models.MapVersion
import com.inqbarna.sagradafamilia.domain.models.Stop
import com.inqbarna.sagradafamilia.presentation.map.items.PointItem
import com.inqbarna.sagradafamilia.presentation.map.models.StopPoint
import com.inqbarna.sagradafamilia.utils.OnPinClickListener
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class MapFragment: Hilt_MapFragment(R.layout.fragment_map), OnPinClickListener {

    companion object {
        const val MAP = "map"
    }

    private val binding by viewBinding(FragmentMapBinding::bind)
    private val adapter = BasicAdapter()
    private var stop: Stop? = null
    private var audioguide: AudioGuide? = null

    /**
     * TOUR takes priority over STOP, and GENERAL means neither argument was given.
     */
    enum class MapType { GENERAL, TOUR, STOP }

    @Inject lateinit var navigationDispatcher: NavigationDispatcher
    @Inject lateinit var analyticUseCase: PostAnalyticUseCase

    /**
     * Built once on first access from whichever of audioguide or stop was set. A tour gives only
     * its stops with coordinates, a single stop gives a one-element list, and neither gives an
     * empty list.
     */
    private val points : MutableList<StopPoint> by lazy {
        (audioguide?.stops?.filter { it.coordinates != null } ?: listOfNotNull(stop)).map {
            StopPoint(it, requireContext())
        }.toMutableList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val (file, type) = getMapAndType()

        // Without a "mapVersion" argument the bundled map falls back to V1.
        val mapVersion = arguments?.getParcelable<MapVersion>("mapVersion") ?: MapVersion.V1
        // Prefer the downloaded map image; fall back to the bundled map for the current language
        binding.image.setImage(
            file?.let { ImageSource.uri(Uri.fromFile(it)) }
                ?: ImageSource.resource(mapVersion.getMapResIdByLocaleLanguage())
        )

        // First read of the lazy points list, which is why getMapAndType has to run above.
        binding.image.addCategories(points)
        binding.image.setOnPinClickListener(this)

        track(type)
    }

    /**
     * Stores the arguments into fields and then derives the map file and type from them. The
     * audioguide's map image wins over the stop's, so with both present a tour map is shown and
     * the type is TOUR.
     */
    private fun getMapAndType(): Pair<File?, MapType> {
        audioguide = arguments?.getParcelable("audioguide")
        stop = arguments?.getParcelable("stop")
        val file = audioguide?.mapImage?.getLocalFile(requireContext())
            ?: stop?.mapImage?.getLocalFile(requireContext())
        val type = when {
            (audioguide != null) -> MapType.TOUR
            (stop != null) -> MapType.STOP
            else -> MapType.GENERAL
        }

        return file to type
    }

    /**
     * One pin can hold several stops. The popup is anchored at the first stop's position in view
     * coordinates, and each item is told the total count.
     */
    override fun onPinClick(stopPoints: List<StopPoint>) {
        val groupRecycler = balloon.getContentView().findViewById<ViewPager2>(R.id.balloon_list)
        stopPoints.run {
            val pinPos = this.first().getCoordinatesRelativeToView(binding.image)!!
            adapter.update(map {
                PointItem(it, size, this@MapFragment::onStopClicked)
            })
            with(RecyclerUtils) {
                groupRecycler.setup(adapter = adapter)
            }
            balloon.show(
                binding.image,
                pinPos.x.toInt(),
                pinPos.y.toInt()
            )
        }
    }

    /**
     * Pops the map inclusively, then opens the stop detail. This only happens when the map holds
     * more than one point, so on a single-stop map (points.size 1) a tap does nothing.
     */
    private fun onStopClicked(stop: Stop) {
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.map_fragment, true, false).build()

        if(points.size > 1) {
            navigationDispatcher.emit {
                navigate(
                    R.id.stop_detail,
                    bundleOf("stop" to stop),
                    navOptions
                )
            }
        }
    }

    /**
     * Built on first use with the view lifecycle owner, so the balloon is tied to the current
     * view. It is first used from pin taps, after the view exists.
     */
    val balloon by lifecycleAwareLazy {
        Balloon.Builder(requireContext())
            .setLayout(R.layout.balloon_point)
            .setIsVisibleArrow(false)
            .setWidthRatio(.55f)
            .setCornerRadius(0f)
            .setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            .setBalloonAnimation(BalloonAnimation.CIRCULAR)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
    }

    /**
     * The non-null assertions hold because getMapAndType picks TOUR only when audioguide is set
     * and STOP only when stop is set. A general map posts nothing.
     */
    private fun track(type: MapType) {
        when(type) {
            MapType.TOUR -> {
                audioguide!!.run {
                    analyticUseCase.post(Analytic.Event(
                        key = "view_tour_map",
                        extras = *arrayOf(
                            "tour_id" to id.toString(),
                            "language" to lang
                        )
                    ))
                }
            }
            MapType.STOP -> {
                stop!!.run {
                    analyticUseCase.post(Analytic.Event(
                        key = "view_stop_map",
                        extras = *arrayOf(
                            "tour_id" to audioGuideID.toString(),
                            "language" to lang,
                            "stop_id" to id.toString(),
                            "code" to code
                        )
                    ))
                }
            }
            else -> Unit
        }
    }
}
