/*
 * Base activity: onCreate inflates the layout id that the subclass returns, then calls setupView.
 * The other helpers look up toolbar views by id in that layout (rootToolbar, tvTitle, imgLogo,
 * imgIconLeft, imgIconRight) and make them visible. The layout must contain those ids. The helpers
 * only work once setContentView has run, so setupView is the first place they can be used.
 * Progress display goes to ProgressUtils, and MessageDialog wraps the app's AlertDialog.
 */
package com.galdeto.qetour.customs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galdeto.qetour.R
import com.galdeto.qetour.base.BaseActivity
import com.galdeto.qetour.dialog.AlertDialog
import com.galdeto.qetour.utils.ProgressUtils

abstract class AbstractActivity : BaseActivity() {

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    protected abstract fun setLayoutView(): Int
    /**
     * Called once per onCreate, right after the content view is set, so it can call the toolbar
     * helpers below.
     */
    protected abstract fun setupView()

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupView, because every findViewById here searches this content view.
        setContentView(setLayoutView())
        setupView()
    }

    /**
     * Makes rootToolbar visible. Each show* helper calls it, either directly or through
     * showActionBarLogo.
     */
    private fun showActionBar() {
        val layoutView: LinearLayout = findViewById<LinearLayout>(R.id.rootToolbar)
        layoutView.visibility = View.VISIBLE
    }

    /**
     * Passes this activity to ProgressUtils. hideProgress passes nothing, so it hides whatever
     * ProgressUtils is currently showing.
     */
    fun showProgress() {
        ProgressUtils.showProgress(this)
    }

    fun hideProgress() {
        ProgressUtils.hideProgress()
    }

    fun showActionBarTitle() {
        showActionBar()
        val tvTitle: TextView = findViewById<TextView>(R.id.tvTitle)
        tvTitle.visibility = View.VISIBLE
    }

    fun showActionBarLogo() {
        showActionBar()
        val img_logo: ImageView = findViewById<ImageView>(R.id.imgLogo)
        img_logo.visibility = View.VISIBLE
    }

    /**
     * Shows the toolbar and title, and turns imgIconLeft into a back arrow whose click calls
     * onBackPressed.
     */
    fun showActionBarTitleWithBack() {
        showActionBar()
        val tvTitle: TextView = findViewById<TextView>(R.id.tvTitle)
        tvTitle.visibility = View.VISIBLE
        val imgIconLeft: ImageView = findViewById<ImageView>(R.id.imgIconLeft)
        imgIconLeft.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgIconLeft).setImageResource(R.drawable.img_icon_back)
        findViewById<ImageView>(R.id.imgIconLeft).setOnClickListener(object: View.OnClickListener {
            override
            fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }

    /**
     * Calls showActionBarLogo first, so the toolbar and logo are visible before the back arrow is
     * added.
     */
    fun showActionLogoWithBack() {
        showActionBarLogo()
        val imgIconLeft: ImageView = findViewById<ImageView>(R.id.imgIconLeft)
        imgIconLeft.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgIconLeft).setImageResource(R.drawable.img_icon_back)
        findViewById<ImageView>(R.id.imgIconLeft).setOnClickListener(object: View.OnClickListener {
            override
            fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }

    /**
     * This is an overload of Activity.setTitle, and a String argument resolves here. It only
     * writes into tvTitle and does not make the toolbar or title visible, so pair it with a show*
     * helper.
     */
    fun setTitle(title: String) {
        val tvTitle: TextView = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
    }

    /**
     * resId is a drawable resource shown in imgIconRight.
     */
    fun showIconRight(resId: Int) {
        showActionBar()
        val img_icon_right: ImageView = findViewById<ImageView>(R.id.imgIconRight)
        img_icon_right.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgIconRight).setImageResource(resId)
    }

    /**
     * The message is set as the dialog title. The dialog is already shown and cancelable when
     * returned, so the caller can still adjust or dismiss it.
     */
    protected fun MessageDialog(mess: String): AlertDialog {
        val dialog = AlertDialog(this)
        dialog.setTitle(mess)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }
}
