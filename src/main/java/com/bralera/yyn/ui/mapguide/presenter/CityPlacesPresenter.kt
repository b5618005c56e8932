/*
 * Loads one kind of place for the current city and shows the places both as markers and as a list.
 * requestData cancels any earlier call and asks the subclass for a request near the last known
 * point. On success, show redraws the markers, keeps the places for PlaceAdapter and frames them
 * on the map. Every outcome is reported to the guide screen through sendToGuide. A tap on a marker
 * or a row goes through onMarkerClick to setupPopupWindow, which swaps the marker icons and opens
 * the place's card.
 */
package com.bralera.yyn.ui.mapguide.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.map.MapUtils
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.bralera.yyn.R
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.MapCityPlaces
import com.bralera.yyn.ui.MapDetailActivity
import com.bralera.yyn.ui.mapguide.MapGuideActivity
import retrofit2.Call
import retrofit2.Response

/**
 * A tab of the city map guide: the places of one kind around the user in the city, as markers
 * (the camera frames them) and as the content list; a marker or row opens the place's card, whose
 * button leads the way there.
 */
abstract class CityPlacesPresenter<T : NetResponse>(activity: MapGuideActivity, private val typeName: String,
        private val normalRes: Int, private val selectRes: Int) : MapPresenter2(activity) {

    /**
     * The request in flight, kept so that the next requestData and onDestroy can cancel it.
     */
    private var call: Call<T>? = null
    /**
     * PlaceAdapter reads this at bind time; each successful load replaces it as a whole.
     */
    private var places: List<MapCityPlaces.Place> = emptyList()
    /**
     * The markers of the current places, used to reset icons and to find a row's marker. A place
     * without loc has none here.
     */
    private val markers = ArrayList<Marker>()

    /** The request of this kind's places around the point (null without a fix) of the city. */
    abstract fun request(lat: Double?, lng: Double?, cityId: String?): Call<T>

    /**
     * Pulls the place list out of the response body; a null result or a null list shows an empty
     * tab.
     */
    abstract fun places(resp: T?): MapCityPlaces?

    override fun getTypeName(): String = typeName

    override fun getNormalMarkerRes(): Int = normalRes

    override fun getSelectMarkerRes(): Int = selectRes

    override fun requestData() {
        call?.cancel()
        // The location followed on this screen comes first, then the app-wide fix. With neither,
        // both lat and lng are null.
        val latLng = location ?: LocationManager.INSTANCE.latLng
        val current = request(latLng?.latitude, latLng?.longitude, activity.mCityId)
        call = current
        current.enqueue(object : NetCallback<T>() {
            override fun onSuccessCallback(call: Call<T>, response: Response<T>) {
                // Success reports 1 once the markers are drawn. Failure reports 2 and no network
                // reports 5, and neither of these clears the markers already shown.
                show(places(response.body())?.list.orEmpty())
                sendToGuide(1)
            }

            override fun onFailureCallback(call: Call<T>, response: Response<T>?) {
                sendToGuide(2)
            }

            override fun onHandledNoNetWorkCallback(call: Call<T>, t: Throwable) {
                sendToGuide(5)
            }
        })
    }

    private fun show(list: List<MapCityPlaces.Place>) {
        // clearMarkers removes every marker from the shared MarkerManager and drops the selection.
        // The local list is emptied too, so it never holds removed markers.
        clearMarkers()
        markers.clear()
        places = list
        val points = ArrayList<LatLng>()
        list.forEach { place ->
            place.loc?.let {
                val latLng = toLatLng(it)
                // A null from addMarker leaves the place without a marker, but its point still
                // counts when framing the map.
                mapController().addMarker(latLng, 1f, normalRes, place)?.let { marker -> markers.add(marker) }
                points.add(latLng)
            }
        }
        setAdapter(PlaceAdapter())
        // With no located places, the camera stays where it is.
        if (points.isNotEmpty()) {
            MapUtils.zoomToPoints(activity.mTencentMap, points, false)
        }
    }

    override fun getItemId(marker: Marker?): String = (marker?.tag as? MapCityPlaces.Place)?.id ?: ""

    override fun getMarkerLatLng(marker: Marker?): LatLng =
            (marker?.tag as? MapCityPlaces.Place)?.loc?.let { toLatLng(it) } ?: LatLng(0.0, 0.0)

    /** The selected place's marker grows; the card shows its name and address and the way there. */
    override fun setupPopupWindow(marker: Marker?) {
        val place = marker?.tag as? MapCityPlaces.Place ?: return
        // Every marker goes back to the normal icon first, so only one looks selected.
        markers.forEach { it.setIcon(BitmapDescriptorFactory.fromResource(normalRes)) }
        marker.setIcon(BitmapDescriptorFactory.fromResource(selectRes))
        // The card has no detail listener. Its go button opens MapDetailActivity only for a place
        // that has a loc.
        val window = createInfoWindow(place.name, place.addr, place.pic, null, View.OnClickListener {
            place.loc?.let { MapDetailActivity.startIntent(activity, place.name, place.addr, it.lat, it.lng) }
        })
        window.setShowDetail(false)
        // infoOffset is 160 dp; a place without loc moves the camera to (0, 0).
        moveToMarker(getMarkerLatLng(marker), infoOffset())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the request still in flight after the base class has closed the card.
        call?.cancel()
    }

    private inner class PlaceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_map_guide_place, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val place = places[position]
            holder.itemView.findViewById<TextView>(R.id.map_guide_place_name_tv).text = place.name
            holder.itemView.findViewById<TextView>(R.id.map_guide_place_addr_tv).text =
                    listOfNotNull(place.distance, place.addr).filter { it.isNotEmpty() }.joinToString("  ")
            holder.itemView.setOnClickListener {
                // The content list is hidden first. Only a place with a marker goes on to the same
                // path as a marker tap.
                activity.getContentView().hide()
                // The marker is matched by identity against the place objects that show drew the
                // markers from.
                markers.firstOrNull { it.tag === place }?.let { onMarkerClick(it) }
            }
        }

        override fun getItemCount(): Int = places.size
    }
}
