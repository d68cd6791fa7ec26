/*
 * Forwards a tap on a zodiac row to the adapter's listener, fetching the ZodiacItem at the
 * position captured when the row was bound.
 */
package adapter;

import android.view.View;

public final class ZodiacClickListener implements View.OnClickListener {
    public final ZodiacListAdapter adapter;
    public final int position;

    public ZodiacClickListener(ZodiacListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onItemClick(adapter.zodiacs.get(position));
    }
}
