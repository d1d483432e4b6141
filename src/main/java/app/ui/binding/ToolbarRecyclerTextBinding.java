/*
 * Abstract binding with final fields for a recycler view, a toolbar and a text view shown as
 * empty-state text. All three are set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import hd.videoplayer.powerful.modules.encrypt.EncryptAct;

public abstract class ToolbarRecyclerTextBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView emptyText;

    public ToolbarRecyclerTextBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }
    /**
     * Subclasses must accept an EncryptAct handler here.
     */
    public abstract void setHandler(EncryptAct handler);
}
