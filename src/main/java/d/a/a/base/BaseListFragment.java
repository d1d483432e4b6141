/*
 * Base list fragment that binds its layout and, while its view exists, listens for "action_main"
 * broadcasts and routes each one to an overridable hook. The receiver is registered in
 * onViewCreated and unregistered in onDestroyView, so the two must stay paired. The hooks do
 * nothing unless a subclass overrides them.
 */
package d.a.a.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseListFragment<V extends ViewDataBinding> extends Fragment {

    public V binding;      //data binder
    public BaseActivity host;   //host
    public BroadcastReceiver actionReceiver;

    /**
     * 获取layout id
     */
    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; it registers and unregisters the receiver.
        host = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 绑定视图
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here keeps the receiver from outliving the fragment's view; it relies on
        // onViewCreated having registered it.
        host.unregisterReceiver(actionReceiver);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_main");
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent's "action_main" extra names the command, and unknown or missing
                // values are ignored; "change_edit_batch" also reads a boolean extra of the same
                // name, which defaults to false.
                String action = intent.getStringExtra("action_main");
                if ("change_layout_manager".equals(action)) {
                    onLayoutManagerChanged();
                } else if ("change_sort".equals(action)) {
                    onSortChanged();
                } else if ("change_edit_batch".equals(action)) {
                    boolean isEdit = intent.getBooleanExtra("change_edit_batch", false);
                    onBatchEditChanged(isEdit);
                } else if ("delete_batch".equals(action)) {
                    onBatchDeleted();
                } else if ("lock_batch".equals(action)) {
                    onBatchLocked();
                }
            }
        };
        // From API 33 (Tiramisu) an export flag must be given; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            host.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            host.registerReceiver(actionReceiver, intentFilter);
        }
    }

    public void onLayoutManagerChanged() {
    }

    public void onSortChanged() {
    }

    public void onBatchEditChanged(boolean isEdit) {
    }

    public void onBatchDeleted() {
    }

    public void onBatchLocked() {
    }

}
