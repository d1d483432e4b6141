/*
 * Click handler that finishes the activity passed in; BaseActivity.setupToolbar attaches it to the
 * toolbar's back icon.
 */
package d.a.a.base;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
