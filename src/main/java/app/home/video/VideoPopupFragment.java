package app.home.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import c.c.b.c.g.d_2;
import c.c.b.c.g.e_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import hd.video.player.powerful.R;

/**
 * Bottom sheet of actions for one video. Each tap goes to popupListener, then the sheet closes.
 */
public class VideoPopupFragment extends e_2 implements View.OnClickListener {
    public String videoTitle;
    public ActionListener popupListener;
    public boolean isEncrypted;

    @Override
    public Dialog E0(Bundle savedInstanceState) {

        // Uses the theme set in R through G0, which makes it a bottom sheet.
        Dialog dialog = new d_2(n(), d0);
        View contentView = View.inflate(n(), R.layout.popup_video, null);
        dialog.setContentView(contentView);
        BottomSheetBehavior.G((View) contentView.getParent());

        final TextView tvTitle = contentView.findViewById(R.id.tv_title);
        // If the title is empty, the layout's own text stays.
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(videoTitle)) {
                tvTitle.setText(videoTitle);
            }
        }

        TextView tvEncrypt = contentView.findViewById(R.id.tv_encrypt);

        tvEncrypt.setOnClickListener(this);
        Context context = n();
        if (context != null) {
            // Labels the toggle by the current state: decrypt if already encrypted, encrypt
            // otherwise.
            tvEncrypt.setText(isEncrypted ? context.getString(R.string.video_decrypt) : context.getString(R.string.video_encrypt));
        }

        TextView tvVideoInfo = contentView.findViewById(R.id.tv_video_info);
        tvVideoInfo.setOnClickListener(this);

        TextView tvRename = contentView.findViewById(R.id.tv_rename);
        tvRename.setOnClickListener(this);

        TextView tvShare = contentView.findViewById(R.id.tv_share);
        tvShare.setOnClickListener(this);

        TextView tvDelete = contentView.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        G0(0, R.style.AppBottomSheet);
    }

    @Override
    public void onClick(View itemView) {
        // popupListener must be set before the sheet is shown, or this tap throws.
        this.popupListener.onAction(itemView);
        J0();
    }

    public interface ActionListener {
        void onAction(View view);
    }
}
