/*
 * Shows a list of Video items in three view types: 0 is a video row, 1 is a native ad and 2 is a
 * banner container that binding always hides. Every video row is inflated from the linear layout.
 * Its grid or linear look comes from applying one of two ConstraintSets at bind time, chosen by
 * AppConfig.getLayoutManager(). The mode flags and listeners are read only during binding, so
 * changing them takes effect after rows rebind. Child taps reach clickListener through the
 * ViewHolderClickListener classes.
 */
package app.home.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import app.ads.AppConfig;
import app.ads.FileUtils;
import app.glide.request.SharedRequestOptions;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;

public class VideoAdapter extends ListAdapter<Video, RecyclerView.ViewHolder> {

    public static final DiffUtil.ItemCallback<Video> diffCallback = new DiffUtil.ItemCallback<Video>() {

        @Override
        public boolean areItemsTheSame(Video oldItem, Video newItem) {
            // Row identity is the file path, so each path must be non-null and distinct within one
            // list.
            return oldItem.path.equals(newItem.path);
        }

        @Override
        public boolean areContentsTheSame(Video oldItem, Video newItem) {
            // Any field read during binding but missing here, such as duration or selected, will
            // not trigger a rebind when only it changes.
            return oldItem.path.equals(newItem.path) &&
                    oldItem.title.equals(newItem.title) &&
                    oldItem.displayName.equals(newItem.displayName) &&
                    oldItem.playPosition == newItem.playPosition &&
                    oldItem.favorite == newItem.favorite &&
                    oldItem.encrypt == newItem.encrypt;
        }
    };

    public Context context;
    /**
     * Set to true to show the check icon on every row, which shows item.selected.
     */
    public boolean selectMode;
    public boolean hideFavorite;
    public boolean hideMore;

    public OnVideoClickListener clickListener;
    public OnVideoLongClickListener longClickListener;

    /**
     * Null makes every type-1 row collapse to zero height.
     */
    public NativeAd nativeAd;
    /**
     * Cloned once from the two item layouts, so binding only applies constraints and never
     * reparses XML.
     */
    public ConstraintSet linearSet, gridSet;


    public VideoAdapter(Context context) {
        super(diffCallback);
        this.context = context;
        this.linearSet = new ConstraintSet();
        this.gridSet = new ConstraintSet();
        this.linearSet.clone(context, R.layout.item_home_video_linear);
        this.gridSet.clone(context, R.layout.item_home_video_grid);
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside the current list, like
     * getCurrentList().get.
     */
    public Video getVideo(int position) {
        return getCurrentList().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself; onCreateViewHolder maps 1 and 2 to ad layouts and
        // any other value to the video row.
        return getCurrentList().get(position).getItemType();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a BaseViewHolder.
        BaseViewHolder viewHolder =  (BaseViewHolder) holder;
        final Video item = getCurrentList().get(position);
        // An item type other than 0, 1 or 2 leaves the recycled view exactly as it was last bound.
        switch (item.getItemType()) {
            case 0:
                ConstraintLayout constraintLayout = viewHolder.getView(R.id.constraintLayout);
                // Starting the delayed transition before applyTo animates the constraint change; a
                // null transition uses the platform default.
                TransitionManager.beginDelayedTransition(constraintLayout, null);
                final TextView tvTitle = viewHolder.getView(R.id.tv_title);
                // false selects grid: translucent time background and a one-line title. true
                // selects linear: transparent background (color 0) and up to two title lines.
                if (!AppConfig.getLayoutManager()) {
                    gridSet.applyTo(constraintLayout);
                    viewHolder.setBackgroundColor(R.id.tv_time,
                            ContextCompat.getColor(context, R.color.colorTranslucentPlayBlack));
                    tvTitle.setMaxLines(1);
                }else {
                    linearSet.applyTo(constraintLayout);
                    viewHolder.setBackgroundColor(R.id.tv_time, 0);
                    tvTitle.setMaxLines(2);
                }
                ImageView ivThumb = viewHolder.getView(R.id.iv_thumb);
                SharedRequestOptions.getInstance().loadThumbnail(context, item.path, ivThumb, R.drawable.ic_default_video);
                // Resolution is shown as width*height, for example 1920*1080; setGone(id, true)
                // removes a view from layout.
                viewHolder.setImageResource(R.id.iv_favorite, item.favorite ? R.drawable.ic_play_favorite_pre : R.drawable.ic_play_favorite_nor)
                        .setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_time, FileUtils.formatDuration(item.duration))
                        .setText(R.id.tv_resolution, item.width + "*" + item.height)
                        .setGone(R.id.iv_favorite, hideFavorite)
                        .setGone(R.id.iv_more, hideMore)
                        .setGone(R.id.iv_checked, !selectMode)
                        .setImageResource(R.id.iv_checked, item.selected ? R.drawable.checked : R.drawable.check);
                // New listener objects replace the old ones on every bind, so a recycled holder
                // never keeps a stale row's handler.
                if (clickListener != null) {
                    viewHolder.getView(R.id.iv_favorite).setOnClickListener(new ViewHolderClickListener(this, viewHolder));
                    viewHolder.getView(R.id.iv_more).setOnClickListener(new ViewHolderClickListener2(this, viewHolder));
                    constraintLayout.setOnClickListener(new ViewHolderClickListener3(this, viewHolder));
                }
                if (longClickListener != null) {
                    constraintLayout.setOnLongClickListener(new VideoItemLongClickListener(this, viewHolder));
                }
                break;
            case 1:
                NativeAdView adView = viewHolder.getView(R.id.adView);
                ViewGroup.LayoutParams params = adView.getLayoutParams();
                if (nativeAd != null) {
                    adView.setVisibility(View.VISIBLE);
                    params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    // The asset views are registered before setNativeAd so the ad SDK knows which
                    // views display which assets.
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));

                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                    // A missing body or call-to-action becomes INVISIBLE and keeps its space; a
                    // missing icon becomes GONE and frees its space.
                    if (nativeAd.getBody() == null) {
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

                    if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    // Called last, after every asset view has been filled.
                    adView.setNativeAd(nativeAd);

                } else {
                    // Hiding alone still leaves the row's space, so the height is also set to 0.
                    adView.setVisibility(View.GONE);
                    params.height = 0;
                }
                break;
            case 2:
                FrameLayout adFrameLayout = viewHolder.getView(R.id.parent_view);
                adFrameLayout.setVisibility(View.GONE);
                break;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Example: type 1 inflates ad_unified_video, type 2 inflates ad_banner_video, and 0 or any
        // other type inflates item_home_video_linear.
        int layoutResId = viewType == 1 ?
                R.layout.ad_unified_video : viewType == 2 ?
                R.layout.ad_banner_video :R.layout.item_home_video_linear;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);

        return new BaseViewHolder(view);
    }

    /**
     * Gets the adapter, the tapped child view and the row position; the listeners here switch on
     * the view id to decide the action.
     */
    public interface OnVideoClickListener {

        void onItemChildClick(ListAdapter adapter, View view, int position);

    }

    public interface OnVideoLongClickListener {
    }
}
