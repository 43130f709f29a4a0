// Stands in for com.scottyab:showhidepasswordedittext (not served by any registry).
// Local replacement written from the app's calls: a password field whose text stays hidden.
package com.scottyab.showhidepasswordedittext

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ShowHidePasswordEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    constructor(context: Context) : this(context, null)

    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        transformationMethod = PasswordTransformationMethod.getInstance()
    }
}
