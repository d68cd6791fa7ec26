/*
 * Feeds a RecyclerView from MonthItem entries, using each entry's viewType to choose a native ad
 * row (type 1) or a month title row (any other value). On each bind, ad rows get their container
 * filled by a fresh NativeAdManager. Title rows show the item's title and attach a
 * MonthClickListener, which hands the tapped MonthItem to the OnMonthClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdManager;

import com.solroren.myanmarzodiaccalender2022.R;

import model.MonthItem;

import java.util.ArrayList;

public final class MonthListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * MonthClickListener indexes into this list when a title is tapped, so positions must stay in
     * step with the bound rows.
     */
    public ArrayList<MonthItem> months;
    public Context context;
    public OnMonthClickListener listener;

    public interface OnMonthClickListener {
        void onItemClick(MonthItem item);
    }

    public MonthListAdapter(Context context, ArrayList<MonthItem> months, OnMonthClickListener listener) {
        super();
        this.context = context;
        this.months = months;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public int getItemViewType(int position) {
        return months.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout chosen here must agree with onBindViewHolder, which re-reads viewType from
        // the list and casts the holder to match.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.native_ad_layout_item, parent, false);
            return new AdViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_month_list_raw_layout, parent, false);
        return new MonthViewHolder(view);
    }

    public final class MonthViewHolder extends RecyclerView.ViewHolder {
        public TextView monthTitle;
        public MonthViewHolder(View view) {
            super(view);
            monthTitle = itemView.findViewById(R.id.monthTitle);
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
        if (months.get(position).viewType == 1) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            new NativeAdManager().loadNative(context, LayoutInflater.from(context), adHolder.adContainer, "RcvVideoListAdapter holder pos :: " + position);
        } else {
            MonthViewHolder monthHolder = (MonthViewHolder) holder;
            monthHolder.monthTitle.setText(months.get(position).title);
            // Only the title TextView receives the click listener, unlike the zodiac list, which
            // puts it on the row container.
            monthHolder.monthTitle.setOnClickListener(new MonthClickListener(this, position));
        }
    }

}
