package c.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the screenshot library's capture (not served; which library it is is not certain,
 * so its obfuscated names stay): the view to capture, the listener, and the name, folder, format
 * and quality of the image file. The caller draws the view; a_2 writes the file.
 */
public class e_2 {

    /** Told the path of the saved image, or that saving failed. */
    public interface b_2 {

        void a();

        void b(String path);
    }

    public b_2 f;
    public View g;
    // file name without extension
    public String b;
    // folder, or null for the shared Pictures folder
    public String c_4;
    public Bitmap.CompressFormat d;
    // quality, 0 to 100
    public int e;

    public e_2(View view) {
        g = view;
        b = String.valueOf(System.currentTimeMillis());
        d = Bitmap.CompressFormat.JPEG;
        e = 100;
    }

    public Context a() {
        return g.getContext();
    }

    /** Writes a bitmap as an image file off the main thread, then reports to the listener. */
    public static class a_2 extends AsyncTask<Void, Void, String> {

        private final Bitmap bitmap;
        private final String name;
        private final String folder;
        private final Bitmap.CompressFormat format;
        private final int quality;
        private final b_2 listener;

        public a_2(Context context, Bitmap bitmap, String name, String folder,
                Bitmap.CompressFormat format, int quality, b_2 listener) {
            this.bitmap = bitmap;
            this.name = name;
            this.folder = folder;
            this.format = format;
            this.quality = quality;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... voids) {
            File dir = folder != null ? new File(folder)
                    : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String extension = format == Bitmap.CompressFormat.PNG ? ".png"
                    : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
            File file = new File(dir, name + extension);
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(format, quality, out) ? file.getPath() : null;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            if (path == null) {
                listener.a();
            } else {
                listener.b(path);
            }
        }
    }
}
