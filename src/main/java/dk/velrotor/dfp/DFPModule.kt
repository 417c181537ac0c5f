/*
 * Requests one ad when initialize runs and renders it in a DFPViewHolder, either as a native
 * custom-template ad or as a banner in a shared PublisherAdView. initialize picks the path. The
 * template path stores the loaded ad in loadedNativeCustomTemplateAd, and the banner path sets
 * loadedNativeCustomAd. Both paths then notify the VLModule base through contentReady or
 * contentChanged. bindViewHolder reads those two fields to hide the ad view, attach the banner, or
 * draw the template's image, HTML or headline assets. Both request paths ask for non-personalized
 * ads when tracking is turned off in AppPrefs.
 */
package dk.velrotor.dfp

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.velrotor.reader.base.model.json.modules.DFPModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.network.URLHelper
import com.velrotor.reader.base.preferences.AppPrefs
import com.velrotor.reader.base.utils.L
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Overrides the VLModule hooks. The injected application context is needed at construction because
 * the banner view is built as a field initializer.
 */
class DFPModule @Inject constructor(@ApplicationContext val application: Context) :
    VLModule<DFPViewHolder, DFPModuleConfiguration>() {

    /**
     * Created once per module and reused on every bind; showAdViewWithoutTemplateId moves it into
     * whichever holder is being bound.
     */
    private val publisherAdView = PublisherAdView(application)
    /**
     * Copied from the configuration in initialize; while it is null, no request is made.
     */
    private var adUnitId: String? = null
    private var templateId: String? = null
    /**
     * Stays null until a template ad arrives with at least one displayable asset; bindViewHolder
     * renders from it.
     */
    private var loadedNativeCustomTemplateAd: NativeCustomTemplateAd? = null
    /**
     * Set to true when the banner loads and back to false when it fails; while it is true, bind
     * shows the banner instead of the template ad.
     */
    private var loadedNativeCustomAd: Boolean = false

    override var viewType: Int = 13

    private val transformation = TransformationUnitDisplay()
    private val TAG = DFPModule::class.java.simpleName

    /**
     * Builds an AdLoader for the given template. With setReturnUrlsForImageAssets(true) the SDK
     * returns image URIs instead of downloading the images, so the slot search checks image.uri.
     * An ad with no usable image, html_url, html or Headline is dropped here, which leaves
     * loadedNativeCustomTemplateAd null so bind hides the view.
     */
    private fun updateAdContent(context: Context, adUnitId: String, templateId: String) {

        Logging.debug(this, "** fetch ad for $adUnitId for $templateId")

        val adLoader = AdLoader.Builder(context, adUnitId)
            .forCustomTemplateAd(
                templateId,
                NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener { ad ->

                    Logging.debug(this, "** custom template ad loaded for $adUnitId")

                    var url: Uri? = null
                    val isBigScreen = Screen.isBigScreen()
                    val isInLandscape = Screen.isInLandscape()

                    val slots: MutableList<String> = mutableListOf()

                    // Slot priority example: a phone in portrait tries "portrait_phone", then
                    // "any_phone", then "any"; a tablet in landscape tries "landscape_tablet",
                    // then "any_tablet", then "any". any_form_factor always yields the same word
                    // as form_factor.
                    val orientation = if (isInLandscape) "landscape" else "portrait"
                    val form_factor = if (isBigScreen) "tablet" else "phone"
                    val any_form_factor = if (!isBigScreen) "phone" else "tablet"
                    val fallBack = "any"

                    slots += "${orientation}_${form_factor}"
                    slots += "any_$any_form_factor"
                    slots += fallBack

                    // The first slot with a non-null URI wins; if no slot has one, url stays null
                    // and only text assets can make the ad usable.
                    for (slot in slots) {
                        val image = ad.getImage(slot)
                        if (image != null && image.uri != null) {
                            url = image.uri
                            break
                        }
                    }

                    val assetName_html_url = ad.getText("html_url")?.toString() ?: ""
                    val assetName_html = ad.getText("html")?.toString() ?: ""

                    // All four checks must fail to reject the ad; one non-empty asset is enough to
                    // keep it.
                    if (url == null && assetName_html_url.isEmpty() && assetName_html.isEmpty() && TextUtils.isEmpty(
                            ad.getText("Headline")
                        )
                    ) {
                        Logging.debug(this, "** Ad loaded nothing to display")
                        return@OnCustomTemplateAdLoadedListener
                    }

                    // The ad is stored before notifying, so a bind triggered by the notification
                    // can already read it. No notification is sent while hasContentChanged() is
                    // already true.
                    loadedNativeCustomTemplateAd = ad
                    if (!hasContentChanged()) {
                        if (isVisible()) {
                            contentChanged()
                        } else {
                            contentReady()
                        }
                    }

                    Logging.debug(this, "** Ad needs display")
                }, null
            )
            .withAdListener(getCallback())
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setReturnUrlsForImageAssets(true)
                    .build()
            )
            .build()

        val requestBuilder = PublisherAdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")

        // The npa extra is attached to the AdMobAdapter bundle only when tracking is off;
        // otherwise the request carries no network extras.
        if (!AppPrefs.instance().trackingEnabled) {
            // Add npa=1 to request bundle for non-personalized ads
            val extras = Bundle()
            extras.putString("npa", "1")
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }

        // Loading is asynchronous; the template listener above and getCallback() run later, when
        // the SDK responds.
        adLoader.loadAd(requestBuilder.build())
    }

    /**
     * Banner path. adListener must be assigned here before the coroutine below hands it to the
     * view. The parameter is used only in log text, while the view takes the adUnitId field, which
     * initialize sets to the same value. A failed load only clears the flag, so the next bind
     * hides the view.
     */
    private fun updateAdContentWithoutTemplate(adUnitId: String) {

        adListener = object : AdListener() {

            override fun onAdLoaded() {
                L.d(TAG, "Ad fetched for $adUnitId")
                loadedNativeCustomAd = true
                contentReady()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                L.d(TAG, "Failed to fetch ad for $adUnitId")
                loadedNativeCustomAd = false
            }
        }

        val width = moduleConfiguration.adWidth
        val height = moduleConfiguration.adHeight

        val adSize: AdSize
        // Both dimensions must be present. For example, width 320 and height 50 give AdSize(320,
        // 50); if either is null, the standard 300x250 MEDIUM_RECTANGLE is used.
        if (moduleConfiguration.adHeight != null && moduleConfiguration.adWidth != null) {
            adSize = AdSize(width!!, height!!)
        } else {
            adSize = AdSize.MEDIUM_RECTANGLE
        }

        // The view is configured and loaded on the main dispatcher, so it is touched on the UI
        // thread whichever thread calls initialize.
        CoroutineScope(Dispatchers.Main).launch {
            publisherAdView.adUnitId = this@DFPModule.adUnitId
            publisherAdView.adListener = adListener
            publisherAdView.setAdSizes(adSize)
            val adRequest = PublisherAdRequest.Builder().apply {
                if (!AppPrefs.instance().trackingEnabled) addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", "1") })
            }.build()
            publisherAdView.loadAd(adRequest)
        }
    }

    /**
     * The attach runs in a launched coroutine, so it happens after bindViewHolder has returned and
     * already set the holder's visibilities.
     */
    private fun showAdViewWithoutTemplateId(viewHolder: DFPViewHolder) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // addView throws IllegalStateException when publisherAdView already has a parent,
                // so it is first detached from any holder it was added to on an earlier bind.
                (publisherAdView.parent as? ViewGroup)?.removeView(publisherAdView)
                viewHolder.nativeAdView.addView(publisherAdView)
            } catch (e: IllegalStateException) {
                L.d(TAG, "IllegalStateException: $e")
            }
        }
    }

    /**
     * attachToRoot is false: the parent supplies layout params only, and attaching is left to the
     * caller of createViewHolder.
     */
    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DFPViewHolder {
        return DFPViewHolder(
            layoutInflater.inflate(
                R.layout.dfp_module_layout,
                parent,
                false
            )
        )
    }

    /**
     * File and content access are turned off on the web view before any HTML can load into it.
     * Then bind hides the view if nothing has loaded, applies the module styling, and takes either
     * the banner branch or the template branch.
     */
    override fun bindViewHolder(viewHolder: DFPViewHolder, index: Int) {
        viewHolder.webView.settings.allowFileAccess = false
        viewHolder.webView.settings.allowContentAccess = false

        // The click passes the holder's current assetName (a slot name, "html_url" or "html", as
        // set further down) to performClick.
        viewHolder.nativeAdView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Pass the click along to the ad
                viewHolder.nativeAdView.performClick(viewHolder.nativeAdView.assetName)
                getCallback().onAdClicked()
            }
        })

        // Neither path has loaded, so the view is hidden and title styling is skipped for this
        // bind.
        if (loadedNativeCustomTemplateAd == null && !loadedNativeCustomAd) {
            viewHolder.nativeAdView.visibility = View.GONE
            return
        }

        // Color.parseColor throws IllegalArgumentException on an unknown string; in that case the
        // background is left unchanged.
        if (!moduleConfiguration.moduleBackgroundColor.isNullOrEmpty()) {
            try {
                viewHolder.dfpView.setBackgroundColor(Color.parseColor(moduleConfiguration.moduleBackgroundColor))
            } catch (e: IllegalArgumentException) {
                Logging.debug(this, "Parsing color error publication module")
            }
        }

        // The text is set whenever the title is non-null, but the title is made visible only when
        // it is non-empty; the styling helpers act after the text is set.
        if (moduleConfiguration.moduleTitle != null) {
            viewHolder.moduleTitle.text = moduleConfiguration.moduleTitle
            if (!moduleConfiguration.moduleTitle.isNullOrEmpty()) {
                viewHolder.moduleTitle.visibility = View.VISIBLE
            }
            applyTitleStyle(viewHolder.moduleTitle)
            imposeCustomTitleColor(viewHolder.moduleTitle)
        }

        // The banner takes precedence over any stored template ad; the web and text views are
        // hidden because the banner draws itself.
        if (loadedNativeCustomAd) {
            showAdViewWithoutTemplateId(viewHolder)
            viewHolder.nativeAdView.visibility = View.VISIBLE
            viewHolder.webView.visibility = View.GONE
            viewHolder.textView.visibility = View.GONE
            return
        }

        val unifiedNativeAd = loadedNativeCustomTemplateAd
        viewHolder.nativeAdView.setNativeAd(unifiedNativeAd)
        viewHolder.nativeAdView.visibility = View.VISIBLE
        val isBigScreen = Screen.isBigScreen()
        val isInLandscape = Screen.isInLandscape()

        // Same slot priority as in the load listener; this time the matching slot is also recorded
        // as the click asset name.
        val slots: MutableList<String> = mutableListOf()


        val orientation = if (isInLandscape) "landscape" else "portrait"
        val form_factor = if (isBigScreen) "tablet" else "phone"
        val any_form_factor = if (!isBigScreen) "phone" else "tablet"
        val fallBack = "any"

        slots += "${orientation}_${form_factor}"
        slots += "any_$any_form_factor"
        slots += fallBack

        var url: Uri? = null

        for (slot in slots) {
            val image = unifiedNativeAd?.getImage(slot)
            if (image != null && image.uri != null) {
                url = image.uri
                viewHolder.nativeAdView.assetName = slot
                break
            }
        }

        // Html assets come either as a url or as inline markup
        val assetName_html_url = unifiedNativeAd?.getText("html_url")?.toString() ?: ""
        val assetName_html = unifiedNativeAd?.getText("html")?.toString() ?: ""

        if (url != null) {
            Logging.debug("DFPModule", "** ad displaying image ad")
            viewHolder.webView.visibility = View.GONE
            viewHolder.textView.visibility = View.GONE
            // SIZE_ORIGINAL makes Glide decode at the image's own dimensions; a failed load shows
            // ic_error_red.
            Glide.with(viewHolder.imageView.context)
                .load(url!!)
                .apply(
                    RequestOptions()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .error(R.drawable.ic_error_red)
                )
                .into(viewHolder.imageView)
        } else if (!TextUtils.isEmpty(assetName_html_url)) {
            Logging.debug("DFPModule", "** ad displaying html url")
            viewHolder.imageView.visibility = View.GONE
            viewHolder.textView.visibility = View.GONE
            viewHolder.nativeAdView.assetName = "html_url"
            viewHolder.webView.loadUrl(assetName_html_url)
        } else if (!TextUtils.isEmpty(assetName_html)) {
            Logging.debug("DFPModule", "** ad displaying html")
            viewHolder.imageView.visibility = View.GONE
            viewHolder.textView.visibility = View.GONE
            viewHolder.nativeAdView.assetName = "html"
            // The markup is passed as data with a text/html MIME type and UTF-8 encoding rather
            // than being fetched from a URL.
            viewHolder.webView.loadData(assetName_html, "text/html", "UTF-8")
        }

        // The headline is shown when present and hidden otherwise, so a stale headline from an
        // earlier bind does not remain.
        val title = unifiedNativeAd?.getText("Headline")
        if (!TextUtils.isEmpty(title)) {
            Logging.debug("DFPModule", "** ad displaying headline")
            viewHolder.textView.text = unifiedNativeAd?.getText("Headline")
            viewHolder.textView.visibility = View.VISIBLE
        } else {
            viewHolder.textView.visibility = View.GONE
        }
        // This tag is set only at the end of the template branch, not on the early returns for the
        // banner or the hidden view.
        viewHolder.nativeAdView.tag = "SUCCESS"
    }

    /**
     * Applies size, font and margins only when the title has text. Margins go through dpToPx, so a
     * configured leftMargin of 16 becomes dpToPx(16) pixels, and the existing right margin is
     * kept. Any failure, including layout params that are not MarginLayoutParams, is caught and
     * logged, and the title keeps whatever styling was already applied.
     */
    private fun applyTitleStyle(moduleTitle: TextView) {
        try {
            if (!moduleTitle.text.isNullOrEmpty()) {
                moduleTitle.textSize = moduleConfiguration.moduleTitleSize
                if (!moduleConfiguration.moduleTitleFont.isEmpty()) {
                    LocalFonts().obtain(moduleTitle.context, moduleConfiguration.moduleTitleFont, moduleTitle)
                }
                val lp = moduleTitle.layoutParams as ViewGroup.MarginLayoutParams

                lp.setMargins(
                    transformation.dpToPx(moduleConfiguration.leftMargin),
                    transformation.dpToPx(moduleConfiguration.marginAboveTitle),
                    (moduleTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                    transformation.dpToPx(moduleConfiguration.marginBelowTitle)
                )

                moduleTitle.layoutParams = lp
            }
        } catch (e: Exception) {
            Logging.debug(this, "Parsing custom title error section module")
        }
    }

    /**
     * parseColor throws on a null or malformed moduleTitleColor; the exception is caught and the
     * title keeps its current color.
     */
    private fun imposeCustomTitleColor(moduleTitle: TextView?) {
        moduleTitle?.let {
            try {
                moduleTitle.setTextColor(Color.parseColor(moduleConfiguration.moduleTitleColor))
            } catch (e: Exception) {
                Logging.debug(this, "Parsing error custom title color module called $TAG")
            }
        }
    }

    /**
     * There is no per-attach work; the banner is attached during bind instead.
     */
    override fun onAttach(holder: DFPViewHolder) {
    }

    override fun onDeAttach(holder: DFPViewHolder) {
    }

    /**
     * Assigned only in updateAdContentWithoutTemplate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adListener: AdListener

    /**
     * Returns a new listener on every call; it only logs events. It serves as the template
     * loader's ad listener and is also called from the click handler.
     */
    fun getCallback(): AdListener {
        return object : AdListener() {
            override fun onAdClosed() {
                Logging.debug("DFPModule", "** Dfp ad closed")
            }

            override fun onAdFailedToLoad(errorCode: Int) {

                Logging.debug("DFPModule", "** DFPModule couldn't load Ad")
                // Each known AdRequest error code gets its own log message; any other code is
                // logged as a number.
                when {
                    errorCode == AdRequest.ERROR_CODE_NO_FILL -> Logging.debug(
                        "DFPModule",
                        "** The ad request was successful, but no ad was returned due to lack of ad inventory."
                    )
                    errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR -> Logging.debug(
                        "DFPModule",
                        "** The ad request was unsuccessful due to network connectivity."
                    )
                    errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST -> Logging.debug(
                        "DFPModule",
                        "** The ad request was invalid; for instance, the ad unit ID was incorrect."
                    )
                    errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR -> Logging.debug(
                        "DFPModule",
                        "** Something happened internally; for instance, an invalid response was received from the ad server."
                    )
                    else -> Logging.debug("DFPModule", "** Error. Reason: $errorCode")
                }
            }

            override fun onAdLeftApplication() {
                Logging.debug("DFPModule", "** Dfp ad left app")

            }

            override fun onAdOpened() {
                Logging.debug("DFPModule", "** Dfp ad opened")
            }

            override fun onAdLoaded() {
                Logging.debug("DFPModule", "** Dfp ad loaded")
            }
        }
    }


    fun startExternalBrowser(context: Context, url: String) {
        var urlString = url
        if (!urlString.contains("://")) {
            urlString = "http://" + urlString
        }
        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(URLHelper.enrichUrl(urlString)))
        context.startActivity(urlIntent)
    }

    /**
     * Reads the ad unit and template IDs from the configuration. A template ID selects the native
     * template path; without one, the banner path is used. Without an ad unit ID, nothing is
     * requested and both loaded flags stay unset, so bind hides the view.
     */
    override suspend fun initialize() {
        adUnitId = moduleConfiguration.adUnitId
        templateId = moduleConfiguration.templateId
        val adId = adUnitId
        val tId = templateId

        if (adId != null) {
            if (tId != null) {
                updateAdContent(application, adId, tId)
            } else {
                updateAdContentWithoutTemplate(adId)
            }
        } else {
            Logging.debug(this, "Make sure you have an ad unit id added $TAG")
        }
    }

}
