/*
 * Draws a vertical slider for one equalizer band, where the thumb position maps to a gain from -15
 * to +15 dB, and applies changes to the player's Equalizer. Touch events and the setters only
 * record a pending offset or target and then invalidate. onDraw does the rest: it clamps the
 * thumb, works out the dB value, sends a changed value to the playing activity's equalizer and
 * preferences, and paints the background, the clipped fill and the thumb. Positioning depends on
 * onSizeChanged, which computes the track height and pixels-per-dB scale and builds the scaled
 * bitmaps. Animated moves advance one decelerating step per draw until they finish.
 */
package hd.videoplayer.powerful.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.audiofx.Equalizer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.play.listeners.EqualizerBandChangeListener;
import app.ads.AppConfig;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.play.PlayAct;

public class EqualizerSeekBar extends View {

    public boolean enabled = true;
    /**
     * Pixels per dB, equal to trackHeight / 30 for the 30 steps between -15 and +15. It stays 1
     * until onSizeChanged runs; for example, a 300 px track gives 10.
     */
    public float dbScale = 1.0f;
    /**
     * top holds the thumb centre. bottom stays at the view height, so clipping to this rect shows
     * the fill only from the thumb down.
     */
    public RectF thumbBounds = new RectF();
    /**
     * Starts at -16, below the -15 floor, so the first in-range value computed in onDraw counts as
     * a change and is applied.
     */
    public double lastValue = -16;
    public Bitmap backgroundBitmap = null;
    public Bitmap fillBitmap = null;
    public Bitmap thumbBitmap = null;
    public int backgroundX = 0;
    public int fillX = 0;
    public int trackHeight = 0;
    public float lastTouchY = 0.0f;
    /**
     * Drag offset not yet applied. onDraw adds it to the thumb position with clamping and then
     * zeroes it.
     */
    public float touchDelta = 0.0f;
    public int currentDb = 0;
    /**
     * Set by every touch event and cleared at the end of every draw, so only a draw that follows
     * touch input resets the stored preset choice.
     */
    public boolean touching = false;
    public boolean needsMeasure = true;
    public boolean needsUpdate = true;
    public int thumbRes;
    public int thumbOnRes;
    public int bgOnOffRes;
    public int bgOnRes;
    public int bgOffRes;
    public int bgRes = R.drawable.seekbar_bg_on;
    public int thumbOffRes;
    public EqualizerSeekBar.OnBandChangeListener listener;
    /**
     * Set by setEqEnable so the next draw repaints without moving the thumb or notifying the
     * equalizer. That draw clears it.
     */
    public boolean eqChanged = false;
    /**
     * 2 while an animation runs; animateStep sets 3 when it finishes.
     */
    public int mode = 1;
    public int animStep;
    /**
     * Precomputed eased fractions of the move, one per animation frame.
     */
    public float[] animCurve = new float[50];
    public float animDelta;
    public float animBase;

