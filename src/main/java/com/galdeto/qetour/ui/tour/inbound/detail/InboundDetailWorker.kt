/*
 * Supplies the tour list from fixed in-code data and hands it to a callback. createDetailDomestic
 * is the only public entry and builds the list once per request.
 */
package com.galdeto.qetour.ui.tour.inbound.detail

import android.content.Context

import com.galdeto.qetour.R
import com.galdeto.qetour.model.testmodel.DetailDomesticModel

class InboundDetailWorker(val context: Context){

    /**
     * The callback runs synchronously on the caller's thread before this method returns. So in the
     * activity the list is displayed, and the progress hidden, while setupView is still running.
     */
    fun createDetailDomestic(callbacks: (detailDomesticList:ArrayList<DetailDomesticModel>)-> Unit ){
        callbacks(createDetailDomesticList())
    }

    /**
     * Builds a fresh list on each call, so a caller may modify it without affecting later calls.
     */
    private fun createDetailDomesticList(): ArrayList<DetailDomesticModel>{
        val detailDomestic  = arrayListOf<DetailDomesticModel>()
        // Each entry takes an image resource, five strings and a second image resource. Only the
        // first image differs between entries; the strings and the second image are the same in
        // all of them.
        detailDomestic.add(DetailDomesticModel(R.drawable.ex_promotion1,
                "4 วัน 3 คืน",
                "ทัวร์อังกฤษ",
                "Discover Turkey 10 วัน 7 คืน โดยสายการบินเอมิเรตส์",
                "ตุลาคม 2561 - ธันวาคม 2561",
                "32,000",
                R.drawable.ex_airline))
        detailDomestic.add(DetailDomesticModel(R.drawable.ex_promotion2,
                "4 วัน 3 คืน",
                "ทัวร์อังกฤษ",
                "Discover Turkey 10 วัน 7 คืน โดยสายการบินเอมิเรตส์",
                "ตุลาคม 2561 - ธันวาคม 2561",
                "32,000",
                R.drawable.ex_airline))
        detailDomestic.add(DetailDomesticModel(R.drawable.ex_promotion3,
                "4 วัน 3 คืน",
                "ทัวร์อังกฤษ",
                "Discover Turkey 10 วัน 7 คืน โดยสายการบินเอมิเรตส์",
                "ตุลาคม 2561 - ธันวาคม 2561",
                "32,000",
                R.drawable.ex_airline))
        detailDomestic.add(DetailDomesticModel(R.drawable.ex_promotion4,
                "4 วัน 3 คืน",
                "ทัวร์อังกฤษ",
                "Discover Turkey 10 วัน 7 คืน โดยสายการบินเอมิเรตส์",
                "ตุลาคม 2561 - ธันวาคม 2561",
                "32,000",
                R.drawable.ex_airline))
        // The four promotion images repeat in the same order, giving eight entries in all.
        detailDomestic.add(DetailDomesticModel(R.drawable.ex_promotion1,
                "4 วัน 3 คืน",
                "ทัวร์อังกฤษ",
                "Discover Turkey 10 วัน 7 คืน โดยสายการบินเอมิเรตส์",
                "ตุลาคม 2561 - ธันวาคม 2561",
                "32,000",
                R.drawable.ex_airline))
        detailDomestic.add(DetailDomesticModel(R.drawable.ex_promotion2,
                "4 วัน 3 คืน",
                "ทัวร์อังกฤษ",
                "Discover Turkey 10 วัน 7 คืน โดยสายการบินเอมิเรตส์",
                "ตุลาคม 2561 - ธันวาคม 2561",
                "32,000",
                R.drawable.ex_airline))
        detailDomestic.add(DetailDomesticModel(R.drawable.ex_promotion3,
                "4 วัน 3 คืน",
                "ทัวร์อังกฤษ",
                "Discover Turkey 10 วัน 7 คืน โดยสายการบินเอมิเรตส์",
                "ตุลาคม 2561 - ธันวาคม 2561",
                "32,000",
                R.drawable.ex_airline))
        detailDomestic.add(DetailDomesticModel(R.drawable.ex_promotion4,
                "4 วัน 3 คืน",
                "ทัวร์อังกฤษ",
                "Discover Turkey 10 วัน 7 คืน โดยสายการบินเอมิเรตส์",
                "ตุลาคม 2561 - ธันวาคม 2561",
                "32,000",
                R.drawable.ex_airline))
        return detailDomestic
    }
}
