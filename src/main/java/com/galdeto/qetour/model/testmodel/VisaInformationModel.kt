/*
 * Holds one visa entry: an image resource int, a country name and its detail text.
 */
package com.galdeto.qetour.model.testmodel

data class VisaInformationModel(
                                val img : Int,
                                val country : String,
                                val detail: String
                                )
