/*
 * Shows the cruise screen: a three-column grid of cruise brands above a vertical list of yachts,
 * filtered by season, brand and country. setupView links a fresh CruiseInteractor to a
 * CruisePresenter whose view is this fragment, then asks for the brand menu and the yacht list;
 * results come back through the View callbacks. Each filter change stores its value on the
 * interactor and then requests the yacht list again, so the interactor holds the filter state
 * between requests. Country picks arrive as EventBus events, which the fragment receives only
 * between onStart and onStop.
 */
package com.galdeto.qetour.ui.cruise

import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdeto.qetour.R
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.customs.AbstractFragment
import com.galdeto.qetour.dialog.dialogselectcountry.DialogSelectCountry
import com.galdeto.qetour.dialog.season.SelectSeasonDialog
import com.galdeto.qetour.ui.cruise.adapter.CruiseAdapter
import com.galdeto.qetour.ui.cruise.adapter.CruiseMenuItemAdapter
import com.galdeto.qetour.ui.cruise.cruiseall.CruiseMenuActivity
import com.galdeto.qetour.ui.cruise.model.brand.CruiseBrandDataModel
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailDataModel
import com.galdeto.qetour.ui.search.yacht.PageSearchYachtActivity
import com.galdeto.qetour.ui.tour.model.TourDataModel
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants
import com.galdeto.qetour.utils.KeyboardUtils

