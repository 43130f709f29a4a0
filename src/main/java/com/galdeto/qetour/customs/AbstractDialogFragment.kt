package com.galdeto.qetour.customs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content is the layout from setLyoutView. setupView runs once that view exists,
 * so subclasses can use requireView there.
 */
abstract class AbstractDialogFragment : DialogFragment() {

    abstract fun setupView()

    abstract fun setLyoutView(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLyoutView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }
}
