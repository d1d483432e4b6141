/*
 * Binds Video items to play-list rows and marks the row at selectedPosition as selected, comparing
 * it with each holder's adapter position.
 */
package hd.videoplayer.powerful.modules.play;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.VideoItemBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.common.BaseBindingViewHolder;
import hd.videoplayer.powerful.common.BaseDataBindingAdapter;

public class PlayVideoAdapt extends BaseDataBindingAdapter {

    /**
     * Changing this field does not redraw anything; the highlight moves only when rows are rebound
     * through convert.
     */
    public int selectedPosition;

    public PlayVideoAdapt() {
        super(R.layout.item_play_video);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item) {
        VideoItemBinding itemBinding = (VideoItemBinding) binding;
        itemBinding.setVideo((Video) item);
    }

    @Override
    public void convert(BaseBindingViewHolder helper, Object item) {
        Video video = (Video) item;
        VideoItemBinding binding = (VideoItemBinding) helper.getBinding();
        binding.setSelected(selectedPosition == helper.getAdapterPosition());
    }

}
