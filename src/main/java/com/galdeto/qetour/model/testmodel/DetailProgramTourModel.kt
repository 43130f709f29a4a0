package com.galdeto.qetour.model.testmodel

/**
 * One day of a sample tour programme.
 */
data class DetailProgramTourModel(
    val day: String,
    val location: String,
    val detail: String
)