import kotlinx.android.synthetic.main.fragment_yacht.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class CruiseFragment : AbstractFragment(),
    SelectSeasonDialog.OnSelectSeasonListener, CruiseContract.View, OnEditorActionListener {

    override fun setLayoutView(): Int = R.layout.fragment_yacht
    /**
     * Null until setupView runs, so the dialog and event callbacks check it before starting a
     * reload.
     */
    private var interactor: CruiseInteractor? = null
    private lateinit var router: CruiseRouter
    private lateinit var itemMenuItemAdapter: CruiseMenuItemAdapter
    private lateinit var yachtAdapter: CruiseAdapter
    private var dialogCountry: DialogSelectCountry? = null

    /**
     * Responses reach this fragment through presenter.view, so the interactor, presenter and view
     * are linked before any request below is made.
     */
    override fun setupView() {
        val presenter = CruisePresenter()
        val interactor = CruiseInteractor(requireContext())
        val router = CruiseRouter(requireActivity())

        this.interactor = interactor
        this.router = router

        interactor.presenter = presenter
        presenter.view = this

        //Set default View
        showProgress()
        setListener()
        setAdapterItemMenu()
        setItemMenu()
        setAdapterYacht()
        setYachtList()
    }

    /**
     * Registration while started lets onDialogSelectCountryDialog receive posted TourDataModel
     * events.
     */
    override fun onStart() {
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        // Releases the worker before the view is destroyed; setupView makes a new one for the next view.
        interactor?.onDestroy()
        super.onDestroyView()
    }

    private fun setListener() {
        tv_dropdown_date.setOnClickListener(onItemYachtClickListener)
        tv_dropdown_country.setOnClickListener(onItemYachtClickListener)

        tvSeeMoreYacht.setOnClickListener(onItemYachtClickListener)

        textSearchYacht.setOnEditorActionListener(this)
    }


    /**
     * Handles only the search key. Non-blank text opens the search page, and blank text just hides
     * the keyboard; both cases consume the action. Any other action returns false, so the text
     * view handles it as usual.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!textSearchYacht.text.isBlank()) {
                requestSearchYachtList()
            } else {
                KeyboardUtils().hideKeyboard(requireActivity())
            }
            true
        } else false
    }

    /**
     * Passes the typed text, untrimmed, to PageSearchYachtActivity under the extra key "keyword".
     */
    private fun requestSearchYachtList() {
        KeyboardUtils().hideKeyboard(requireActivity())
        val intent = Intent(requireActivity(), PageSearchYachtActivity::class.java)
        intent.putExtra("keyword", textSearchYacht.text.toString())
        startActivity(intent)
    }

    private fun setAdapterItemMenu() {
        itemMenuItemAdapter = CruiseMenuItemAdapter(context)
        itemMenuItemAdapter.setOnItemClickListener(onItemClickListenerItemMenu)

        recyclerViewItemMenu.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerViewItemMenu.adapter = itemMenuItemAdapter
    }

    private fun setAdapterYacht() {
        yachtAdapter = CruiseAdapter(context)
        yachtAdapter.setOnClickListener(onItemClickListener)

        // Nested scrolling is off, so the list moves with its parent instead of scrolling on its
        // own.
        recyclerViewYacht.isNestedScrollingEnabled = false
        recyclerViewYacht.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        recyclerViewYacht.adapter = yachtAdapter
    }

    private fun setItemMenu() {
        interactor?.requestItemMenu()
    }

    private fun setYachtList() {
        hideProgress()
        interactor?.requestYachtList()
    }

    /**
     * Replaces the whole brand list and redraws every cell, including the selection flags.
     */
    override fun responseItemMenu(result: List<CruiseBrandDataModel>) {
        itemMenuItemAdapter.itemMenu = result.toMutableList()
        itemMenuItemAdapter.notifyDataSetChanged()
    }

    override fun responseYachtListSuccess(result: List<CruiseDetailDataModel>) {
        hideProgress()
        // Success clears the empty message. Failure shows it and empties the list.
        tvEmptyCruiseTour.visibility = View.GONE
        yachtAdapter.yachts = result
        yachtAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a new dialog for each response and keeps it in dialogCountry, so
     * onDialogSelectCountryDialog can dismiss it after a pick.
     */
    override fun responseInboundCountryList(baseItem: BaseItem<TourDataModel>) {
        hideProgress()
        dialogCountry = DialogSelectCountry.newInstance()
        dialogCountry?.setCountry(baseItem)
        dialogCountry?.show(childFragmentManager, dialogCountry?.TAG)
    }

    override fun responseYachtListFailed() {
        hideProgress()
        tvEmptyCruiseTour.visibility = View.VISIBLE
        yachtAdapter.yachts = listOf()
        yachtAdapter.notifyDataSetChanged()
    }


    private val onItemClickListenerItemMenu =
        object : CruiseMenuItemAdapter.OnItemClickListener {
            // Sets isSelect to true only on the tapped brand and to false on every other one, then
            // stores that brand as the filter and reloads the yachts.
            override fun onItemClicked(itemList: MutableList<CruiseBrandDataModel>, position: Int) {
                for ((i, model) in itemList.withIndex()) {
                    model.isSelect = i == position
                }
                itemMenuItemAdapter.notifyDataSetChanged()

                showProgress()
                val model = itemList[position]
                interactor?.cruiseBrand = model
                interactor?.requestYachtList()
            }
        }

    private val onItemClickListener = object : CruiseAdapter.OnItemClickListener {
        override fun onItemClicked(yacht: CruiseDetailDataModel) {
            // The detail URL is the base constant with the cruise id appended. The page title is
            // the tour_title string followed by the country name.
            val url = Constants.URL_CRUISE_DETAIL + yacht.cruiseId
            WebActivity.startActivity(
                requireActivity(),
                url,
                getString(R.string.tour_title) + yacht.countryName
            )
        }
    }

    /**
     * One listener serves three views and tells them apart by view id. A click from any other view
     * matches no branch and does nothing.
     */
    private val onItemYachtClickListener = View.OnClickListener {
        when (it.id) {
            tvSeeMoreYacht.id -> {
                startActivity(Intent(requireContext(), CruiseMenuActivity::class.java))
            }
            tv_dropdown_date.id -> {
                showSelectSeasonDialog()
            }
            tv_dropdown_country.id -> {
                showSelectCountryDialog()
            }
        }
    }

    private fun showSelectSeasonDialog() {
        val dialog = SelectSeasonDialog.Builder.setOnSelectSeasonListener(this).build()
        val fm = childFragmentManager
        dialog.show(fm, SelectSeasonDialog.TAG_SELECT_SEASON_DIALOG)
    }

    /**
     * The country list is fetched again on each tap. The dialog opens only when
     * responseInboundCountryList is called.
     */
    private fun showSelectCountryDialog() {
        showProgress()
        interactor?.requestInboundCountryList()
    }

    /**
     * Does nothing if setupView has not run. createDate comes before requestYachtList so that the
     * reload uses the chosen season.
     */
    override fun onSelectSeason(monthOfYear: String, year: String) {
        if (interactor != null) {
            showProgress()
            interactor?.createDate(monthOfYear, year)
            interactor?.requestYachtList()
            setTextDropdownDate(monthOfYear, year)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTextDropdownDate(monthOfYear: String, year: String) {
        // Pads a single-digit month so that "dd MM yyyy" can parse it. Month "3" becomes "03",
        // giving "01 03 " plus the year, which is then shown as the short month name and year, for
        // example "Mar" in an English locale. A non-numeric month makes toInt throw, and a month
        // outside 1 to 12 makes parse throw.
        val monthOfYearNew = if (monthOfYear.toInt() < 10) "0$monthOfYear" else monthOfYear
        val dateStr = "01 $monthOfYearNew $year"
        val df = DateTimeFormatter.ofPattern("dd MM yyyy")
        val localDate = LocalDate.parse(dateStr, df)
        val pattern = "MMM yyyy"
        val dateFormat2 = DateTimeFormatter.ofPattern(pattern)
        val monthYearSet = dateFormat2.format(localDate)
        tv_dropdown_date.text = monthYearSet
    }

    /**
     * Runs on the main thread for each TourDataModel posted while the fragment is started. It
     * closes the country dialog, stores the pick as the country filter, reloads the yachts and
     * updates the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogSelectCountryDialog(tour: TourDataModel) {
        if (interactor != null) {
            showProgress()
            dialogCountry?.dismiss()
            interactor?.country = tour
            interactor?.requestYachtList()
            setTextDropdownCountry(tour.countryEN, tour.countryTH)
        }
    }

    /**
     * Only countryTH is written to the label.
     */
    private fun setTextDropdownCountry(countryEN: String, countryTH: String) {
        tv_dropdown_country.text = countryTH
    }

}
