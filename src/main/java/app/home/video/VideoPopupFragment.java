/*
 * Bottom-sheet menu of actions for one video. The caller sets videoTitle and popupListener before
 * showing it. onCreateDialog builds the sheet from popup_video, shows the title, and wires the
 * encrypt, info, rename, share and delete views to onClick. onClick hands the tapped view to
 * popupListener, which tells the actions apart by view id, and closes the sheet.
 */
package app.home.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import hd.video.player.powerful.R;

public class VideoPopupFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Shown as the sheet title; when it is empty, the layout's own text stays.
     */
    public String videoTitle;
    public ActionListener popupListener;
    /**
     * Selects the decrypt label when true and the encrypt label otherwise; AllVideosFragment does
     * not set it.
     */
    public boolean isEncrypted;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Uses the theme set in onCreate through setStyle, which makes it a bottom sheet.
        Dialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        View contentView = View.inflate(requireContext(), R.layout.popup_video, null);
        dialog.setContentView(contentView);
        BottomSheetBehavior.from((View) contentView.getParent());

        final TextView tvTitle = contentView.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(videoTitle)) {
                tvTitle.setText(videoTitle);
            }
        }

        TextView tvEncrypt = contentView.findViewById(R.id.tv_encrypt);

        tvEncrypt.setOnClickListener(this);
        Context context = requireContext();
        if (context != null) {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet);
    }

    @Override
    public void onClick(View itemView) {
        // The action runs first and then the sheet closes, so popupListener must be set before any
        // tap.
        this.popupListener.onAction(itemView);
        dismiss();
    }

    public interface ActionListener {
        void onAction(View view);
    }
}
