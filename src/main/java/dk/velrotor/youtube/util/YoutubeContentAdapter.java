/*
 * Binds a list of YoutubeContentItem objects to RecyclerView cards that show a title and a
 * thumbnail. When a holder is created, isInTabbar picks one of two row layouts; onBindViewHolder
 * then fills the holder from the item at its position. Tapping a card opens YoutubeDialogActivity
 * with that item's video id.
 */
package dk.velrotor.youtube.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.velrotor.reader.base.utils.UIHelper;
import com.velrotor.reader.base.view.AspectImageView;

import dk.velrotor.youtube.R;

import java.util.List;

public class YoutubeContentAdapter extends RecyclerView.Adapter<YoutubeContentAdapter.YoutubeViewHolder> {

    private final Context context;
    private final List<YoutubeContentItem> mListYoutubeContentItems;
    /**
     * Fixed at construction, so every row of one adapter uses the same layout.
     */
    private final boolean isInTabbar;


    public static class YoutubeViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout cardView;
        private final TextView titleView;
        private final ImageView imageView;

        public YoutubeViewHolder(View itemView) {
            super(itemView);
            // The casts assume both layouts contain views with these ids and types. The holder
            // keeps the views so binding does not repeat the lookups.
            titleView = (TextView) itemView.findViewById(R.id.youtube_content_title);
            imageView = (ImageView) itemView.findViewById(R.id.youtube_content_thumbnail);
            cardView = (ConstraintLayout) itemView.findViewById(R.id.youtube_content_cardview);
        }
    }

    public YoutubeContentAdapter(Context context, List<YoutubeContentItem> mListYoutubeContentItems, boolean isInTabbar) {
        this.mListYoutubeContentItems = mListYoutubeContentItems;
        this.context = context;
        this.isInTabbar = isInTabbar;
    }

    @Override
    public YoutubeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView;
        // The view type argument is ignored; only isInTabbar decides which layout is inflated.
        if (isInTabbar) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.youtube_content_placeholder_tabbar, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.youtube_content_placeholder, viewGroup, false);
        }
        return new YoutubeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(YoutubeViewHolder youtubeViewHolder, int position) {
        YoutubeContentItem contentItem = mListYoutubeContentItems.get(position);
        setupCardView(contentItem, youtubeViewHolder);
    }
 
    @Override
    public int getItemCount() {
        return mListYoutubeContentItems.size();
    }

    private void setupCardView(final YoutubeContentItem contentItem, YoutubeViewHolder holder) {
        holder.titleView.setText(contentItem.getTitle());
        // The aspect ratio is set only when the layout uses AspectImageView; a plain ImageView
        // keeps its own sizing.
        if (holder.imageView instanceof AspectImageView) {
            // Width and height default to -1 when the item's JSON lacks them, which fails this
            // check and falls back to 16:9. A 480x360 thumbnail instead gives a 480:360 ratio.
            if(contentItem.getVideoImageThumbWidth() > 0 && contentItem.getVideoImageThumbHeight() > 0){
                ((AspectImageView) holder.imageView).setAspectRatio(contentItem.getVideoImageThumbWidth(), contentItem.getVideoImageThumbHeight());
            } else {
                ((AspectImageView) holder.imageView).setAspectRatio(16, 9);
            }
        }

        // The play icon is looked up again on each bind, and its drawable is passed to UIHelper
        // for the accent color.
        ImageView playIcon = holder.cardView.findViewById(R.id.youtube_content_play_icon);
        Drawable p = playIcon.getDrawable();
        UIHelper.paintDrawableWithAccentColor(p);

        Glide.with(context)
                .load(contentItem.getVideoImageThumb())
                .transition(new DrawableTransitionOptions().crossFade(400))
                .into(holder.imageView);

        // The listener captures this item and replaces any listener left from an earlier bind of a
        // recycled holder, so a tap opens the video now shown.
        holder.cardView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(context, YoutubeDialogActivity.class);
            intent.putExtra(YoutubeDialogActivity.YOUTUBE_VIDEO_ID_DIALOG, contentItem.getVideoId());
            context.startActivity(intent);
        });
    }
}
