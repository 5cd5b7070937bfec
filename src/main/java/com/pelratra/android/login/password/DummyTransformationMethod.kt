package com.pelratra.android.login.password

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

/** Shows the text as it is typed: the password field's transformation while the password is shown. */
class DummyTransformationMethod : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? = source

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?,
    ) = Unit
}
