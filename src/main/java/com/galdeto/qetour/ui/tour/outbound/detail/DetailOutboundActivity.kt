/*
 * Shows the cities of one country, passed in the launching intent, as a vertical list, and opens a
 * sub-detail screen for a tapped city. setupView reads the TourDataModel extra, titles the screen
 * with its countryTH, builds the adapter and RecyclerView, then fills the adapter straight from
 * the country's city list. onDestroy hands teardown to the interactor before the superclass.
 */
package com.galdeto.qetour.ui.tour.outbound.detail

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.ui.tour.model.CityDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel
import com.galdeto.qetour.ui.tour.outbound.detail.adapter.OutboundDetailAdapter
import com.galdeto.qetour.ui.tour.outbound.detail.subdetail.SubDetailOutboundActivity

import kotlinx.android.synthetic.main.activity_tour_abroad_detail.*

class DetailOutboundActivity : AbstractActivity() {

    companion object {
        /**
         * Intent key for the Parcelable TourDataModel; the screen needs it, since setupView
         * dereferences the country with !!.
         */
        const val EXTRA_COUNTRY = "extra_country"
    }

    private var interactor: DetailOutboundInteractor? = null
    private var router: DetailOutboundRouter? = null

    private var country: TourDataModel? = null

    private lateinit var adapter: OutboundDetailAdapter

    override fun setLayoutView(): Int = R.layout.activity_tour_abroad_detail

    override fun setupView() {

        getCountryFromIntentExtra()
        showActionBarTitleWithBack()
        title = country!!.countryTH

        showProgress()

        getCountryFromIntentExtra()
        // Must run before setDetailCity, which writes to the lateinit adapter and would otherwise
        // throw UninitializedPropertyAccessException.
        setAdapterDetailAbroad()
        setDetailAbroad()

        setDetailCity()
    }

    private fun getCountryFromIntentExtra() {
        // Leaves country unchanged when the intent or the extra is missing.
        if (intent != null) {
            val extraCountry = intent.getParcelableExtra<TourDataModel?>(EXTRA_COUNTRY)
            if (extraCountry != null) {
                country = extraCountry
            }
        }
    }

    private fun setDetailCity() {
        hideProgress()

        // A null country or city list reaches the adapter as null.
        val detailAbroad = country?.city

        adapter.detailAbroad = detailAbroad
        adapter.notifyDataSetChanged()
    }



    private fun setAdapterDetailAbroad() {
        adapter = OutboundDetailAdapter(this)
        adapter.setOnItemClickListener(onItemClickListener)
        recyclerViewAbroadTourDetail.isNestedScrollingEnabled = false
        recyclerViewAbroadTourDetail.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewAbroadTourDetail.adapter = adapter

    }

    private fun setDetailAbroad() {
        interactor?.requestDetailAbroad()
    }

    // Lets the interactor dispose pending worker subscriptions, if an interactor is set, before
    // the activity is torn down.
    override fun onDestroy() {
        interactor?.onDestroy()
        super.onDestroy()
    }

    fun displayDetailAbroad(result: List<CityDataModel>) {

    }

    private val onItemClickListener = object : OutboundDetailAdapter.OnItemClickListener {
        override fun onItemClicked(city: CityDataModel) {
            val intent = Intent(this@DetailOutboundActivity, SubDetailOutboundActivity::class.java)
            // Falls back to an empty string when country is null.
            intent.putExtra(SubDetailOutboundActivity.EXTRA_COUNTRY_NAME, country?.countryTH ?: "")
            intent.putExtra(SubDetailOutboundActivity.EXTRA_CITY_NAME, city.cityTH)
            startActivity(intent)
        }
    }


}
