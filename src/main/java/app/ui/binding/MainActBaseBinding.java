/*
 * Abstract binding for a screen with a ConstraintLayout root, a tab layout, a toolbar and a view
 * pager. It keeps the four views in final fields set once by the constructor. Subclasses must
 * implement setHandler to receive the MainAct.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import hd.videoplayer.powerful.modules.main.MainAct;

public abstract class MainActBaseBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.viewpager.widget.ViewPager viewPager;

    public MainActBaseBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.google.android.material.tabs.TabLayout tabLayout, androidx.appcompat.widget.Toolbar toolbar, androidx.viewpager.widget.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    /**
     * Each subclass decides what, if anything, to do with the MainAct it is given.
     */
    public abstract void setHandler(MainAct handler);
}
