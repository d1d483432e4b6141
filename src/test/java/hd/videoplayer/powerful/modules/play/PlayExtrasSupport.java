package hd.videoplayer.powerful.modules.play;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import hd.videoplayer.powerful.bean.Video;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hd.videoplayer.powerful.modules.ScreenKit;

import java.util.function.BooleanSupplier;

/** Starts the player as the app does and drives what the device would (frames, touches). */
final class PlayExtrasSupport {

    private PlayExtrasSupport() {
    }

    static Video video(String title, long playPosition) {
        Video video = new Video();
        // Every video made here has the same content URI, and only the title and position differ.
        video.path = "content://media/external/video/media/7";
        video.title = title;
        video.playPosition = playPosition;
        return video;
    }

    /** The intent PlayAct.startPlay builds. */
    static Intent playIntent(int type, Video video) {
        return new Intent(RuntimeEnvironment.getApplication(), PlayAct.class)
                .putExtra("key_type", type).putExtra("key_video", video);
    }

    static PlayAct start(Intent intent) {
        PlayAct act = Robolectric.buildActivity(PlayAct.class, intent).setup().get();
        // Runs the work posted during setup before the test reads the player.
        idle();
        return act;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background tasks post back to it). */
    static void await(BooleanSupplier condition) {
        ScreenKit.until("the condition", condition);
    }

    /** Draws one frame of the view, as the device's renderer does after an invalidate. */
    static void frame(View view) {
        // The bitmap is sized to the view, so a view not yet laid out, with zero width or height,
        // makes createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A touch at height y, and the frame drawn after it. */
    static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Always at the middle of the view's width, so only the height carries meaning.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled once dispatched, and a new event is obtained for each touch.
        event.recycle();
        frame(view);
    }
}
