/*
 * Dialog for picking a country. Callers store the list with setCountry before the dialog
 * initializes. initialization then attaches the adapter and passes it the list, while setupView
 * only sets the title.
 */
package com.galdeto.qetour.dialog.dialogselectcountry

import com.galdeto.qetour.R
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.dialog.dialogrecycleview.DialogRecycleView
import com.galdeto.qetour.ui.tour.model.TourDataModel

class DialogSelectCountry : DialogRecycleView() {
    companion object{
        fun newInstance():DialogSelectCountry = DialogSelectCountry()
    }
    private var countryList : BaseItem<TourDataModel>? =null
    override fun initialization() {
        setupAdapter()
        // If setCountry was never called, countryList is null and setItems adds nothing.
        setItems(countryList)
    }
    fun setCountry(items : BaseItem<TourDataModel>){
        this.countryList = items
    }
    override fun setupView() {
        res_title = R.string.tour_select_country
       setupTitle()

    }
}
