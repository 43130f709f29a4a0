/*
 * Feeds a ViewPager one full-width, centre-cropped ImageView per entry in listBanner, each created
 * on demand and loaded with that banner's image. The ImageView itself is the page key returned by
 * instantiateItem. That is why isViewFromObject compares the view with the key directly, and why
 * destroyItem casts the key back to a View to remove it from the container.
 */
package com.galdeto.qetour.ui.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.galdeto.qetour.model.testmodel.BannerMobileDataModel
import com.galdeto.qetour.utils.GlideLoder
import com.bumptech.glide.request.RequestOptions

class BannerAdapter(val context: Context?) : PagerAdapter() {

    var listBanner: List<BannerMobileDataModel>? = null

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getCount(): Int {
        return listBanner?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val imgView = ImageView(container.context)
        imgView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP

        listBanner?.let { bann ->
            GlideLoder.loadSquare(context, bann[position].bannerImg!!, RequestOptions(), imgView)
        }
        container.addView(imgView)
        return imgView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

}
