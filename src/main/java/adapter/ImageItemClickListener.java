/*
 * Forwards a click on a bound image row to the adapter's listener. It looks up the ImageItem by
 * the position captured at bind time.
 */
package adapter;

import android.view.View;

public final class ImageItemClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    public ImageItemClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onItemClick(adapter.items.get(position));
    }
}
