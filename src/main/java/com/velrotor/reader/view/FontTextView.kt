package com.velrotor.reader.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velrotor.reader.base.view.fonts.LocalFonts

/**
 * A TextView that takes its typeface from the app's font resource named by the layout's
 * `app:customFont`, e.g. `app:customFont="roboto_bold"` for `res/font/roboto_bold`.
 */
open class FontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
        attributes.getString(R.styleable.FontTextView_customFont)?.let { LocalFonts().obtain(context, it, this) }
        attributes.recycle()
    }
}
