/*
 * Shows the cruises of one company, named in the intent, and lets the user narrow them by season
 * or by country, or reload them. setupView builds an interactor that fetches data and a presenter
 * that calls back into this view through setCruiseList and responseInboundCountryList. The chosen
 * country arrives through EventBus, so it is only received between onStart and onStop. Two
 * indicators are used: myProgressBar, through showLoading and hideLoading, for list loads, and
 * showProgress and hideProgress around the country request.
 */
package com.galdeto.qetour.ui.cruise.cruiselist

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.base.adapter.BaseAdapterItemTypeEvenListener
import com.galdeto.qetour.base.adapter.BaseAdapterOnClickListener
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.dialog.dialogselectcountry.DialogSelectCountry
import com.galdeto.qetour.dialog.season.SelectSeasonDialog
import com.galdeto.qetour.ui.cruise.cruiselist.adapter.CruiseListAdapter
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.tour.model.TourDataModel
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants

import kotlinx.android.synthetic.main.activity_yacht_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CruiseListActivity: AbstractActivity()
    ,CruiseListContract.View
    ,View.OnClickListener
    , SelectSeasonDialog.OnSelectSeasonListener
    ,BaseAdapterItemTypeEvenListener {

    // Assigned in setAdapterYachtList during setupView; setCruiseList or refreshCruiseList would
    // throw if they ran before that.
    private lateinit var adapterYachtList: CruiseListAdapter
    // Null until setupView runs; every call goes through ?. or let, so a season or country event
    // before then is ignored.
    private var interactor: CruiseListInteractor? = null
    private var router: CruiseListRouter? = null
    private var title_value = ""
    private var dialogCountry: DialogSelectCountry? = null

    companion object {
        /**
         * Intent extra keys: the first gives the action bar title, and the second gives the
         * company name sent to the interactor before each search.
         */
        const val YACHT_TITLE = "yacht_title"
        const val YACHT_COMPANY_NAME = "yacht_company_name"
    }

    // region adapter event listener

    override fun showLoading() {
        // Both loading methods only toggle myProgressBar through the empty-view methods at the end
        // of the class.
        adapterLoading()
    }

    override fun hideLoading() {
        adapterhideLoading()
    }

    // endregion adapter event listener

    private fun setTitle() {
        title_value = intent.getStringExtra(YACHT_TITLE)
        setTitle(  title_value )
    }

    override fun onStart() {
        super.onStart()
        // Registration here pairs with unregister in onStop, so events posted while the screen is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun setupView() {
        setTitle()
        showActionBarTitleWithBack()

        showIconRight( R.drawable.img_icon_reload )

        // The presenter is attached to the interactor and given this view before
        // requestCruiseSearch, so the response has a path back to setCruiseList.
        interactor = CruiseListInteractor( context = this )
        router = CruiseListRouter( activity = this )
        val presenter = CruiseListPresenter()
        interactor?.presenter = presenter

        presenter.view = this

        // The adapter must exist before the first request, because setCruiseList writes into
        // adapterYachtList.
        setAdapterYachtList()
        setListener()

        requestCruiseSearch()
    }

    private fun setListener() {
        imgIconRight.setOnClickListener( this )
        tv_dropdown_country.setOnClickListener( this )
        tv_dropdown_date.setOnClickListener( this )
    }

    private fun showSelectSeasonDialog() {
        SelectSeasonDialog
            .Builder
            .setOnSelectSeasonListener( this )
            .build().show( supportFragmentManager, SelectSeasonDialog.TAG_SELECT_SEASON_DIALOG )
    }

    override fun setLayoutView(): Int {
        return R.layout.activity_yacht_list
    }

    // Opens the cruise in WebActivity: the URL is Constants.URL_CRUISE_DETAIL with cruiseId
    // appended (cruiseId "42" adds "42" to the end), and the title is the tour_title string
    // followed by countryName.
    private val onItemClickListener = object : BaseAdapterOnClickListener<CruiseDetailDataModel> {
            override fun onClickItem(item: CruiseDetailDataModel, position: Int) {

                WebActivity.startActivity(
                    this@CruiseListActivity,
                    Constants.URL_CRUISE_DETAIL + item.cruiseId,
                    getString(R.string.tour_title) + item.countryName
                )
        }
    }

    private fun setAdapterYachtList() {
        val adapter = CruiseListAdapter()
        adapter.setupAdapterOnClickListener( onItemClickListener )
        // Registers this activity for the adapter's loading and empty-view callbacks.
        adapter.setOnAdapterEventListener( this )

        recyclerViewYachtList.isNestedScrollingEnabled = false
        recyclerViewYachtList.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        recyclerViewYachtList.adapter = adapter

        adapterYachtList = adapter
    }

    private fun requestCruiseSearch() {
        //  set company name to interactor model
        interactor?.updateCruiseModel( intent.getStringExtra( YACHT_COMPANY_NAME ) ?: "" )
        // The bar shown here is hidden again when the list arrives in setCruiseList.
        showLoading()
        interactor?.requestCruiseList()
    }

    private fun refreshCruiseList() {
        // Clears the rows, calls refreshCruise on the interactor, and then repeats the first
        // search, which sends the company name from the intent again.
        adapterYachtList.removeAllItems()
        interactor?.refreshCruise()
        requestCruiseSearch()
    }

    override fun setCruiseList(result: BaseItem<CruiseDetailDataModel>) {
        // Called by the presenter when the cruise list arrives; it replaces the adapter's items.
        hideLoading()
        adapterYachtList.setItems( result )
    }

    override fun responseInboundCountryList(baseItem: BaseItem<TourDataModel>) {
        // Ends the progress that showSelectCountryDialog started.
        hideProgress()

        // A new dialog is made for each response, and the reference is kept so that
        // onDialogSelectCountryDialog can dismiss it.
        dialogCountry = DialogSelectCountry.newInstance()
        dialogCountry?.setCountry( baseItem )
        if ( dialogCountry != null ) {
            dialogCountry?.show(
                supportFragmentManager,
                dialogCountry?.TAG
            )
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when(v?.id) {
            imgIconRight?.id -> {
                refreshCruiseList()
            }
            tv_dropdown_date.id -> {
                showSelectSeasonDialog()
            }
            tv_dropdown_country.id -> {
                showSelectCountryDialog()
            }
        }
    }

    private fun showSelectCountryDialog() {
        showProgress()
        interactor?.requestInboundCountryList()
    }

    // Sets the date on the interactor from the chosen month and year and then asks for the list
    // again.
    override fun onSelectSeason(monthOfYear: String, year: String) {
        interactor?.let {
            showLoading()
            interactor?.createDate( monthOfYear, year )

            it.requestCruiseList()
        }
    }

    // Runs on the main thread for any TourDataModel posted to the default EventBus while started;
    // it closes the country dialog, stores the country on the interactor and reloads the list.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogSelectCountryDialog(tour: TourDataModel) {
        interactor?.let {
            showLoading()
            dialogCountry?.dismiss()

            it.country = tour
            it.requestCruiseList()
        }
    }

    // region empty view

    override fun adapterLoading() {
        // This and the three methods below are the adapter event callbacks that only show or hide
        // the progress bar and the empty view.
        myProgressBar.visibility = View.VISIBLE
    }

    override fun adapterhideLoading() {
        myProgressBar.visibility = View.GONE
    }

    override fun adaptershowEmpty() {
        view_recycle_empty.visibility = View.VISIBLE
    }

    override fun adapterhideEmpty() {
        view_recycle_empty.visibility = View.GONE
    }

    // endregion empty view

}
