/*
 * Shows inbound cities in a vertical list and opens SubDetailOutboundActivity for a tapped city.
 * setupView builds the adapter, then the interactor, presenter and router. It links interactor to
 * presenter and presenter to this fragment, then starts the request. The response arrives on the
 * main thread through displayDomesticTourList, which stores the country and replaces the adapter's
 * list. The click listener sends that stored country, so a tap before any response sends the
 * field's initial value.
 */
package com.galdeto.qetour.ui.tour.inbound

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.ui.tour.inbound.adapter.InboundTourAdapter
import com.galdeto.qetour.ui.tour.model.CityDataModel
import com.galdeto.qetour.ui.tour.outbound.detail.subdetail.SubDetailOutboundActivity

class InboundTourFragment : AbstractFragment() {

    private var interactor: InboundTourInteractor? = null
    private lateinit var domesticTourAdapter: InboundTourAdapter
    private var router: InboundTourRouter? = null
    /**
     * Overwritten by each response and read by every item click.
     */
    private var country: String = ""

    override fun setLayoutView(): Int {
        return R.layout.fragment_tab_detail
    }

    /**
     * The adapter is created first because displayDomesticTourList reads the lateinit adapter, and
     * the request started in setDomesticTour answers into it.
     */
    override fun setupView() {
        setDomesticAdapter()

        var interactor = InboundTourInteractor(requireContext())
        var presenter = InboundTourPresenter()
        var router = InboundTourRouter(requireActivity())

        this.interactor = interactor
        this.router = router

        this.interactor!!.presenter = presenter
        presenter!!.fragment = this
        setDomesticTour()
    }

    /**
     * This is a property initialised when the fragment is constructed, so it already exists when
     * setDomesticAdapter registers it.
     */
    private val onItemClickListener = object : InboundTourAdapter.OnItemClickListener {
        override fun onItemClicked(city: CityDataModel) {
            startActivity(
                Intent(requireActivity(), SubDetailOutboundActivity::class.java).apply {
                    putExtra(SubDetailOutboundActivity.EXTRA_COUNTRY_NAME, country)
                    // The city extra carries the tapped item's cityTH value, and the country extra
                    // carries the country from the latest response.
                    putExtra(SubDetailOutboundActivity.EXTRA_CITY_NAME, city.cityTH)
                }
            )
        }
    }

    private fun setDomesticAdapter() {
        domesticTourAdapter = InboundTourAdapter(requireContext())
        domesticTourAdapter!!.setOnItemClickListener(onItemClickListener)

        requireView().findViewById<RecyclerView>(R.id.recycleViewTabDetail).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.recycleViewTabDetail).adapter = domesticTourAdapter
    }

    private fun setDomesticTour() {
        interactor?.requestDomesticTour()
    }

    override fun onDestroyView() {
        // Releases the worker before the view is destroyed; setupView makes a new one for the next view.
        interactor?.onDestroy()
        super.onDestroyView()
    }

    fun displayDomesticTourList(result: List<CityDataModel>, country: String) {
        // Runs before the list is applied, whatever the result holds.
        hideProgress()
        this.country = country

        if (domesticTourAdapter != null) {
            // Replaces the whole list and redraws every row, so an empty result clears the screen.
            domesticTourAdapter!!.domestic = result
            domesticTourAdapter!!.notifyDataSetChanged()
        }
    }
}
