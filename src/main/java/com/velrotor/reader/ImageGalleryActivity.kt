package com.velrotor.reader

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.utils.load
import com.velrotor.reader.ui.IssueContent
import dagger.hilt.android.AndroidEntryPoint

/** The images of the article in the intent (Navigator.ARTICLE), one at a time, swiped through. */
@AndroidEntryPoint
class ImageGalleryActivity : Hilt_ImageGalleryActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reader_pager)
        val article = intent.getSerializableExtra(Navigator.ARTICLE) as Article
        title = article.title
        val urls = IssueContent.imageUrls(article)
        findViewById<ViewPager2>(R.id.reader_pager).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

            override fun getItemCount() = urls.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder.itemView as ImageView).load(urls[position])
        }
    }
}
