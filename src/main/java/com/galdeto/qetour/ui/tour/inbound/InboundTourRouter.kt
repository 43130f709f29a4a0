package com.galdeto.qetour.ui.tour.inbound

import android.app.Activity
import android.content.Intent

import com.galdeto.qetour.ui.tour.model.CityDataModel
import com.galdeto.qetour.ui.tour.outbound.detail.subdetail.SubDetailOutboundActivity

class InboundTourRouter(val activity: Activity) : InboundTourContract.Router {

    /**
     * Lists the tours of the province. The city carries no country, so the country name extra is
     * left out and SubDetailOutboundActivity reads it as "".
     */
    override fun requestDisplayDetailDomestic(city: CityDataModel) {
        val intent = Intent(activity, SubDetailOutboundActivity::class.java)
        intent.putExtra(SubDetailOutboundActivity.EXTRA_CITY_NAME, city.cityTH)
        activity.startActivity(intent)
    }
}
