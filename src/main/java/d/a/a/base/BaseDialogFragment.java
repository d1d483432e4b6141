package d.a.a.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import b.o.a.k;

import c.c.b.b.e.a.xi1;

import hd.video.player.powerful.R;

/**
 *  DialogFragment基类</br>
 *
 */

public abstract class BaseDialogFragment<V extends ViewDataBinding> extends k {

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
    public void O(Context context) {
        super.O(context);
        activity = (Activity) context;
    }

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);

        boolean cancelable = e0 = isCancelable();
        Dialog dialog = this.j0;
        if (null != dialog) {
            dialog.setCancelable(cancelable);
        }

        //设置对话框样式
        G0(1, R.style.DialogTheme);
    }

    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 绑定视图
        binding = b.l.f_2.c(inflater, getLayoutId(), container, false);
        return binding.h;
    }

    @Override
    public void j0(View view, Bundle savedInstanceState) {
        if (null != view) {
            view.getLayoutParams().width = (int) (xi1.v(activity).widthPixels * 0.85f);
        }
    }

}
