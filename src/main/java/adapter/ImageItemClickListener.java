package adapter;

import android.view.View;

import model.ImageItem;

/**
 * Position is fixed at bind time. The item is fetched from the adapter's current list on click,
 * not captured when the listener is made.
 */
public final class ImageItemClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    public ImageItemClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter adapter = this.adapter;
        int position = this.position;
        ImageListAdapter.OnImageClickListener listener = adapter.listener;
        Object obj = adapter.items.get(position);
        listener.onItemClick((ImageItem) obj);
    }
}
