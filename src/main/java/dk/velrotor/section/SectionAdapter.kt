/*
 * Shows section front pages in a RecyclerView, one image tile per item. Callers pass a new list to
 * submitList, and the AsyncListDiffer diffs it in the background and then notifies this adapter.
 * getItemCount and onBindViewHolder both read the differ's current list. SectionItem loads each
 * item's highest-resolution image with Glide and reports taps through the optional Interaction.
 */
package dk.velrotor.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velrotor.reader.base.model.ProvisionalSectionFrontPage
import com.velrotor.reader.base.model.json.modules.SectionModuleConfiguration

class SectionAdapter(private val interaction: Interaction? = null,
                     val moduleConfiguration: SectionModuleConfiguration
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both checks use full equality, so an item whose fields change counts as a removal plus an
     * insertion, not an in-place update. This must stay declared above differ, because property
     * initializers run in order and differ reads it when it is constructed.
     */
    val DIFF_CALLBACK: DiffUtil.ItemCallback<ProvisionalSectionFrontPage> =
        object : DiffUtil.ItemCallback<ProvisionalSectionFrontPage>() {
            override fun areItemsTheSame(
                oldItem: ProvisionalSectionFrontPage,
                newItem: ProvisionalSectionFrontPage
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ProvisionalSectionFrontPage,
                newItem: ProvisionalSectionFrontPage
            ): Boolean = oldItem == newItem
        }

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    interface Interaction{
        fun onItemSelected(item: ProvisionalSectionFrontPage)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // There is only one view type, so every holder is a SectionItem. The layout is inflated
        // unattached because RecyclerView attaches it itself.
        return  SectionItem(LayoutInflater.from(parent.context).inflate(R.layout.section_module_item, parent, false),
            interaction)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is SectionItem -> {
                holder.bind(differ.currentList[position], moduleConfiguration)
            }
        }
    }

    override fun getItemCount() = differ.currentList.size

    fun submitList(list: List<ProvisionalSectionFrontPage>) {
        differ.submitList(list)
    }

    class SectionItem
    constructor(
        itemView: View,
        private val interaction: Interaction?
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ProvisionalSectionFrontPage, moduleConfiguration: SectionModuleConfiguration)= with(itemView){
            // The listener is replaced on every bind, so a recycled view reports the item it
            // currently shows. Without an Interaction, taps do nothing.
            itemView.setOnClickListener {
                interaction?.onItemSelected(item)
            }

            val sectionImageView = itemView.findViewById<ImageView>(R.id.section_iv)
            val sectionImage = item.findImageWithHighestResolution()

            // A failed load shows the missing_image drawable, and a successful one cross-fades in
            // over 400 ms.
            val mGlideRequest = Glide.with(itemView.context)
                .load(sectionImage?.url)
                .apply(RequestOptions().error(R.drawable.missing_image))

            // Without an image there is no size to override; the error drawable is shown instead
            mGlideRequest.apply(if (sectionImage != null) RequestOptions().override(sectionImage.width, sectionImage.height) else RequestOptions())
                .transition(DrawableTransitionOptions().crossFade(400))
                .into(sectionImageView)
        }
    }
}
