/*
 * Fragment counterpart of the activity base. It inflates the subclass layout without attaching it
 * to the container, sets a light status bar tinted with colorPrimary, and then calls setupView.
 * The toolbar helpers search the fragment's own root view with getView()!!. They therefore throw
 * if called before onCreateView returns or after the view is destroyed. onAttach picks up the
 * parent fragment as fragmentNavigation when it implements that interface.
 */
package com.galdeto.qetour.customs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.galdeto.qetour.R
import com.galdeto.qetour.utils.ActionBarUtils
import com.galdeto.qetour.utils.ProgressUtils

abstract class AbstractFragment : Fragment() {

    /**
     * Stays null unless the parent fragment implements FragmentNavigation. It is assigned only in
     * onAttach, and the host activity is never checked.
     */
    var fragmentNavigation: FragmentNavigation? = null

    protected abstract fun setLayoutView(): Int
    protected abstract fun setupView()

    override
    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(setLayoutView(), container, false)

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, before setupView, so setupView can still override the
        // status bar styling.
        ActionBarUtils.statusBarThemeLight(requireActivity(), ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        setupView()
    }

    override
    fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment != null && parentFragment is FragmentNavigation) {
            fragmentNavigation = parentFragment as FragmentNavigation
        }
    }

    private fun showActionBar() {
        // getView()!! throws when no view exists, so this and the helpers below must run while the
        // view is alive.
        val layoutView: LinearLayout = getView()!!.findViewById<LinearLayout>(R.id.rootToolbar)
        layoutView.setVisibility(View.VISIBLE)
    }

    fun showProgress() {
        ProgressUtils.showProgress(requireActivity())
    }

    fun hideProgress() {
        ProgressUtils.hideProgress()
    }

    fun showActionBarTitle() {
        showActionBar()
        val tvTitle: TextView = getView()!!.findViewById<TextView>(R.id.tvTitle)
        tvTitle.setVisibility(View.VISIBLE)
    }

    fun showActionBarLogo() {
        showActionBar()
        val img_logo: ImageView = getView()!!.findViewById<ImageView>(R.id.imgLogo)
        img_logo.setVisibility(View.VISIBLE)
    }

    /**
     * Only sets the text. Visibility comes from showActionBarTitle.
     */
    fun setTitle(title: String) {
        val tvTitle: TextView = getView()!!.findViewById<TextView>(R.id.tvTitle)
        tvTitle.setText(title)
    }

    fun showIconRight(resId: Int) {
        showActionBar()
        val img_icon_right: ImageView = getView()!!.findViewById<ImageView>(R.id.imgIconRight)
        img_icon_right.setVisibility(View.VISIBLE)
        getView()!!.findViewById<ImageView>(R.id.imgIconRight).setImageResource(resId)
    }
}
