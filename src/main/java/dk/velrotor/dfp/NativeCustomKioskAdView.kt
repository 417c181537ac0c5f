package dk.velrotor.dfp

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.formats.NativeCustomTemplateAd

/**
 * Frame layout that forwards clicks on the named asset to a [NativeCustomTemplateAd].
 */
class NativeCustomKioskAdView : FrameLayout {
    /**
     * The [NativeCustomTemplateAd] that clicks are forwarded to.
     */
    private var mNativeAd: NativeCustomTemplateAd? = null

    var assetName: String? = null

    /**
     * The context is nullable in every signature, but each constructor asserts it with !! and
     * throws if it is null.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context!!, attrs, defStyleAttr, defStyleRes)

    /**
     * Passing null detaches the ad, and later performClick calls then do nothing.
     */
    fun setNativeAd(nativeAd: NativeCustomTemplateAd?) {
        mNativeAd = nativeAd
    }

    /**
     * Signal that the user clicked on the native ad.
     */
    fun performClick(name: String?) {
        // Record that the user clicked the native ad.
        mNativeAd?.performClick(name)
    }
}
