/*
 * Binds a provisional issue's front page onto a FrontPageCardViewHolder. It sets the image aspect
 * ratio, the title, the publication date, the cover image and the click handlers. Every holder
 * view is nullable, so each step is skipped when the layout does not contain that view.
 * ClickListener only calls openCatalog on the module, and CoverImageCardHelper uses it as well.
 */
package dk.velrotor.mobile_edition.cards

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.utils.DateHelper
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.view.images.GlideHelper
import dk.velrotor.mobile_edition.MobileEditionModule
import dk.velrotor.mobile_edition.R
import javax.inject.Inject

class FrontPageCardHelper @Inject constructor(private var module: MobileEditionModule, private var provisional: ProvisionalKt.ProvisionalItem) {

    private val vlResources: VolatileResources = ContextHolder.getInstance().vlResources

    fun setupCardView(holder: FrontPageCardViewHolder, hasArticles: Boolean) {

        // The aspect ratio comes from the largest front page and is set only when one exists;
        // otherwise the image view keeps its previous ratio.
        val image = provisional.largestFrontPage
        if (image != null) {
            holder.frontPageImage?.setAspectRatio(image.width, image.height)
        }

        if (holder.frontPageText != null) {
            holder.frontPageText?.text = provisional.titleWithNoDate
        }

        if (holder.frontPageDate != null) {
            val date = provisional.publicationDate
            // The date is formatted from YYYYMMDD with the cover_card_date pattern from resources.
            holder.frontPageDate?.text = DateHelper.convertYYYYMMDD2Format(date, vlResources.getString(R.string.cover_card_date))
            // The date is hidden for items that come from titles.
            holder.frontPageDate?.visibility = if (provisional.isFromTitles) View.GONE else View.VISIBLE
        }

        if (holder.frontPageImage != null) {
            // Issues dated today or tomorrow load at HIGH priority; for example, an issue from
            // yesterday loads at NORMAL.
            val isFromDownloadOnlyCard = provisional.publicationDate == DateHelper.getTodaysDate()
                    || provisional.publicationDate == DateHelper.getTomorrowsDate()
            Glide.with(holder.frontPageImage!!.context)
                .load(provisional.getCoverImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(
                    RequestOptions()
                        .override(SIZE_ORIGINAL)
                        .error(R.drawable.card_front_page_placeholder)
                        .priority(if (isFromDownloadOnlyCard) Priority.HIGH else Priority.NORMAL)
                )
                .transition(DrawableTransitionOptions().crossFade(400))
                .listener(GlideHelper.getExceptionLoggerListener())
                .into(holder.frontPageImage!!)
        }

        // Tapping the card and tapping the articles button both open the catalog.
        holder.frontPageCardView?.setOnClickListener(ClickListener(module))

        if (holder.quickButtonArticles != null) {
            holder.quickButtonArticles?.setOnClickListener(ClickListener(module))
            // The button is shown only when the caller reports that the issue has articles.
            if (hasArticles) {
                holder.quickButtonArticles?.visibility = View.VISIBLE
            } else {
                holder.quickButtonArticles?.visibility = View.GONE
            }
        }

    }

    /**
     * The clicked view is ignored; every click leads to the same openCatalog call.
     */
    class ClickListener(private val module: MobileEditionModule) : View.OnClickListener  {

        override fun onClick(v: View?) {
            module.openCatalog()
        }
    }
}
