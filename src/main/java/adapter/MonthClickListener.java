package adapter;

import android.view.View;

import model.MonthItem;

/**
 * Position is fixed at bind time. The month is fetched from the adapter's current list on click,
 * not captured when the listener is made.
 */
public final class MonthClickListener implements View.OnClickListener {
    public final MonthListAdapter adapter;
    public final int position;

    public MonthClickListener(MonthListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MonthListAdapter adapter = this.adapter;
        int position = this.position;
        MonthListAdapter.OnMonthClickListener listener = adapter.listener;
        Object obj = adapter.months.get(position);
        listener.onItemClick((MonthItem) obj);
    }
}
