/*
 * Feeds a RecyclerView from ZodiacItem entries: an entry with viewType 1 becomes a native ad row,
 * and any other value a zodiac title row. onCreateViewHolder picks the layout by type.
 * onBindViewHolder either fills the ad container through a new NativeAdManager, or sets the title
 * and makes the row's container report the tapped item to the OnZodiacClickListener via
 * ZodiacClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdManager;

import com.solroren.myanmarzodiaccalender2022.R;

import model.ZodiacItem;

import java.util.ArrayList;

public final class ZodiacListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ZodiacClickListener also reads this list on each click, so it must still hold the item at
     * the position bound earlier.
     */
    public ArrayList<ZodiacItem> zodiacs;
    public Context context;
    public OnZodiacClickListener listener;

    public interface OnZodiacClickListener {
        void onItemClick(ZodiacItem item);
    }

    public ZodiacListAdapter(Context context, ArrayList<ZodiacItem> zodiacs, OnZodiacClickListener listener) {
        super();
        this.context = context;
        this.zodiacs = zodiacs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return zodiacs.size();
    }

    @Override
    public int getItemViewType(int position) {
        return zodiacs.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 must map to AdViewHolder here because onBindViewHolder casts to it whenever the
        // item's viewType is 1.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.native_ad_layout_item, parent, false);
            return new AdViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_zodiac_list_raw_layout, parent, false);
        return new ZodiacViewHolder(view);
    }

    public final class ZodiacViewHolder extends RecyclerView.ViewHolder {
        public TextView zodiacTitle;

        public ConstraintLayout container;

        public ZodiacViewHolder(View view) {
            super(view);
            zodiacTitle = itemView.findViewById(R.id.zodiacTitle);

            // The click target is this ConstraintLayout, found by the parent id, so taps over the
            // whole container, not just the title, are caught.
            container = itemView.findViewById(R.id.parent);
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
        if (zodiacs.get(position).viewType == 1) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // Each bind of an ad row builds a new NativeAdManager and passes the row position
            // inside the text argument.
            new NativeAdManager().loadNative(context, LayoutInflater.from(context), adHolder.adContainer, "RcvVideoListAdapter holder pos :: " + position);
        } else {
            ZodiacViewHolder zodiacHolder = (ZodiacViewHolder) holder;
            zodiacHolder.zodiacTitle.setText(zodiacs.get(position).title);
            zodiacHolder.container.setOnClickListener(new ZodiacClickListener(this, position));
        }
    }

}
