/*
 * Shows the promotion list in a vertical RecyclerView and opens a web page for a tapped promotion.
 * setupView shows progress, links interactor to presenter and presenter back to this fragment, and
 * builds the adapter before requesting the list. The result returns through the presenter to
 * displayPromotionList, which hides progress and fills the adapter.
 */
package com.galdeto.qetour.ui.home.PromotionAll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.ui.home.PromotionAll.adapter.PromotionAllAdapter
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants

import com.galdeto.qetour.utils.SharedPrefUtils

class PromotionAllFragment : AbstractFragment() {

    private var interactor: PromotionAllInteractor? = null
    private var router: PromotionAllRouter? = null

    /**
     * This is set in setAdapterPromotion before the request is sent, because displayPromotionList
     * would throw if it ran first.
     */
    private lateinit var promotionAdapter: PromotionAllAdapter

    override fun setLayoutView(): Int {
        return R.layout.fragment_program_tour_all
    }

    override fun setupView() {
        showProgress()

        interactor = PromotionAllInteractor(requireContext())
        val presenter = PromotionAllPresenter()

        router = PromotionAllRouter(requireActivity())

        interactor?.run {
            this.presenter = presenter
        }

        presenter.fragment = this

        setAdapterPromotion()
        setPromotionList()
    }

    override fun onDestroyView() {
        // Disposing here stops a response that arrives later from reaching a fragment whose view
        // is gone.
        interactor?.onDestroy()
        super.onDestroyView()
    }

    private fun setAdapterPromotion() {
        promotionAdapter = PromotionAllAdapter(context).apply {
            setOnItemClickListener(onItemClickListener)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProgramTourAll).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@PromotionAllFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = promotionAdapter
        }
    }

    private val onItemClickListener = object : PromotionAllAdapter.OnItemClickListener {
        override fun onItemClicked(promotion: TourListDataModel) {
            // The URL is the base, tourID, wholesaleId and the stored token, joined by slashes;
            // for example, tour 12 and wholesale 3 give base + "12/3/" + token.
            val url = Constants.URL_DETAIL_PROGRAM_TOUR + promotion.tourID + "/" + promotion.wholesaleId + "/" +
                    SharedPrefUtils.getInstance(requireContext()).get(SharedPrefUtils.KEY_TOKEN_QE, "")
            WebActivity.startActivity(requireActivity(), url, "${getString(R.string.tour_title)}${promotion.countryTH}")
        }
    }


    private fun setPromotionList() {
        interactor?.requestPromotionList()
    }

    fun displayPromotionList(response: List<TourListDataModel>) {
        hideProgress()
        // The whole list is replaced, so an empty result clears the rows but still hides the
        // progress.
        promotionAdapter.promotion = response
        promotionAdapter.notifyDataSetChanged()
    }

}
