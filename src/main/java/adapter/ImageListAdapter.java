/*
 * Feeds a RecyclerView from a list of ImageItem entries, where each entry's viewType picks a
 * native ad row (type 1) or an image row (any other value). onCreateViewHolder inflates the layout
 * for that type. onBindViewHolder then either asks a new NativeAdManager to fill the ad container,
 * or loads the image with Glide and attaches an ImageItemClickListener. That listener reports the
 * tapped item to the OnImageClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdManager;

import com.solroren.myanmarzodiaccalender2022.R;
import com.bumptech.glide.Glide;

import model.ImageItem;

import java.util.ArrayList;

public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ImageItemClickListener reads this list directly at click time, so the list must still hold
     * the item at the bound position.
     */
    public ArrayList<ImageItem> items;

    public Context context;
    public OnImageClickListener listener;

    public interface OnImageClickListener {
        void onItemClick(ImageItem item);
    }

    public ImageListAdapter(Context context, ArrayList<ImageItem> items, OnImageClickListener listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType, so an item with viewType 1 always gets an
        // AdViewHolder; onBindViewHolder relies on this when it casts the holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.native_ad_layout_item, parent, false);
            return new AdViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_main_list_raw_layout, parent, false);
        return new ImageViewHolder(view);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = itemView.findViewById(R.id.ivListImage);
        }
    }

    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.nativeAdContainer);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (items.get(position).viewType == 1) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // A new NativeAdManager is created on every bind, and the last argument carries the
            // row position as text.
            new NativeAdManager().loadNative(context, LayoutInflater.from(context), adHolder.adContainer, "RcvVideoListAdapter holder pos :: " + position);
        } else {
            ImageViewHolder vHolder = (ImageViewHolder) holder;
            Glide.with(context)
                    .load(items.get(position).image)
                    .into(vHolder.imageView);
            vHolder.imageView.setOnClickListener(new ImageItemClickListener(this, position));
        }
    }

}
