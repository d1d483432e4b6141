/*
 * Dialog with one text field whose prompt and keyboard depend on the int type passed to
 * newInstance; the typed text goes to the listener field on confirm. The type and the starting
 * text travel as fragment arguments, so they survive recreation and onViewCreated reads them back.
 */
package app.dialogs;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.BaseEditDialogBinding;
import d.a.a.base.BaseDialogFragment;

import hd.video.player.powerful.R;

/**
 * Asks for one line of text: a link to play (type 0), a new name (1), the minimum size in MB (3)
 * or the minimum length in seconds (4). The text goes to the listener on confirm.
 */
public class InputDialog extends BaseDialogFragment<BaseEditDialogBinding> {

    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";

    /**
     * Set by the caller before confirm; when null, confirm only closes the dialog.
     */
    public InputConfirmListener listener;

    public interface InputConfirmListener {
        void onInputConfirmed(String value);
    }

    /**
     * Builds the dialog through arguments instead of constructor parameters; requireArguments in
     * onViewCreated throws when a dialog was created without this method.
     */
    public static InputDialog newInstance(int type, String value) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_VALUE, value);
        InputDialog dialog = new InputDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int type = requireArguments().getInt(KEY_TYPE);
        binding.setViewModel(this);
        binding.setMaxLength(100);
        TextView tip = view.findViewById(R.id.tv_tip);
        // Types 3 and 4 switch to a digits keyboard. Any other type keeps text input, with type 0
        // showing the network prompt and every other value the rename prompt. Example:
        // newInstance(3, "50") shows the minimum-size prompt, a number keyboard and "50" in the
        // field.
        if (type == 3 || type == 4) {
            tip.setText(type == 3 ? R.string.filter_video_size_min : R.string.filter_video_time_min);
            binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            tip.setText(type == 0 ? R.string.network : R.string.rename);
        }
        binding.editText.setText(requireArguments().getString(KEY_VALUE));
    }

    public void onCancel() {
        dismiss();
    }

    public void onConfirm() {
        if (listener != null) {
            listener.onInputConfirmed(binding.editText.getText().toString());
        }
        dismiss();
    }
}
