/*
 * Stand-in for the GIF view library: shows the first picture of the given GIF resource and, while
 * playing, scrolls it across the view (the optokinetic stimulus moves); pause stops it.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's view, which plays the GIF's frames in place, this draws one still picture
 * twice, shifted a pixel per 20 ms played, wrapping at the width.
 */
public class GifView extends View {

    private Bitmap picture;
    private boolean playing;
    private long startedAt;
    private long shownBefore;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resourceId) {
        picture = BitmapFactory.decodeResource(getResources(), resourceId);
        invalidate();
    }

    public void play() {
        if (!playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void pause() {
        if (playing) {
            shownBefore += SystemClock.uptimeMillis() - startedAt;
            playing = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture == null || getWidth() == 0) return;
        long elapsed = shownBefore + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
        int offset = (int) (elapsed / 20 % getWidth());
        Rect src = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        canvas.drawBitmap(picture, src, new Rect(offset - getWidth(), 0, offset, getHeight()), null);
        canvas.drawBitmap(picture, src, new Rect(offset, 0, offset + getWidth(), getHeight()), null);
        if (playing) postInvalidateDelayed(100);
    }
}
