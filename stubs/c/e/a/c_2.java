package c.e.a;

import android.graphics.Bitmap;

/**
 * Stand-in for the screenshot library's pixel-copy callback of a capture (not served; see e_2):
 * saves the copied bitmap as the capture asks, or reports the failure to its listener.
 */
public class c_2 implements b_2 {

    private final e_2 screenshot;

    public c_2(e_2 screenshot) {
        this.screenshot = screenshot;
    }

    @Override
    public void a(Bitmap bitmap) {
        new e_2.a_2(screenshot.a(), bitmap, screenshot.b, screenshot.c_4, screenshot.d, screenshot.e,
                screenshot.f).execute();
    }

    @Override
    public void b() {
        screenshot.f.a();
    }
}
