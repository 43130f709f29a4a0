/*
 * Shows cruise brands in a three-column grid and opens the matching cruise list when one is
 * tapped. setupView wires an interactor, presenter and router, builds the adapter, and then asks
 * the interactor for the list. The worker's result comes back through the presenter to
 * setBrandCruiseList, which fills the adapter and hides the progress bar. The reload icon clears
 * the grid and repeats the request, and onDestroy has the interactor dispose any pending call.
 */
package com.galdeto.qetour.ui.cruise.cruiseall

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.galdeto.qetour.R
import com.galdeto.qetour.base.adapter.BaseAdapterItemTypeEvenListener
import com.galdeto.qetour.base.adapter.BaseAdapterOnClickListener
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.ui.cruise.cruiseall.adapter.CruiseMenuAdapter
import com.galdeto.qetour.ui.cruise.cruiseall.model.CruiseModelData
import com.galdeto.qetour.ui.cruise.cruiselist.CruiseListActivity

import kotlinx.android.synthetic.main.activity_yacht_menu.*

class CruiseMenuActivity: AbstractActivity(), CruiseMenuContract.View, View.OnClickListener, BaseAdapterItemTypeEvenListener {

    // Nullable so the lifecycle methods reach it with ?.; it is set once in setupView and reused
    // for refresh and onDestroy.
    private var interactor: CruiseMenuIntractor? = null
    private var router: CruiseMenuRouter? = null

    // Assigned in setAdapterItem, which setupView runs before the first request, so the response
    // always finds it set; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var adapterItemMenu: CruiseMenuAdapter

    override fun setupView() {
        showActionBarTitleWithBack()
        showIconRight(R.drawable.img_icon_reload)
        title = "เรือสำราญแนะนำ"

        // The presenter is attached before the request below because the interactor forwards
        // results through presenter?. and silently drops them while it is null.
        val mInteractor = CruiseMenuIntractor(this@CruiseMenuActivity)
        val mPresenter = CruiseMenuPresenter()
        val mRouter = CruiseMenuRouter(this@CruiseMenuActivity)

        interactor = mInteractor
        router = mRouter

        mInteractor.presenter = mPresenter
        mPresenter.view = this@CruiseMenuActivity

        setAdapterItem()
        requestBrandCruiseList()
        setListener()
    }

    override fun setLayoutView(): Int {
        return R.layout.activity_yacht_menu
    }

    private fun setListener(){
        imgIconRight.setOnClickListener(this)
    }

    override fun onDestroy() {
        // Disposing the worker's subscriptions before super.onDestroy keeps a late response from
        // reaching this screen's views after they are gone.
        interactor?.onDestroy()
        super.onDestroy()
    }

    private fun setAdapterItem(){
        val adapter = CruiseMenuAdapter()
        adapter.apply {
            setupAdapterOnClickListener(cruiseOnItemClickListener)
            setOnAdapterEventListener(this@CruiseMenuActivity)
        }

        // Three columns per row.
        recyclerViewMenuAllYacht.layoutManager = GridLayoutManager(this@CruiseMenuActivity, 3)
        recyclerViewMenuAllYacht.adapter = adapter

        this@CruiseMenuActivity.adapterItemMenu = adapter
    }

    private fun requestBrandCruiseList(){
        // The progress bar is hidden only in setBrandCruiseList, which the worker reaches on both
        // success and failure.
        showLoading()
        interactor?.requestBrandCruiseList()
    }

    override fun setBrandCruiseList(result: BaseItem<CruiseModelData>) {
        hideLoading()

        // By this point the presenter has sorted result.items by idCompany whenever there are two
        // or more items.
        adapterItemMenu.setItems(result)
    }

    override fun clearBrandCruiseList() {
        adapterItemMenu.removeAllItems()
    }

    // Clearing the grid first keeps stale brands off screen while the new request runs.
    override fun refreshBrandCruiseList() {
        showLoading()
        clearBrandCruiseList()
        interactor?.refreshBrandCruiseList()
    }

    override fun showLoading() {
        adapterLoading()
    }

    override fun hideLoading() {
        adapterhideLoading()
    }

    override fun onClick(v: View?) {
        // Only the reload icon is registered with this listener, in setListener; any other id
        // matches no branch and does nothing.
        when(v?.id){
            imgIconRight?.id -> refreshBrandCruiseList()
        }
    }

    // showLoading and hideLoading route to these adapter event callbacks, so a single progress bar
    // serves both paths.
    override fun adapterLoading() {
        myProgressBar.visibility = View.VISIBLE
    }

    override fun adapterhideLoading() {
        myProgressBar.visibility = View.GONE
    }

    // Reached through the event listener registered in setAdapterItem; toggles the empty-state
    // view.
    override fun adaptershowEmpty() {
        view_recycle_empty.visibility = View.VISIBLE
    }

    override fun adapterhideEmpty() {
        view_recycle_empty.visibility = View.GONE
    }

    // The company name is passed as both the title extra and the company-name extra, so both carry
    // the same value.
    private val cruiseOnItemClickListener = object : BaseAdapterOnClickListener<CruiseModelData>{
        override fun onClickItem(item: CruiseModelData, position: Int) {

            val intent = Intent(this@CruiseMenuActivity, CruiseListActivity::class.java)
            intent.putExtra(CruiseListActivity.YACHT_TITLE, item.companyName)
            intent.putExtra(CruiseListActivity.YACHT_COMPANY_NAME, item.companyName)
            startActivity(intent)


        }
    }

}
