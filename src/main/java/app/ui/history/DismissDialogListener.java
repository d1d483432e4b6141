/*
 * Dialog button listener that only dismisses the clicked dialog; it holds no state, so one shared
 * static instance serves every caller.
 */
package app.ui.history;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public final static DismissDialogListener instance = new DismissDialogListener();

  @Override public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
