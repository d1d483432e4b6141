/*
 * Base dialog fragment that inflates a data-binding layout, hides the title, applies the
 * subclass's cancelable choice and sizes the dialog to 85% of the screen width.
 */
package d.a.a.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import hd.video.player.powerful.R;

/**
 *  DialogFragment基类</br>
 *
 */

public abstract class BaseDialogFragment<V extends ViewDataBinding> extends DialogFragment {

    public V binding;      //data binder
    public Activity activity;   //host

    /**
     * 设置布局id
     *
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * 当前DialogFragment是否可以通过back键取消
     *
     * @return true可以取消，false不可以
     */
    public abstract boolean isCancelable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for onViewCreated; the cast fails if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The abstract isCancelable overrides DialogFragment's getter, so the subclass's answer is
        // applied to the fragment, and also to the dialog when one already exists.
        boolean cancelable = isCancelable();
        setCancelable(cancelable);
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCancelable(cancelable);
        }

        //设置对话框样式
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 绑定视图
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (null != view) {
            // Width is 85% of the screen's pixel width, e.g. 1080 becomes 918; this needs activity
            // to have been set in onAttach.
            view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f);
        }
    }

}
