/*
 * Shows folder rows and one native ad row in a RecyclerView, choosing the view by each item's
 * itemType: 1 for the ad, anything else for the folder layout. Rows are diffed by title. At bind
 * time, folder rows switch between linear and grid constraints according to AppConfig. The ad row
 * stays collapsed until the fragment sets nativeAd and rebinds that row. Folder taps go through
 * FolderItemClickListener, which is attached only to rows bound while clickListener is set.
 */
package app.folder.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.transition.TransitionManager;

import app.ads.AppConfig;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.a.a.model.MultiTypeItem;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;

public class FolderAdapter extends ListAdapter<MultiTypeItem, BaseViewHolder> {

    /**
     * Identity is the title alone, so two items with equal titles count as the same row. Contents
     * also compare spanCount, which holds the folder's video count, so a changed count rebinds the
     * row.
     */
    public static final DiffUtil.ItemCallback<MultiTypeItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<MultiTypeItem>() {
        @Override
        public boolean areItemsTheSame(MultiTypeItem oldItem, MultiTypeItem newItem) {
            return oldItem.title.equals(newItem.title);
        }

        @Override
        public boolean areContentsTheSame(MultiTypeItem oldItem, MultiTypeItem newItem) {
            return oldItem.title.equals(newItem.title) && oldItem.spanCount == newItem.spanCount;
        }
    };

    /**
     * Both sets are copied once from the two layouts in the constructor. Binding applies one of
     * them to the inflated linear layout rather than inflating a different layout for grid mode.
     */
    public ConstraintSet linearSet = new ConstraintSet();
    public ConstraintSet gridSet = new ConstraintSet();
    /**
     * Stays null until the fragment's ad callback sets it; while it is null the ad row is bound
     * collapsed.
     */
    public NativeAd nativeAd;
    /**
     * Read at bind time, so rows bound while it is null get no click handler.
     */
    public OnFolderClickListener clickListener;

    public FolderAdapter(Context context){
        super(DIFF_CALLBACK);
        linearSet.clone(context, R.layout.item_folder_linear);
        gridSet.clone(context, R.layout.item_folder_grid);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item. Only 1 changes the layout in onCreateViewHolder,
        // and onBindViewHolder binds only types 0 and 1.
        return getCurrentList().get(position).itemType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes = R.layout.item_folder_linear;
        switch (viewType){
            case 1 : layoutRes = R.layout.ad_unified;
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder , int position) {
        MultiTypeItem folder = getCurrentList().get(position);
        switch (folder.itemType){
            case 0:
                ConstraintLayout parent = holder.getView(R.id.parent_view);
                // Starting the transition before the constraints change animates the switch
                // between linear and grid; a null transition uses the default one.
                TransitionManager.beginDelayedTransition(parent, null);
                // true from AppConfig.getLayoutManager() selects the linear constraints, false the
                // grid ones.
                if (AppConfig.getLayoutManager()) linearSet.applyTo(parent);
                else  gridSet.applyTo(parent); // grid view
                // tv_count shows spanCount followed by the of_video string, for example a count of
                // 12 followed by that text.
                holder.setText(R.id.tv_title, folder.title)
                        .setText(R.id.tv_count, "" + folder.spanCount + App.instance.getString(R.string.of_video));

                if (clickListener != null) {
                    // A new listener is made on each bind and holds the holder, so the position is
                    // read when the tap happens, not when the row was bound.
                    parent.setOnClickListener(new FolderItemClickListener(this,holder));
                }

                break;

            case 1 :
                NativeAdView adView = holder.getView(R.id.adView);
                // These are the view's own layout params, so changing height below alters the row
                // without a setLayoutParams call.
                ViewGroup.LayoutParams  params = adView.getLayoutParams();

                if (nativeAd != null) {
                    adView.setVisibility(View.VISIBLE);
                    // Holders are recycled, so this undoes a zero height left by an earlier bind
                    // that ran while the ad was still missing.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    // Set the media view.
                    adView.setMediaView(adView.findViewById(R.id.ad_media));

                    // Set other ad assets.
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    // Each asset view is registered with the NativeAdView before setNativeAd is
                    // called at the end, once the text is filled in.
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                    // Optional assets are hidden when the ad does not provide them.
                    if (nativeAd.getBody() == null) {
                        // INVISIBLE keeps the space the missing asset would take, so the layout
                        // does not shift.
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    }

                    if (nativeAd.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }

                    if (nativeAd.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // Register the populated view with the native ad.
                    adView.setNativeAd(nativeAd);

                } else {
                    // GONE together with a zero height makes the row take no space until the ad
                    // arrives and the fragment rebinds it.
                    adView.setVisibility(View.GONE);
                    params.height = 0;
                }

                break;
        }
    }

    /**
     * Declares no methods. FolderItemClickListener casts the stored listener to
     * FolderClickDispatcher, so any other implementation would fail that cast.
     */
    public interface OnFolderClickListener {
    }

}
