/*
 * Base activity that locks portrait orientation, inflates a data-binding layout, tints the
 * navigation bar, and then runs the subclass hooks initData and initViews in that order. It also
 * sets up a toolbar whose back icon finishes the activity. It can switch a RecyclerView between a
 * vertical list and a two-column grid.
 */
package d.a.a.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hd.video.player.powerful.R;

public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    public B binding;      //data binder

    /**
     * 获取layout id
     */
    public abstract int getLayoutId();

    /**
     * 获取底部导航栏颜色
     */
    public int getNavigationBarColor() {
        // Subclasses override this to change the navigation bar tint; the value is a color
        // resource id, which onCreate resolves to a color.
        return R.color.colorPrimaryDark;
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化视图
     */
    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //UI
        int layoutId = getLayoutId();
        // 设置布局
        binding = DataBindingUtil.setContentView(this, layoutId);

        Window window = this.getWindow();
        int colorResource = getNavigationBarColor();
        int color = ContextCompat.getColor(this, colorResource);
        // The navigation bar color can only be set from API 21 (Lollipop) on, so older devices
        // keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(color);
        }

        // initData runs first so that state it creates, such as BaseVmActivity's viewModel, exists
        // when initViews builds the UI; binding is already set by this point.
        initData();
        initViews();
    }

    /**
     * 设置Toolbar
     *
     * @param toolbar   toolbar
     * @param toolbarTitle  标题
     */
    public void setupToolbar(Toolbar toolbar, String toolbarTitle) {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // The title goes through the support action bar installed just above, guarded in case none
        // is present.
        if (null != getSupportActionBar()) {
            getSupportActionBar().setTitle(toolbarTitle);
        }
    }

    /**
     * 设置sRecyclerView的LayoutManager
     *
     * @param recyclerView
     * @param adapter
     */
    public void toggleLayoutManager(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The grid check must come first because GridLayoutManager extends LinearLayoutManager; a
        // grid becomes a list, a list becomes a grid, and any other manager is left alone.
        if (layoutManager instanceof GridLayoutManager) {
            configureLayoutManager(true, recyclerView, adapter);
        } else if (layoutManager instanceof LinearLayoutManager) {
            configureLayoutManager(false, recyclerView, adapter);
        }
    }

    /**
     * 设置sRecyclerView的LayoutManager
     *
     * @param recyclerView
     * @param adapter
     * @param isLinear
     */
    public void configureLayoutManager(boolean isLinear, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        if (isLinear) {
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else {
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(manager);
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (null != layoutManager) {
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // View type 0 takes one of the two columns and every other type spans
                        // both, so item types 0, 0, 1 lay out as two items on one row and the
                        // third alone on the next.
                        int type = adapter.getItemViewType(position);
                        if (type == 0) {
                            return 1;
                        }
                        return 2;
                    }
                });
            }
        }
    }

}