    public EqualizerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public EqualizerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }


    public final void init() {
        this.needsUpdate = true;
        this.thumbRes = R.drawable.thumb;
        this.thumbOffRes = R.drawable.thumb_off;
        this.thumbOnRes = R.drawable.thumb_on;
        this.bgOnOffRes = R.drawable.seekbar_bg;
        this.bgOnRes = R.drawable.seekbar_bg_on;
        this.bgOffRes = R.drawable.seekbar_bg_off;
        if (this.enabled) {
            this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), this.thumbRes);
        } else {
            this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), this.thumbOffRes);
        }

        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        // The samples are taken at 1/50 through 50/50, so the last entry is the interpolation at
        // 1.0 and an animation ends exactly on its target.
        float timeStep = 1.0f / this.animCurve.length;

        for (int step = 0; step < this.animCurve.length; ++step) {
            this.animCurve[step] = decelerateInterpolator.getInterpolation((step + 1) * timeStep);
        }

    }

    public final void loadBitmaps() {
        try {
            Bitmap fillBitmapSource;
            // Bitmaps are scaled to the measured track, so nothing is built before layout gives
            // the view a size.
            if (this.getWidth() > 0 && this.getHeight() > 0) {
                if (this.enabled) {
                    this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), this.thumbRes);
                } else {
                    this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), this.thumbOffRes);
                }

                fillBitmapSource = BitmapFactory.decodeResource(this.getResources(), this.bgRes);
                Bitmap bgBitmapSource = BitmapFactory.decodeResource(this.getResources(), this.bgOnOffRes);
                Matrix cm = new Matrix();
                // The fill source height sets one vertical scale for both background and fill, so
                // the fill bitmap comes out exactly trackHeight tall.
                float scaleH = 1.0f * this.trackHeight / fillBitmapSource.getHeight();
                cm.postScale(1.0f, scaleH);
                if (bgBitmapSource != null) {
                    this.backgroundBitmap = Bitmap.createBitmap(bgBitmapSource, 0, 0, bgBitmapSource.getWidth(), bgBitmapSource.getHeight(), cm, false);
                    // Centres the bitmap horizontally; a bitmap wider than the view gets a
                    // negative offset.
                    this.backgroundX = (this.getWidth() - this.backgroundBitmap.getWidth()) / 2;
                    bgBitmapSource.recycle();
                }

                this.fillBitmap = Bitmap.createBitmap(fillBitmapSource, 0, 0, fillBitmapSource.getWidth(), fillBitmapSource.getHeight(), cm, false);
                fillBitmapSource.recycle();
                if (this.fillBitmap != null) {
                    this.fillX = (this.getWidth() - this.fillBitmap.getWidth()) / 2;
                }
            }
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }

    }

    public final void animateStep() {
        // Called once per draw while mode is 2. Each call places the thumb at base plus delta
        // times the next curve entry and schedules another draw. Clearing touchDelta keeps
        // leftover drag from shifting the animated position.
        if (this.animStep < this.animCurve.length) {
            this.thumbBounds.top = this.animBase + (this.animDelta * this.animCurve[this.animStep]);
            this.touchDelta = 0.0f;
            ++this.animStep;
            this.needsUpdate = true;
            this.invalidate();
        } else {
            this.mode = 3;
            this.animStep = 0;
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.backgroundBitmap != null) {
            canvas.drawBitmap(this.backgroundBitmap, this.backgroundX, this.getPaddingTop() - 6, null);
        }

        int dbValue;
        if (!this.eqChanged) {
            if (this.needsUpdate) {
                // Keeps the thumb between paddingTop (+15 dB) and paddingTop + trackHeight (-15
                // dB).
                if (this.thumbBounds.top + this.touchDelta < this.getPaddingTop()) {
                    this.thumbBounds.top = this.getPaddingTop();
                } else if (this.thumbBounds.top + this.touchDelta > this.trackHeight + this.getPaddingTop()) {
                    this.thumbBounds.top = this.trackHeight + this.getPaddingTop();
                } else {
                    this.thumbBounds.top += this.touchDelta;
                }
                this.touchDelta = 0.0f;
            }

            // Distance from the track bottom divided by the scale. For example, with a 300 px
            // track, dbScale 10 and the thumb 100 px below paddingTop: (300 - 100) / 10 = 20, and
            // 20 - 15 = 5 dB.
            double dValue = Math.rint((this.trackHeight - (this.thumbBounds.top - this.getPaddingTop())) / this.dbScale);
            dbValue = (int) (dValue - 15.0);
            this.currentDb = dbValue;
            if (this.lastValue != dbValue) {
                this.lastValue = dbValue;
                if (this.listener != null) {
                    // The clamp runs only when a listener is set; without one, currentDb can hold
                    // the unclamped value.
                    if (dbValue > 15) {
                        this.currentDb = 15;
                    } else if (dbValue < -15) {
                        this.currentDb = -15;
                    }

                    dbValue = this.currentDb;
                    // Apply the new band level to the player's equalizer and store it
                    EqualizerBandChangeListener bandListener = (EqualizerBandChangeListener) this.listener;
                    PlayAct activity = bandListener.activity;
                    int band = bandListener.band;
                    if (activity.equalizer != null && AppConfig.isEqualizerEnabled()) {
                        Equalizer equalizer = activity.equalizer;
                        if (equalizer != null && equalizer.getEnabled() && band < activity.bandLevels.length) {
                            // Equalizer levels are in millibels, so 5 dB is sent as 500.
                            activity.equalizer.setBandLevel((short) band, (short) (dbValue * 100));
                        }
                        SharedPreferences.Editor editor = AppConfig.prefsEditor();
                        editor.putInt("equalizerState" + band, dbValue);
                        editor.apply();
                        // A drag by the user moves away from any preset, so the stored default
                        // becomes 0 and the adapter list refreshes. Programmatic moves leave it
                        // alone because touching is false.
                        if (AppConfig.getEqualizerDefault() != 0 && this.touching) {
                            SharedPreferences.Editor defaultEditor = AppConfig.prefsEditor();
                            defaultEditor.putInt("equalizerDefault", 0);
                            defaultEditor.apply();
                            activity.equalizerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        this.touching = false;
        int thumbX;
        if (this.fillBitmap != null) {
            canvas.save();
            // Limits the fill to the area below the thumb centre.
            canvas.clipRect(this.thumbBounds);
            canvas.drawBitmap(this.fillBitmap, this.fillX, this.getPaddingTop(), null);
            canvas.restore();
        }

        if (this.thumbBitmap != null) {
            thumbX = (this.getWidth() - this.thumbBitmap.getWidth()) / 2;
            // Draws the thumb centred horizontally and vertically on thumbBounds.top.
            canvas.drawBitmap(this.thumbBitmap, thumbX, this.thumbBounds.top - this.thumbBitmap.getHeight() / 2, null);
        }

        this.eqChanged = false;
        this.needsMeasure = true;
        // Each frame of an animation triggers the next, so the animation runs as a chain of
        // invalidate calls.
        if (this.mode == 2) {
            this.animateStep();
        }

        this.needsUpdate = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.needsMeasure = false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.thumbBounds.left = 0.0f;
        // The top is reset here and then moved by setDBValue. Because dbScale must already hold
        // the new track height, the scale is computed first.
        this.thumbBounds.top = h;
        this.thumbBounds.right = w;
        this.thumbBounds.bottom = h;
        this.trackHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        this.dbScale = 1.0f * this.trackHeight / 30.0f;
        this.setDBValue(this.currentDb);
        this.loadBitmaps();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.enabled) {
            return false;
        } else {
            this.touching = true;
            float yPos = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), this.thumbRes);
                    this.needsUpdate = true;
                    this.invalidate();
                    break;
                case MotionEvent.ACTION_DOWN:
                    // A press counts only within two thirds of the thumb height above or below its
                    // centre; for a 60 px thumb, that is ±40 px.
                    if (yPos >= this.thumbBounds.top - this.thumbBitmap.getHeight() * 2 / 3 && yPos <= this.thumbBounds.top + this.thumbBitmap.getHeight() * 2 / 3) {
                        this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), this.thumbOnRes);
                        this.lastTouchY = yPos;
                        this.needsUpdate = true;
                        this.invalidate();
                    } else {
                        // Returning false on a miss lets the parent handle the gesture, and this
                        // view then receives no further events from it.
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only the change since the last event is stored; onDraw applies it with
                    // clamping.
                    this.touchDelta = yPos - this.lastTouchY;
                    this.lastTouchY = yPos;
                    this.needsUpdate = true;
                    this.invalidate();
                    break;
            }

            return true;
        }
    }

    public void setCurrentDBValue(int db) {
        // Inverse of the onDraw mapping: with dbScale 10, a value of 5 dB gives paddingTop + 100.
        float nextPos = this.getPaddingTop() + (15 - db) * this.dbScale;
        this.animDelta = nextPos - this.thumbBounds.top;
        this.animBase = this.thumbBounds.top;
        this.mode = 2;
        this.animateStep();
    }

    public void setDBValue(int db) {
        this.currentDb = db;
        this.thumbBounds.top = this.getPaddingTop() + (15 - this.currentDb) * this.dbScale;
        this.touchDelta = 0.0f;
        this.needsUpdate = true;
        this.invalidate();
    }

    public void setEnable(boolean enable) {
        // Only the flag changes here; the off thumb bitmap is picked up on the next loadBitmaps
        // call.
        this.enabled = enable;
    }

    public void setEqEnable(boolean enable) {
        // The on or off resource becomes the fill source, and the bitmaps are rebuilt right away.
        this.eqChanged = true;
        if (enable) {
            this.bgRes = this.bgOnRes;
        } else {
            this.bgRes = this.bgOffRes;
        }

        this.loadBitmaps();
        this.needsMeasure = false;
        this.needsUpdate = true;
        this.invalidate();
    }

    public void setOnSeekBarChangeListener(EqualizerSeekBar.OnBandChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Has no methods; onDraw casts the registered listener to EqualizerBandChangeListener to reach
     * its activity and band.
     */
    public interface OnBandChangeListener {
    }
}
