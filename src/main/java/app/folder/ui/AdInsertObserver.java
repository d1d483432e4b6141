/*
 * Takes each folder list that FolderLoadRunnable posts, adds one ad row to a non-empty list,
 * submits the result to the fragment's adapter and stops the pull-to-refresh spinner.
 */
package app.folder.ui;

import androidx.lifecycle.Observer;

import app.ui.binding.SwipeRecyclerBaseBinding;

import d.a.a.model.MultiTypeItem;

import java.util.ArrayList;
import java.util.List;

public final class AdInsertObserver implements Observer {
    public final FolderFragment fragment;

    public AdInsertObserver(FolderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object value){
        List list = (List) value;
        if (list != null && list.size() > 0) {
            // A copy takes the ad, so a list handed again to a new view gets only one.
            list = new ArrayList(list);
            MultiTypeItem adItem = new MultiTypeItem();
            // The title is the key that DIFF_CALLBACK compares, so the ad row keeps its identity
            // across updates, and itemType 1 selects the ad layout in the adapter.
            adItem.title = "AD_NATIVE_VIEW";
            adItem.itemType = 1;
            // For example, five folders put the ad at index 2, giving folder, folder, ad, folder,
            // folder, folder; two folders put it last, at index 2.
            if (list.size() > 3) {
                list.add(2, adItem);
            } else {
                list.add(adItem);
            }
        }
        // A null or empty list is submitted unchanged, with no ad row.
        fragment.adapter.submitList(list);
        ((SwipeRecyclerBaseBinding) fragment.binding).swipeRefresh.setRefreshing(false);
    }
}
