// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters is not
// served).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    // Leaves the view alone when the text is unchanged, so the cursor and selection stay put.
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Only characters are compared, so new spans on equal text are dropped; the library
        // compares Spanned text with equals.
        if (text == null ? oldText.length() == 0 : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
