package com.galdeto.qetour.customs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content is the layout from setLayoutView. setupView runs once that view exists,
 * so subclasses can use requireView there.
 */
abstract class AbstractDialogFragment : DialogFragment() {

    abstract fun setupView()

    abstract fun setLayoutView(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLayoutView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }
}
