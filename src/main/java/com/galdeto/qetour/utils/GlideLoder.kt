/*
 * Wraps Glide image loading for ImageViews; every method does nothing when the context is null.
 * The two load overloads take a URL or a resource id and turn off both memory and disk caching, so
 * the image is fetched again on every call. loadCountry and loadSquare take the caller's
 * RequestOptions and add a fixed flag or icon drawable as both placeholder and error image.
 */
package com.galdeto.qetour.utils

import android.content.Context
import android.widget.ImageView
import com.galdeto.qetour.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

object GlideLoder {

    /**
     * The first apply adds default options only; skipMemoryCache and DiskCacheStrategy.NONE are
     * what stop the image from being reused between calls.
     */
    fun load(context: Context?,  url: String , imageView: ImageView) {
        context?.let {
            Glide.with(it)
                .load(url)
                .apply(RequestOptions())
                .apply(RequestOptions().skipMemoryCache(true))
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView)
        }
    }

    fun load(context: Context?, resource: Int, imageView: ImageView) {
        context?.let {
            Glide.with(it)
                 .load(resource)
                .apply(RequestOptions())
                .apply(RequestOptions().skipMemoryCache(true))
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView)
        }
    }

    /**
     * The same drawable shows while loading and again if the load fails.
     */
    fun loadCountry(context: Context?, resource: String , requestOptions: RequestOptions, imageView: ImageView) {
        context?.let {
            Glide.with(it)
                .load(resource)
                .apply(requestOptions.placeholder(R.drawable.img_default_flag).error(R.drawable.img_default_flag))
                .into(imageView)
        }
    }

    fun loadSquare(context: Context?, resource: String , requestOptions: RequestOptions, imageView: ImageView) {
        context?.let {
            Glide.with(it)
                .load(resource)
                .apply(requestOptions.placeholder(R.drawable.img_bg_default_icon).error(R.drawable.img_bg_default_icon))
                .into(imageView)
        }
    }
}
