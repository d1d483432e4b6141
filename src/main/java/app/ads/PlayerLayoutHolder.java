/*
 * Turns swipes on a player view into seek, volume and brightness changes. The constructor
 * registers the holder as the view's touch listener, and every event is passed on to a
 * GestureDetectorCompat. ACTION_DOWN marks a new touch, and the first onScroll of that touch picks
 * a gesture mode that holds for the rest of it. Later scroll events adjust seekPosition, the music
 * stream volume or the window brightness, reporting progress through callback, which is cast to
 * PlayAct.PlaybackCallback wherever it is used. On release the overlay is updated and the final
 * volume fraction or brightness is saved to preferences.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.GestureDetectorCompat;

import hd.videoplayer.powerful.modules.play.PlayAct;

public class PlayerLayoutHolder implements OnTouchListener {

	public GestureDetectorCompat gestureDetector;
	public AudioManager audioManager;
	public Context context;
	/**
	 * MIN_SWIPE_SCALE / 200f is 2, so a scroll step must move at least dp2px(context, 2) pixels
	 * vertically to change volume or brightness.
	 */
	public static final int MIN_SWIPE_SCALE = 400;
	public GestureCallback callback;
	public static final int NONE = 0;
	public static final int BRIGHTNESS = 1;
	public static final int VOLUME = 2;
	public static final int SEEK = 3;
	/**
	 * touchStarted is true only between ACTION_DOWN and the first scroll; seeking records that a
	 * gesture began while a callback was set and gates the release handling.
	 */
	public boolean touchStarted, seeking;

	public int maxVolume;

	public int viewWidth;
	public int currentVolume;
	public float brightness;
	public int gestureMode = NONE;
	public long seekPosition;
	public long seekDuration;
	public Window window;

	public View view;

	public interface GestureCallback {

	}

	public PlayerLayoutHolder(Window window, View view) {

		this.window = window;
		this.view = view;
		context = view.getContext();

		this.view.setLongClickable(true);
		this.view.setOnTouchListener(this);
		view.postDelayed(new PlayerSizeUpdater(this), 50);

		gestureDetector = new GestureDetectorCompat(context, new SwipeGestureListener());
		gestureDetector.setIsLongpressEnabled(true);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Restores the saved brightness, 0.5 if none was stored, into the window's attribute
		// object.
		window.getAttributes().screenBrightness = AppConfig.getConfigPrefs().getFloat("bright", 0.5f);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// a new touch: the next scroll decides the gesture mode
				touchStarted = true;
				seeking = false;
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// updateOverlay gets true here and false when the gesture begins in onScroll.
				if (callback != null && seeking) {
					PlayAct.updateOverlay(((PlayAct.PlaybackCallback) callback).activity, gestureMode, true, -1);

					if(gestureMode == VOLUME){

						// Volume is stored as a fraction of the maximum, e.g. 7 of 15 is saved as
						// about 0.467; brightness is stored as the 0..1 window value.
						float percent = (float)currentVolume / (float)maxVolume;
						SharedPreferences.Editor editor = AppConfig.prefsEditor();
						editor.putFloat("volume", percent).apply();
					}else if(gestureMode == BRIGHTNESS) {

						SharedPreferences.Editor editor = AppConfig.prefsEditor();
						editor.putFloat("bright", brightness).apply();
					}

				}
				break;
		}

		return gestureDetector.onTouchEvent(event);
	}

	private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener	{
		@Override
		public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {

			float x = downEvent.getX();

			if (touchStarted) {
				// Ties go to seek; otherwise the half of the view where the touch went down
				// decides, right for volume and left for brightness, and while viewWidth is 0
				// every vertical swipe picks volume.
				if (Math.abs(distanceX) >= Math.abs(distanceY)) {

					gestureMode = SEEK;
					if (callback != null) {
						seekPosition = ((PlayAct.PlaybackCallback)callback).activity.playerManager.getPosition();

					}
				} else {
					if (x > viewWidth / 2f) {
						gestureMode = VOLUME;
					} else {
						gestureMode = BRIGHTNESS;
					}
				}
				if (callback != null) {
					seeking = true;

					PlayAct.updateOverlay(((PlayAct.PlaybackCallback) callback).activity, gestureMode, false, -1);
				}
			}

			if (gestureMode == SEEK) {
				if (Math.abs(distanceX) > Math.abs(distanceY)) {
					// GestureDetector reports distance as previous minus current position, so a
					// negative distanceX means the finger moved right and seeks forward 500 ms per
					// scroll event, clamped to 0..seekDuration.
					if (distanceX < 0 ) {
						seekPosition += 500;
					} else {
						seekPosition -= 500;
					}
					if (seekPosition > seekDuration){
						seekPosition = seekDuration;
					}else if (seekPosition < 0){
						seekPosition = 0;
					}

					if (callback != null) {
						((PlayAct.PlaybackCallback)callback).onGestureProgress(seekPosition, gestureMode);

					}
				}
			} else if (gestureMode == VOLUME) {
				if (Math.abs(distanceY) > Math.abs(distanceX)) {

					currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					// A positive distanceY means the finger moved up; each scroll event past the
					// threshold changes volume by one step, kept within 0..maxVolume.
					if (distanceY >= AppConfig.dp2px(context, MIN_SWIPE_SCALE / 200f))
					{
						if(currentVolume < maxVolume)
							currentVolume++;
					} else if (distanceY <= -AppConfig.dp2px(context, MIN_SWIPE_SCALE / 200f)) {
						if(currentVolume>0)
							currentVolume--;
					}

					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume,AudioManager.FLAG_SHOW_UI);

					if (callback != null) {
						// For 7 of 15, the ratio times 100 is 46.67, truncated to 46.
						long percent = (int) (((float)currentVolume / (float)maxVolume) * 100f);
						((PlayAct.PlaybackCallback)callback).onGestureProgress(percent, gestureMode);
					}
				}
			} else if (gestureMode == BRIGHTNESS) {
				if (Math.abs(distanceY) > Math.abs(distanceX)) {
					int value = 0;
					if (distanceY >= AppConfig.dp2px(context, MIN_SWIPE_SCALE / 200f)) {

						value = 10;
					} else if (distanceY <= -AppConfig.dp2px(context, MIN_SWIPE_SCALE / 200f)) {

						value = -10;
					}
					WindowManager.LayoutParams attributes = window.getAttributes();
					// Each qualifying event shifts brightness by 10/512, about 0.0195, so 0.5
					// becomes about 0.5195 and is reported as 51; values above 1 are capped and
					// values below 0.001 snap to 0.
					attributes.screenBrightness += (float) value / 512;
					if (attributes.screenBrightness > 1.0f) {
						attributes.screenBrightness = 1f;
					} else if (attributes.screenBrightness < 0.001f) {
						attributes.screenBrightness = 0f;
					}
					window.setAttributes(attributes);

					brightness = attributes.screenBrightness;

					if (callback != null) {
						((PlayAct.PlaybackCallback)callback).onGestureProgress((int) (brightness * 100), gestureMode);

					}
				}
			}
			// Clearing the flag after the first scroll keeps the chosen mode until the next
			// ACTION_DOWN.
			touchStarted = false;

			return false;

		}

		@Override
		public boolean onSingleTapUp(MotionEvent event) {

			return super.onSingleTapUp(event);
		}
	}
}
