package com.galdeto.qetour.ui.article.model

import com.google.gson.annotations.SerializedName

/**
 * This is null when the response has no "data" key, and the worker then reports a failure.
 */
data class ArticleModel(@SerializedName("data") val data: List<ArticleModelData>?)
