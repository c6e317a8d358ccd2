/*
 * Draws a translucent overlay with a frame rate counter centred at the top, measured from how
 * often onDraw runs. frameCount and frameStartTime form a window of about one second: mid-window
 * the rate is estimated from the frames counted so far, and once the window passes 1000 ms the
 * count becomes the shown rate and a new window starts.
 */
package com.milaza.partner.android.yzhuan.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.View;

import com.milaza.partner.android.yzhuan.config.BuildFlags;

public final class FpsView extends View {

    private Paint paint;
    private int fps;
    private int frameCount;
    private static String TAG = "AbMonitorView";
    private static final boolean DEBUG = BuildFlags.DEBUG;  
    private long frameStartTime = -1;

    public FpsView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	// translucent background
		canvas.drawColor(Color.argb(80, 0, 0, 0)); 
		if (frameStartTime == -1) {
			frameStartTime = SystemClock.elapsedRealtime();
			frameCount = 0;
		}

		long now = SystemClock.elapsedRealtime();
		long delta = now - frameStartTime;
		if (delta != 0) {
			// For example, 30 frames counted over 500 ms gives 1000*30/500 = 60 fps.
			fps = (int) ((1000 * frameCount) / delta);
		}
		String info = fps + " fps";
		TextPaint brush = new TextPaint(Paint.ANTI_ALIAS_FLAG);  
        brush.setTypeface(Typeface.DEFAULT);
        brush.setTextSize(16f);  
        Paint.FontMetrics fontMetrics = brush.getFontMetrics();    
        // The text baseline sits one line height plus 2 px below the top.
        int height=(int) Math.ceil(fontMetrics.descent - fontMetrics.ascent)+2;
		canvas.drawText(info, (getWidth() - ((int) brush.measureText(info)))/2, height, brush);
		
		if (delta > 1000) {
			frameStartTime = now;
			fps = frameCount;
			frameCount = 0;
		}
		frameCount++;
		 super.onDraw(canvas);
	}
    
}
