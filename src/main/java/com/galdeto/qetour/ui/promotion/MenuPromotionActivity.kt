/*
 * Shows the promotion list and opens a detail screen when an entry is tapped. setupView wires the
 * parts together. The interactor fetches through its worker and hands the result to the presenter,
 * which calls back displayPromotionSuccess or displayPromotionFail here. Taps on an entry go
 * through the router. The progress indicator shown before the request is hidden on either outcome.
 */
package com.galdeto.qetour.ui.promotion

import androidx.recyclerview.widget.LinearLayoutManager
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.ui.promotion.adapter.MenuPromotionAdapter
import com.galdeto.qetour.ui.promotion.model.PromotionListDataModel
import kotlinx.android.synthetic.main.activity_default.*

class MenuPromotionActivity : AbstractActivity() {
    private lateinit var adapter: MenuPromotionAdapter
    private var router: MenuPromotionRouter? = null
    private var interactor: MenuPromotionInteractor? = null

    override fun setupView() {
        showActionBarTitleWithBack()
        title = getString(R.string.promotion)
        // Runs before the request starts because displayPromotionSuccess uses the lateinit
        // adapter.
        setAdapter()

        interactor = MenuPromotionInteractor(this)
        val presenter = MenuPromotionPresenter()
        router = MenuPromotionRouter(this)
        // The presenter must be linked before setPromotion runs, or a response would have nowhere
        // to go.
        interactor?.presenter = presenter
        presenter.activity = this
        setPromotion()
    }

    override fun onDestroy() {
        // Disposes the pending request so that no result arrives after the screen is gone.
        interactor?.onDestroy()
        super.onDestroy()
    }

    override fun setLayoutView(): Int {
        return R.layout.activity_default
    }

    private fun setAdapter() {
        adapter = MenuPromotionAdapter(this)
        adapter.setOnItemClickListener(onClickListener)
        recyclerView.layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
    }

    private val onClickListener = object : MenuPromotionAdapter.OnItemClickListener {
        override fun onClicked(description: String) {
            router?.onClickPromotionList(description)
        }
    }

    private fun setPromotion() {
        showProgress()
        interactor?.requestPromotion()
    }

    fun displayPromotionSuccess(response: List<PromotionListDataModel>) {
        hideProgress()
        adapter.promotionList = response
        adapter.notifyDataSetChanged()
    }

    fun displayPromotionFail() {
        hideProgress()
    }
}
