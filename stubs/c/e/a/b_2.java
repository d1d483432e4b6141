package c.e.a;

import android.graphics.Bitmap;

/**
 * Stand-in for the screenshot library's pixel-copy callback (not served; see e_2): told whether
 * the pixels of a SurfaceView were copied into the bitmap.
 */
public interface b_2 {

    void a(Bitmap bitmap);

    void b();
}
