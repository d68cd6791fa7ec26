/*
 * Forwards a click on a month title to the adapter's listener, fetching the MonthItem by the
 * position captured when the row was bound.
 */
package adapter;

import android.view.View;

public final class MonthClickListener implements View.OnClickListener {
    public final MonthListAdapter adapter;
    public final int position;

    public MonthClickListener(MonthListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onItemClick(adapter.months.get(position));
    }
}
