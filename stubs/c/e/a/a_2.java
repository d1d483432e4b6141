package c.e.a;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.view.PixelCopy;

/**
 * Stand-in for the screenshot library's PixelCopy listener (not served; see e_2): passes the
 * result on to the callback and ends the thread the copy ran on.
 */
public class a_2 implements PixelCopy.OnPixelCopyFinishedListener {

    private final b_2 callback;
    private final Bitmap bitmap;
    private final HandlerThread thread;

    public a_2(b_2 callback, Bitmap bitmap, HandlerThread thread) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.thread = thread;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            callback.a(bitmap);
        } else {
            callback.b();
        }
        thread.quitSafely();
    }
}
