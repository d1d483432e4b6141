/*
 * Opens the details screen for a tapped folder row. On each click it reads the holder's current
 * layout position and looks the item up in the fragment adapter's current list. It then starts
 * ListDetailsAct with the folder's title under the play_list_name extra.
 */
package app.folder.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import d.a.a.model.MultiTypeItem;

import hd.videoplayer.powerful.modules.listdetails.ListDetailsAct;

public final class FolderItemClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final BaseViewHolder holder;

    public FolderItemClickListener(FolderAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public final void onClick(View v){
        FolderAdapter.OnFolderClickListener clickListener = adapter.clickListener;
        // The position is taken at click time, so it matches the row's place after any list
        // updates since binding.
        int layoutPosition = holder.getLayoutPosition();
        // The cast requires the adapter's clickListener to be a FolderClickDispatcher; it is the
        // only way this class reaches the fragment.
        FolderFragment fragment = ((FolderClickDispatcher) clickListener).fragment;
        MultiTypeItem item = fragment.adapter.getCurrentList().get(layoutPosition);
        if (item != null) {
            Context context = fragment.host;
            String folderName = item.title;
            Intent intent = new Intent(context, ListDetailsAct.class);
            intent.putExtra("play_list_name", folderName);
            context.startActivity(intent);
        }
    }
}
