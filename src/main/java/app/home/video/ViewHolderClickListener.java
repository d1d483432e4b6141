/*
 * Forwards a tap on a row view to the adapter's clickListener, passing the adapter, the tapped
 * view and the holder's position.
 */
package app.home.video;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final BaseViewHolder holder;

    public ViewHolderClickListener(VideoAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The layout position is read at tap time, so it reflects where the row is after the list
        // changes.
        adapter.clickListener.onItemChildClick(adapter, view, holder.getLayoutPosition());
    }
}
