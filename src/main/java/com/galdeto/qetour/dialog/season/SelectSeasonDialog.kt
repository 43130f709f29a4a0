/*
 * Bottom-sheet dialog for choosing a month and year. Each change on the date picker writes the
 * year and month into a presenter. OK asks the presenter to select the season, and the presenter
 * reports back through onSelectSeason. That callback closes the dialog and gives the listener set
 * through Builder a 1-based month and the year as strings. setupView must create the presenter
 * before it initializes the picker, because the picker's change callback writes into the
 * presenter.
 */
package com.galdeto.qetour.dialog.season

import android.view.View
import android.widget.DatePicker
import com.galdeto.qetour.R
import com.galdeto.qetour.base.BaseBottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_select_season.*

class SelectSeasonDialog : BaseBottomSheetDialogFragment(), SelectSeasonDialogContract.Dialog, DatePicker.OnDateChangedListener, View.OnClickListener {

    private var onSelectSeasonListener: OnSelectSeasonListener? = null

    private lateinit var presenter: SelectSeasonDialogContract.Presenter

    override fun initialize() {
    }

    override fun bindListener() {
        tvOk.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
    }

    override fun setupView() {
        initPresenter()
        initDatePicker()
    }

    override fun getDialogLayout(): Int {
        return R.layout.dialog_select_season
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvOk -> {
                presenter.selectSeason()
            }
            R.id.tvCancel -> {
                dismiss()
            }
        }
    }

    private fun initPresenter() {
        this.presenter = SelectSeasonDialogPresenter(this)
    }

    private fun initDatePicker() {
        // Re-initializing with the picker's own current date keeps the date shown and only
        // registers this dialog as the change listener. The presenter gets values only once the
        // user changes the date.
        datePicker.init(datePicker.year, datePicker.month, datePicker.dayOfMonth, this)
    }

    override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // DatePicker months are 0-based, so the presenter holds 0 for January.
        presenter.monthOfYear = monthOfYear
        presenter.year = year
    }

    // The dialog is dismissed before the listener is called, and with no listener the selection is
    // dropped.
    override fun onSelectSeason(monthOfYear: Int, year: Int) {
        dismiss()
        onSelectSeasonListener?.let {
            // Converts the 0-based month to 1-based, so 0 becomes "1" and 11 becomes "12".
            it.onSelectSeason((monthOfYear + 1).toString(), year.toString())
        }
    }

    // Builder is a single object, so build hands the listener to one dialog and lets it go.
    object Builder {
        private var onSelectSeasonListener: OnSelectSeasonListener? = null

        fun setOnSelectSeasonListener(onSelectSeasonListener: OnSelectSeasonListener): Builder {
            this.onSelectSeasonListener = onSelectSeasonListener
            return this
        }

        fun build(): SelectSeasonDialog {
            return SelectSeasonDialog.newInstance().apply {
                this.onSelectSeasonListener = this@Builder.onSelectSeasonListener
                this@Builder.onSelectSeasonListener = null
            }
        }
    }

    interface OnSelectSeasonListener {
        fun onSelectSeason(monthOfYear: String, year: String)
    }

    companion object {
        const val TAG_SELECT_SEASON_DIALOG = "tag_select_season_dialog"

        /**
         * Private, so outside code gets instances only through Builder.build.
         */
        private fun newInstance(): SelectSeasonDialog {
            return SelectSeasonDialog()
        }
    }
}
