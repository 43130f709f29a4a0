/*
 * Lists tours for one country and city, with a season picker, a price-order popup, keyword search
 * and a reload icon. setupView builds presenter, worker and interactor, copies the intent extras
 * into the interactor, then makes the first fetch. Each filter change writes its value into the
 * interactor and calls getAbroadDetail, which shows the progress bar before asking the interactor.
 * Results come back through displayAbroadSubDetail, which installs a fresh adapter and hides the
 * progress bar. The interactor holds the filter state across fetches, so changing one filter keeps
 * the others.
 */
package com.galdeto.qetour.ui.tour.outbound.detail.subdetail

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.galdeto.qetour.MainApplication
import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.customs.UltimatePopupMenu
import com.galdeto.qetour.dialog.season.SelectSeasonDialog
import com.galdeto.qetour.ui.home.model.TourListDataModel
import com.galdeto.qetour.ui.tour.outbound.detail.subdetail.adapter.SubDetailOutboundAdapter
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants

import kotlinx.android.synthetic.main.activity_tour_abroad_detail_detail.*

import com.galdeto.qetour.utils.SharedPrefUtils

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class SubDetailOutboundActivity : AbstractActivity(), SubDetailOutboundContract.View, View.OnClickListener, SelectSeasonDialog.OnSelectSeasonListener,
        TextView.OnEditorActionListener, UltimatePopupMenu.OnPopupMenuListener {

    private var countryName: String = ""
    private var cityName: String = ""
    private var keywords: String = ""
    private lateinit var router: SubDetailOutboundRouter
    /**
     * Null until setupView; every use goes through a null check, so calls made earlier do nothing.
     */
    private var interactor: SubDetailOutboundInteractor? = null
    /**
     * Set to an empty adapter in setAdapterSubDetailAbroad, then replaced by each result in
     * displayAbroadSubDetail.
     */
    private lateinit var adapterSubDetailAbroadAdapter: SubDetailOutboundAdapter

    companion object {

        const val EXTRA_COUNTRY_NAME = "extra_country_name"
        const val EXTRA_CITY_NAME = "extra_city_name"
        const val EXTRA_KEYWORDS = "extra_keywords"
    }

    override fun setupView() {
        val presenter = SubDetailOutboundPresenter(this)
        val worker = SubDetailOutboundWorker(MainApplication().getRetrofitService(), this)
        val interactor = SubDetailOutboundInteractor(worker, presenter)
        this.interactor = interactor
        router = SubDetailOutboundRouter(this)

        // Must run after the interactor exists, because it copies the extras into the interactor
        // only when it is non-null. It must also come before the title, which uses cityName.
        getDataFromIntentExtra()
        showActionBarTitleWithBack()
        showIconRight(R.drawable.img_icon_reload)
        title = getString(R.string.abroad_detail_title, cityName)
        bindListener()
        setAdapterSubDetailAbroad()
        // The first fetch runs last, once the listeners and the empty adapter are in place.
        setAbroadSubDetail()

    }

    private fun bindListener() {
        tvSeason.setOnClickListener(this)
        tvPriceSort.setOnClickListener(this)
        edtSearch.setOnEditorActionListener(this)
        imgIconRight.setOnClickListener(this)
    }

    private fun getDataFromIntentExtra() {
        if (intent != null) {
            // Missing extras become empty strings, so the interactor never receives null.
            countryName = intent.getStringExtra(EXTRA_COUNTRY_NAME) ?: ""
            cityName = intent.getStringExtra(EXTRA_CITY_NAME) ?: ""
            keywords = intent.getStringExtra(EXTRA_KEYWORDS) ?: ""
        }
        interactor?.let { interactor ->
            interactor.countryName = this.countryName
            interactor.cityName = this.cityName
            interactor.keywords = this.keywords
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvSeason -> {
                showSelectSeasonDialog()
            }
            R.id.tvPriceSort -> {
                showPriceSortPopup()
            }
            R.id.imgIconRight -> {
                refreshTourList()
            }
        }
    }

    /**
     * Only the search action is consumed by returning true. Other actions return false and keep
     * their default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                interactor?.let { interactor ->
                    interactor.keywords = edtSearch.text.toString()
                    getAbroadDetail()
                }
                return true
            }
        }
        return false
    }

    private fun showSelectSeasonDialog() {
        val dialog = SelectSeasonDialog.Builder
                .setOnSelectSeasonListener(this)
                .build()
        dialog.show(supportFragmentManager, SelectSeasonDialog.TAG_SELECT_SEASON_DIALOG)
    }

    /**
     * The interactor is updated before the fetch so the request uses the chosen month and year.
     */
    override fun onSelectSeason(monthOfYear: String, year: String) {
        interactor?.let { interactor ->
            interactor.month = monthOfYear
            interactor.year = year
            getAbroadDetail()
            setTextDropdownDate(monthOfYear, year)
        }

    }

    private fun setTextDropdownDate(monthOfYear: String, year: String) {
        // Pads single-digit months so the text fits the "dd MM yyyy" pattern. For example, month
        // "3" becomes "01 03 " followed by the year, while "12" is left as it is. A month that is
        // not numeric makes toInt throw.
        val strDate = "01 ${if (monthOfYear.toInt() < 10) "0$monthOfYear" else monthOfYear} $year"
        val localDate = LocalDate.parse(strDate, DateTimeFormatter.ofPattern("dd MM yyyy"))
        // With no locale given, the short month name follows the device's default locale.
        val myFormatObj = DateTimeFormatter.ofPattern("MMM yyyy")
        val formattedDate = myFormatObj.format(localDate)
        tvSeason.text = formattedDate
    }

    private fun refreshTourList() {
        // Clearing first empties the old rows while the same filters are fetched again.
        adapterSubDetailAbroadAdapter.removeAllItems()
        interactor?.let {
            getAbroadDetail()
        }
    }

    private fun showPriceSortPopup() {
        // The popup calls back into onLowestPriceToHighestPrice or onHighestPriceToLowestPrice
        // below.
        UltimatePopupMenu(this, this)
                .showAsDropDown(llAbroadSortMenu, 0, 20, Gravity.BOTTOM)
    }

    override fun onLowestPriceToHighestPrice() {
        tvPriceSort.setText(R.string.price_sort_lowest_price_to_highest_price)
        interactor?.let {
            // Stores "min", the value PriceSort gives for ascending order.
            it.sort = PriceSort.LowestPriceToHighestPrice.type
            getAbroadDetail()
        }
    }

    override fun onHighestPriceToLowestPrice() {
        tvPriceSort.setText(R.string.price_sort_highest_price_to_lowest_price)
        interactor?.let {
            // Stores "max" for descending order.
            it.sort = PriceSort.HighestPriceToLowestPrice.type
            getAbroadDetail()
        }
    }

    private fun setAdapterSubDetailAbroad() {
        // An empty adapter gives the list something to hold before the first result arrives.
        adapterSubDetailAbroadAdapter = SubDetailOutboundAdapter(this)
        adapterSubDetailAbroadAdapter.setOnItemClickListener(onItemClickListener)
        recyclerViewAbroadTourSubDetail.setAdapter(adapterSubDetailAbroadAdapter)
    }

    private fun setAbroadSubDetail() {
        interactor?.let {
            getAbroadDetail()
        }
    }

    /**
     * Each result installs a new adapter, so the list is replaced rather than appended, and the
     * click listener has to be attached again. The field keeps the shown adapter for reload to clear.
     */
    override fun displayAbroadSubDetail(result: List<TourListDataModel>) {
        val adapter = SubDetailOutboundAdapter(this)
        // Copies the result into a new mutable list for the adapter.
        adapter.abroadSubDetail = result.toMutableList()
        adapter.setOnItemClickListener(onItemClickListener)
        this.recyclerViewAbroadTourSubDetail.setAdapter(adapter)
        adapterSubDetailAbroadAdapter = adapter
        hideProgressBar()
    }

    /**
     * Built once for the activity and shared by the first adapter and every replacement adapter.
     */
    private val onItemClickListener = object : SubDetailOutboundAdapter.OnItemClickListener {
        override fun onItemClicked(tourDetail: TourListDataModel) {
            // Reads the saved token and falls back to an empty string when none is stored.
            val tokenId = SharedPrefUtils.getInstance(this@SubDetailOutboundActivity).get(SharedPrefUtils.KEY_TOKEN_QE, "")
            // Joins the base URL, tour id, wholesale id and token, each separated by "/".
            val tourProgramURL = Constants.URL_DETAIL_PROGRAM_TOUR + tourDetail.tourID + "/" + tourDetail.wholesaleId + "/$tokenId"
            // The page title is the tour_title string followed directly by the Thai city name.
            WebActivity.startActivity(this@SubDetailOutboundActivity, tourProgramURL, getString(R.string.tour_title) + tourDetail.cityTH)
        }
    }

    /**
     * Every fetch passes through here, so the progress bar shows before each request.
     */
    private fun getAbroadDetail() {
        showProgressBar()
        interactor?.getAbroadDetail()
    }

    /**
     * These four view calls pass straight to the list view's own progress and not-found states.
     */
    override fun showProgressBar() {
        recyclerViewAbroadTourSubDetail.showProgressBar()
    }

    override fun hideProgressBar() {
        recyclerViewAbroadTourSubDetail.hideProgressBar()
    }

    override fun showNotFound() {
        recyclerViewAbroadTourSubDetail.showNotFound()
    }

    override fun hideNotFound() {
        recyclerViewAbroadTourSubDetail.hideNotFound()
    }

    override fun setLayoutView(): Int = R.layout.activity_tour_abroad_detail_detail

}
