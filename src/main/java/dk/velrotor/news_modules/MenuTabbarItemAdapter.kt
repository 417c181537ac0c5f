/*
 * Shows tabbar configuration entries as rows in a RecyclerView, each with a title and an icon
 * found by drawable name. New lists go in through submitList to an AsyncListDiffer, which works
 * out the changes and updates the rows. getItemCount and onBindViewHolder both read the differ's
 * current list, so the count and the bound rows always come from the same snapshot. The view
 * holder passes clicks to the optional Interaction with the clicked position and item. An item of
 * type "loginbuy" shows login or logout text based on the stored password instead of its own
 * title.
 */
package dk.velrotor.news_modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.utils.User

/**
 * Adapter for the menu tabbar items.
 */
class MenuTabbarItemAdapter(
        private val interaction: Interaction? = null,
        val appResources:AppResources
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows match by icon name alone, so two entries with the same icon count as the same row. The
     * contents check also compares title and type, so a title change rebinds that row instead of
     * removing and inserting it.
     */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TabbarItemConfiguration>() {

        override fun areItemsTheSame(oldItem: TabbarItemConfiguration,
                                     newItem: TabbarItemConfiguration): Boolean {
            return oldItem.tabbarIcon == newItem.tabbarIcon

        }

        override fun areContentsTheSame(oldItem: TabbarItemConfiguration,
                                        newItem: TabbarItemConfiguration): Boolean {
            return oldItem.tabbarIcon == newItem.tabbarIcon && oldItem.tabbarTitle == newItem.tabbarTitle && oldItem.type == newItem.type
        }
    }

    /**
     * Declared after DIFF_CALLBACK because properties are set up in order, and the differ needs
     * the callback to exist already.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.menu_tabbar_item, parent, false)
        return MenuTabBarViewHolder(view, interaction)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MenuTabBarViewHolder -> {
                // onCreateViewHolder only creates MenuTabBarViewHolder, so this branch handles
                // every row.
                holder.bind(differ.currentList[position],appResources)
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The diff runs in the background, and the rows change only when it finishes, so getItemCount
     * can still report the old list right after this call.
     */
    fun submitList(list: List<TabbarItemConfiguration>) {
        differ.submitList(list)
    }

    /**
     * This is the view holder for the menu tabbar item.
     */
    class MenuTabBarViewHolder constructor(itemView: View, private val interaction: Interaction?) :
            RecyclerView.ViewHolder(itemView) {

        fun bind(item: TabbarItemConfiguration,appResources: AppResources) {
            // The listener is set again on every bind, so a recycled view reports its new item and
            // not the one it showed before.
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, not when the row is bound, so it
                // follows any moves made after binding.
                interaction?.onItemSelected(adapterPosition,item)
            }
            val  itemImage = itemView.findViewById<ImageView>(R.id.iv_menu_item)
            val  itemtext = itemView.findViewById<TextView>(R.id.tv_menu_item)
            itemtext.text = item.tabbarTitle
          var tabbarIcon = item.tabbarIcon

            // The login item reads "logout" while a password is stored
            if (item.type.equals("loginbuy",true)){
                var password = User.getPassword()
                // A stored password of length zero counts as logged out.
                if (password!!.length > 0){
                    itemtext.text = appResources.getString(com.velrotor.reader.R.string.logout)
                } else {
                    itemtext.text = appResources.getString(com.velrotor.reader.R.string.login)
                }

            }

            // With a null or empty icon name the image view is cleared.
            if (!tabbarIcon.isNullOrEmpty()) {

               // The icon name must match a drawable resource name in the app's own package.
               itemImage.setImageResource(
                   appResources.getIdentifier(

                        tabbarIcon,
                        "drawable",
                        itemView.getContext().getPackageName()
                    )
                )


            } else {
                // Recycled views would otherwise keep the icon of the row they showed before.
                itemImage.setImageDrawable(null)
            }


        }
    }

    /**
     * This is the interface for how the adapter interact with the item clicks.
     */
    interface Interaction {
        /**
         * position is the adapter position at the time of the click.
         */
        fun onItemSelected(position: Int, item: TabbarItemConfiguration)
    }
}
