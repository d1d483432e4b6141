/*
 * Handles the screenshot button. It first blinks the button with a fade animation, then captures
 * the player's video surface view into a bitmap and passes it on for saving. Storage state and
 * write permission are checked first, and either failure ends the method early. The capture path
 * depends on the view's type. A SurfaceView is copied with PixelCopy on a background
 * HandlerThread. A TextureView, a RecyclerView or any other View is drawn onto a Canvas on the
 * calling thread.
 */
package app.play.listeners;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import hd.videoplayer.powerful.modules.play.PlayAct;
import hd.videoplayer.powerful.modules.play.PlayVM;

public final class ScreenshotClickListener implements View.OnClickListener {

  public final PlayAct activity;

  public ScreenshotClickListener(PlayAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.binding.screenshotButton.setVisibility(View.VISIBLE);
    // The alpha keyframes 1, 0, 1, 0 over 1000 ms give two blinks and leave the button fully
    // transparent. A listener added right after start still receives the end event.
    ObjectAnimator animator = ObjectAnimator.ofFloat(activity.binding.screenshotButton, "alpha", 1f, 0f, 1f, 0f);
    animator.setDuration(1000);
    animator.start();
    animator.addListener(new ScreenshotButtonHideListener(activity));
    View videoView = activity.binding.playViewBinding.playerView.getVideoSurfaceView();
    PlayVM viewModel = activity.viewModel;
    // Capture the video surface and save it as an image
    c.e.a.e_2 screenshot = new c.e.a.e_2(videoView);
    screenshot.f = new ScreenshotResultListener(viewModel);
    // Missing storage or permission is reported to the result listener as a failed capture.
    if (!"mounted".equals(Environment.getExternalStorageState())) {
      screenshot.f.a();
      return;
    }
    // A result of 0 is PackageManager.PERMISSION_GRANTED; any other result stops the capture.
    if (ContextCompat.checkSelfPermission(screenshot.a(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
      screenshot.f.a();
      return;
    }
    View target = screenshot.g;
    if (target instanceof SurfaceView) {
      SurfaceView surfaceView = (SurfaceView) target;
      c.e.a.c_2 saveCallback = new c.e.a.c_2(screenshot);
      // The bitmap takes the surface's current size, and PixelCopy fills it.
      Bitmap bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
      HandlerThread thread = new HandlerThread(c.e.a.b_2.class.getSimpleName());
      thread.start();
      // PixelCopy is only available from API 24
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        c.e.a.a_2 copyFinishedListener = new c.e.a.a_2(saveCallback, bitmap, thread);
        // The copy is asynchronous. Its result arrives on the new thread's looper, together with
        // the bitmap and the thread.
        PixelCopy.request(surfaceView, bitmap, copyFinishedListener, new Handler(thread.getLooper()));
      } else {
        // Below API 24 nothing is saved and the started HandlerThread is ended.
        thread.quit();
        Log.d(c.e.a.e_2.class.getSimpleName(), "Saving an image of a SurfaceView is only supported from API 24");
      }
    } else {
      Context context = screenshot.a();
      Bitmap bitmap;
      if (target instanceof TextureView) {
        // getBitmap returns a new bitmap of the texture's current content at the view's size.
        bitmap = ((TextureView) target).getBitmap();
        Canvas canvas = new Canvas(bitmap);
        screenshot.g.draw(canvas);
        canvas.setBitmap(null);
      } else if (target instanceof RecyclerView) {
        // Render every item of the list one below the other
        RecyclerView recyclerView = (RecyclerView) target;
        int itemCount = recyclerView.getAdapter().getItemCount();
        // A single holder of view type 0 is created and rebound for every position. It is measured
        // once at the list's width with unspecified height, so all items are drawn at that one
        // height.
        RecyclerView.ViewHolder holder = recyclerView.getAdapter().createViewHolder(recyclerView, 0);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int itemHeight = holder.itemView.getMeasuredHeight();
        int itemWidth = holder.itemView.getMeasuredWidth();
        holder.itemView.layout(0, 0, itemWidth, itemHeight);
        // For example, 5 items of 120 px give a 600 px tall bitmap, with items drawn at tops 0,
        // 120, 240, 360 and 480.
        int totalHeight = itemHeight * itemCount;
        bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (recyclerView.getBackground() != null) {
          // mutate() lets the bounds change without affecting other drawables that share this
          // background's state.
          Drawable background = recyclerView.getBackground().mutate();
          background.setBounds(0, 0, itemWidth, totalHeight);
          background.draw(canvas);
        }
        int top = 0;
        for (int position = 0; position < itemCount; position++) {
          recyclerView.getAdapter().onBindViewHolder(holder, position);
          // The drawing cache is rebuilt after each bind and destroyed afterwards, so each
          // position's content is rendered fresh.
          holder.itemView.setDrawingCacheEnabled(true);
          holder.itemView.buildDrawingCache();
          canvas.drawBitmap(holder.itemView.getDrawingCache(), 0f, top, null);
          top += itemHeight;
          holder.itemView.setDrawingCacheEnabled(false);
          holder.itemView.destroyDrawingCache();
        }
      } else {
        bitmap = Bitmap.createBitmap(target.getWidth(), screenshot.g.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screenshot.g.draw(canvas);
        canvas.setBitmap(null);
      }
      // Every non-SurfaceView path ends here, and the bitmap is handed to a task started with
      // execute.
      new c.e.a.e_2.a_2(context, bitmap, screenshot.b, screenshot.c_4, screenshot.d, screenshot.e, screenshot.f)
          .execute(new Void[0]);
    }
  }
}
