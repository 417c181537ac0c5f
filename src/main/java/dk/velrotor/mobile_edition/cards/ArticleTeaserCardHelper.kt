/*
 * Fills one article teaser card from a Teaser: the category label, the HTML headline, the page
 * number, an image loaded with Glide, and an HTML blurb that is parsed off the main thread.
 * setupArticleCardView fills the views through the createContentForTextView extension, which ends
 * by calling updateReadStatus. When the should_dim_read_articles flag is set, that call fades the
 * text views of read teasers to half alpha and turns their image grey. Before the background parse
 * starts, the blurb is stored as the content view's tag, and the parsed result is applied only if
 * the tag still matches. Each holder view is null-checked, so a layout may leave any of them out.
 */
package dk.velrotor.mobile_edition.cards

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.AsyncTask
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.view.AspectImageView
import com.velrotor.reader.view.TopCropImageView
import com.velrotor.reader.view.images.GlideHelper

import dk.velrotor.mobile_edition.MobileEditionModule
import dk.velrotor.mobile_edition.R

import javax.inject.Inject

class ArticleTeaserCardHelper @Inject constructor(
    private var module: MobileEditionModule
) {

    private val vlResources: VolatileResources = ContextHolder.instance.vlResources
    private var mColorMatrixColorFilter: ColorMatrixColorFilter? = null
    private var mTeaserCardTextLayoutHeight = 0
    private var mShowCategories = true

    fun setupArticleCardView(teaser: Teaser?, holder: TeaserCardViewHolder) {
        // A dimension of zero or below falls back to MATCH_PARENT (-1). For example, 0 gives -1
        // and 120 stays 120.
        mTeaserCardTextLayoutHeight = vlResources.getDimensionPixelSize(R.dimen.teaser_card_text_layout_height).let {
            if(it <= 0) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                it
            }
        }
        mShowCategories = vlResources.getBoolean(R.bool.show_kiosk_teaser_category)
        val isSectionHeader = false
        setShowCategories(isSectionHeader)
        holder.createContentForTextView(teaser)
        // The listener captures this bind's teaser, so a recycled holder forwards its newest
        // teaser. A null teaser makes the click do nothing.
        holder.mRootLayout.setOnClickListener {
            teaser?.also { module.onTeaserItemSelected(it) }
        }
    }

    /**
     * A null teaser returns at once. With the flag off, no view is touched, so views keep the
     * alpha and filter they already had. A read teaser gets 0.5 alpha and an unread one gets 1.
     */
    fun updateReadStatus(teaser: Teaser?, holder: TeaserCardViewHolder) {
        if (teaser == null) return
        if (vlResources.getBoolean(R.bool.should_dim_read_articles)) {
            val isRead = teaser.isRead
            if (holder.mArticleCategory != null) {
                setAlpha(holder.mArticleCategory!!, if (isRead) 0.5f else 1f)
            }
            if (holder.mArticleHeadline != null) {
                setAlpha(holder.mArticleHeadline!!, if (isRead) 0.5f else 1f)
            }
            if (holder.mArticlePageNumber != null) {
                setAlpha(holder.mArticlePageNumber!!, if (isRead) 0.5f else 1f)
            }
            // The image filter changes only when the teaser has a non-empty image URL, which
            // matches the case where the image view is shown.
            if (holder.mArticleImage != null && teaser.imageURL != null && teaser.imageURL.length > 0) {
                setColorFilter(holder.mArticleImage!!, isRead)
            }
            if (holder.mArticleContent != null) {
                setAlpha(holder.mArticleContent!!, if (isRead) 0.5f else 1f)
            }
        }
    }

    /**
     * With a null teaser no view is filled, but updateReadStatus still runs and then returns at
     * once.
     */
    private fun TeaserCardViewHolder.createContentForTextView(teaser: Teaser?) {
        if (teaser != null) {
            if (mArticleCategory != null) {
                mArticleCategory!!.visibility = if (mShowCategories) View.VISIBLE else View.GONE
                // An empty or null category shows the R.string.article text instead.
                if (!TextUtils.isEmpty(teaser.category)) {
                    mArticleCategory!!.text = teaser.category
                } else {
                    mArticleCategory!!.text = vlResources.getString(R.string.article)
                }
            }
            if (mArticleHeadline != null) {
                // The headline is parsed on the main thread, unlike the blurb.
                mArticleHeadline!!.text = Html.fromHtml(teaser.title)
            }
            if (mArticlePageNumber != null) {
                if (mArticlePageNumber != null) {
                    mArticlePageNumber!!.text = vlResources.getString(R.string.page, teaser.page)
                }
            }
            if (mArticleImage != null) {
                if (teaser.imageURL != null && teaser.imageURL.length > 0) {
                    mArticleImage!!.visibility = View.VISIBLE

                    // Set the scale type
                    if (teaser.squareImages != null) {
                        // Any non-null squareImages value selects FIT_CENTER. Otherwise a
                        // TopCropImageView gets MATRIX, and other image views keep their current
                        // scale type.
                        mArticleImage!!.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else if (mArticleImage is TopCropImageView) {
                        mArticleImage!!.scaleType = ImageView.ScaleType.MATRIX
                    }
                    // An AspectImageView is given the teaser's width and height as its aspect
                    // ratio before the image loads.
                    if (mArticleImage is AspectImageView) {
                        (mArticleImage as AspectImageView).setAspectRatio(teaser.imageWidth, teaser.imageHeight)
                    }
                    fetchImageToImageView(teaser, mArticleImage)
                } else {
                    mArticleImage!!.visibility = View.GONE
                }
            }
            if (mArticleSubTitle != null) {
                // The subtitle is hidden by default
                if (mArticleSubTitle != null) {
                    mArticleSubTitle!!.visibility = View.GONE
                }
            }
            if (mArticleContent != null) {
                val HTMLContent = teaser.blurb
                // The blurb this view now shows; a parse still running for an earlier teaser sees
                // another one and drops its result.
                mArticleContent!!.tag = HTMLContent
                // The blurb is shown only if it is non-null, non-empty and not the literal text
                // "null". The tag was set before this check, so a hidden blurb still cancels an
                // earlier teaser's pending parse.
                if (HTMLContent != null && HTMLContent.length > 0 && HTMLContent != "null") {
                    mArticleContent!!.visibility = View.VISIBLE
                    convertAndSetText(mArticleContent!!, HTMLContent)
                } else {
                    mArticleContent!!.visibility = View.GONE
                }
            }
        }
        updateReadStatus(teaser, this)
    }

    /**
     * The HTML is parsed on the thread pool, and the text is set in onPostExecute on the main
     * thread, unless the view has been bound to another blurb meanwhile.
     */
    private fun convertAndSetText(textView: TextView, HTMLContent: String) {
        object : AsyncTask<Void?, Void?, Spanned>() {
            override fun doInBackground(vararg p0: Void?): Spanned? {
                return Html.fromHtml(HTMLContent)
            }

            override fun onPostExecute(spanned: Spanned?) {
                if (textView.tag != HTMLContent) return
                var spanned = spanned
                // A parsed blurb longer than 1200 characters is cut to its first 1199. For
                // example, a 5000-character blurb shows 1199.
                if (spanned != null && spanned.length > 1200) {
                    spanned = spanned.subSequence(0, 1199) as Spanned
                }
                // An empty parse result hides the view.
                if (spanned != null && spanned.length > 0) {
                    textView.visibility = View.VISIBLE
                    try {
                        textView.text = spanned
                    } catch (exc: java.lang.Exception) {
                        // Text that cannot be set is ignored
                    }
                } else {
                    textView.visibility = View.GONE
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private fun fetchImageToImageView(teaser: Teaser?, imageView: ImageView?) {
        if (imageView == null || teaser == null) return
        if (teaser.imageURL != null && teaser.imageURL.length > 0) {
            val imageWidth = teaser.imageWidth
            val imageHeight = teaser.imageHeight
            // The request keeps both the source and the resized image in Glide's disk cache, and
            // decodes at the teaser's width and height. It shows missing_image_landscape on error,
            // cross-fades over 400 ms, and reports failures through GlideHelper's logger listener.
            Glide.with(imageView.context)
                    .load(teaser.imageURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions()
                            .override(imageWidth, imageHeight)
                            .error(R.drawable.missing_image_landscape)
                    )
                    .transition(DrawableTransitionOptions().crossFade(400))
                    .listener(GlideHelper.getExceptionLoggerListener())
                    .into(imageView)
        }
    }

    /**
     * A read teaser gets the shared greyscale filter, and an unread one has its filter cleared.
     * Clearing is needed because a recycled image view may still carry the filter from an earlier
     * teaser.
     */
    private fun setColorFilter(imageView: ImageView, isRead: Boolean) {
        if (isRead) {
            imageView.colorFilter = colorFilter
        } else {
            imageView.colorFilter = null
        }
    }

    /**
     * The filter is built once per helper, on first use. A saturation of 0 turns every image it is
     * applied to grey.
     */
    private val colorFilter: ColorMatrixColorFilter?
        private get() {
            if (mColorMatrixColorFilter == null) {
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                mColorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
            }
            return mColorMatrixColorFilter
        }

    private fun setAlpha(textView: TextView, alpha: Float) {
        textView.alpha = alpha
    }

    /**
     * This overrides whatever setupArticleCardView read from the show_kiosk_teaser_category
     * resource.
     */
    fun setShowCategories(showCategories: Boolean) {
        mShowCategories = showCategories
    }

}
