/*
 * Supplies a tour program as a fixed, in-memory list of DetailProgramTourModel entries. A caller
 * builds the worker with a Context and calls createProgram, which gets the list from the private
 * createListProgram and passes it straight to the callback. No state is kept between calls, so
 * each call yields a new list with the same ten entries.
 */
package com.galdeto.qetour.ui.tour.detail

import android.content.Context

import com.galdeto.qetour.model.testmodel.DetailProgramTourModel

import java.util.ArrayList

class DetailProgramTourWorker (val context: Context) {


    /**
     * Calls the callback exactly once, synchronously on the caller's thread, before createProgram
     * returns. Because a fresh list is built for each call, the receiver can change it without
     * affecting later calls.
     */
    fun createProgram (callbacks : (ArrayList<DetailProgramTourModel>) -> Unit){
        callbacks.invoke(createListProgram())
    }

    /**
     * The text is hard-coded and nothing is read from storage or the network, so the result is
     * identical on every call.
     */
    private fun createListProgram() : ArrayList<DetailProgramTourModel> {
        // The receiver sees entries in insertion order, so the order of the add calls below is the
        // list order.
        val program: ArrayList<DetailProgramTourModel> = ArrayList()

        // Each model takes three strings in the same order: a day label, a place, and the schedule
        // text with a time prefix. All ten entries carry identical values.
        program.add(
            DetailProgramTourModel(
                "วันที่ 1 ",
                "กรุงเทพ",
                "20:20 น. : คณะพร้อมกัน ณ สนามบินสุวรรณภูมิ อาคารผู้โดยสารระหว่างประเทศประตู 9 เคาน์เตอร์ T สายการบินเอมิเรตส์ โดยมีเจ้าหน้าที่คอยต้อนรับและอำนวยความสะดวก"
            )
        )
        program.add(
            DetailProgramTourModel(
                "วันที่ 1 ",
                "กรุงเทพ",
                "20:20 น. : คณะพร้อมกัน ณ สนามบินสุวรรณภูมิ อาคารผู้โดยสารระหว่างประเทศประตู 9 เคาน์เตอร์ T สายการบินเอมิเรตส์ โดยมีเจ้าหน้าที่คอยต้อนรับและอำนวยความสะดวก"
            )
        )
        program.add(
            DetailProgramTourModel(
                "วันที่ 1 ",
                "กรุงเทพ",
                "20:20 น. : คณะพร้อมกัน ณ สนามบินสุวรรณภูมิ อาคารผู้โดยสารระหว่างประเทศประตู 9 เคาน์เตอร์ T สายการบินเอมิเรตส์ โดยมีเจ้าหน้าที่คอยต้อนรับและอำนวยความสะดวก"
            )
        )
        program.add(
            DetailProgramTourModel(
                "วันที่ 1 ",
                "กรุงเทพ",
                "20:20 น. : คณะพร้อมกัน ณ สนามบินสุวรรณภูมิ อาคารผู้โดยสารระหว่างประเทศประตู 9 เคาน์เตอร์ T สายการบินเอมิเรตส์ โดยมีเจ้าหน้าที่คอยต้อนรับและอำนวยความสะดวก"
            )
        )
        program.add(
            DetailProgramTourModel(
                "วันที่ 1 ",
                "กรุงเทพ",
                "20:20 น. : คณะพร้อมกัน ณ สนามบินสุวรรณภูมิ อาคารผู้โดยสารระหว่างประเทศประตู 9 เคาน์เตอร์ T สายการบินเอมิเรตส์ โดยมีเจ้าหน้าที่คอยต้อนรับและอำนวยความสะดวก"
            )
        )
        program.add(
            DetailProgramTourModel(
                "วันที่ 1 ",
                "กรุงเทพ",
                "20:20 น. : คณะพร้อมกัน ณ สนามบินสุวรรณภูมิ อาคารผู้โดยสารระหว่างประเทศประตู 9 เคาน์เตอร์ T สายการบินเอมิเรตส์ โดยมีเจ้าหน้าที่คอยต้อนรับและอำนวยความสะดวก"
            )
        )
        program.add(
            DetailProgramTourModel(
                "วันที่ 1 ",
                "กรุงเทพ",
                "20:20 น. : คณะพร้อมกัน ณ สนามบินสุวรรณภูมิ อาคารผู้โดยสารระหว่างประเทศประตู 9 เคาน์เตอร์ T สายการบินเอมิเรตส์ โดยมีเจ้าหน้าที่คอยต้อนรับและอำนวยความสะดวก"
            )
        )
        program.add(
            DetailProgramTourModel(
                "วันที่ 1 ",
                "กรุงเทพ",
                "20:20 น. : คณะพร้อมกัน ณ สนามบินสุวรรณภูมิ อาคารผู้โดยสารระหว่างประเทศประตู 9 เคาน์เตอร์ T สายการบินเอมิเรตส์ โดยมีเจ้าหน้าที่คอยต้อนรับและอำนวยความสะดวก"
            )
        )
        program.add(
            DetailProgramTourModel(
                "วันที่ 1 ",
                "กรุงเทพ",
                "20:20 น. : คณะพร้อมกัน ณ สนามบินสุวรรณภูมิ อาคารผู้โดยสารระหว่างประเทศประตู 9 เคาน์เตอร์ T สายการบินเอมิเรตส์ โดยมีเจ้าหน้าที่คอยต้อนรับและอำนวยความสะดวก"
            )
        )
        // This is the tenth and last entry. The list size follows directly from the number of add
        // calls.
        program.add(
            DetailProgramTourModel(
                "วันที่ 1 ",
                "กรุงเทพ",
                "20:20 น. : คณะพร้อมกัน ณ สนามบินสุวรรณภูมิ อาคารผู้โดยสารระหว่างประเทศประตู 9 เคาน์เตอร์ T สายการบินเอมิเรตส์ โดยมีเจ้าหน้าที่คอยต้อนรับและอำนวยความสะดวก"
            )
        )

        // Hands back the list built above.
        return program

    }

}
