package com.velrotor.reader.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that keeps its measured width and takes the height of the given aspect ratio, so it
 * has its final shape before the image arrives. A ratio with a 0 side keeps the measured height.
 */
open class AspectImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var aspectWidth = 0
    private var aspectHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        aspectWidth = width
        aspectHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectWidth > 0 && aspectHeight > 0) {
            setMeasuredDimension(measuredWidth, measuredWidth * aspectHeight / aspectWidth)
        }
    }
}
