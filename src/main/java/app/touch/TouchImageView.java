/*
 * Draws one bitmap that the user drags with one finger and pinch-scales and rotates with two.
 * onTouch feeds each event to a PointerTracker, turns the movements into changes of center, scale
 * and rotation, and invalidates. onDraw rebuilds the matrix from those three values on every
 * frame. The bitmap field is static, so each new instance replaces it for all.
 */
package app.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class TouchImageView extends View implements View.OnTouchListener {

    public static Bitmap bitmap=null;
    public float rotation = 0.0f;
	
	public boolean initialized = false;
	public Vector2 center = new Vector2();
	public float scale = 1.0f;
	public PointerTracker pointerTracker = new PointerTracker(2);
	public Matrix matrix = new Matrix();
	public final int bitmapWidth;
	public final int bitmapHeight;
	
    public TouchImageView(Context context, Bitmap bmp) {
        super(context);
		bitmap = bmp;
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		this.setOnTouchListener(this);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

		// initialize center
		if (!initialized) {
			// Centering waits for the first draw because the view's size is known only then;
			// integer division makes a 1081 px width give 540.
			center.x = getWidth()/2;
			center.y = getHeight()/2;
			initialized = true;
		}

        Paint paint = new Paint();	
		
		matrix.reset();
		// Order matters: move the bitmap's middle to the origin, rotate (rotation is kept in
		// radians and converted to degrees here), scale, then move to center, so the image turns
		// and grows about its own middle.
		matrix.postTranslate(-bitmapWidth / 2.0f, -bitmapHeight / 2.0f);
		matrix.postRotate((float)(rotation * 180.0 / Math.PI));
        matrix.postScale(scale, scale);
		matrix.postTranslate(center.x, center.y);
		
		canvas.drawBitmap(bitmap, matrix, paint);
    }

	public boolean onTouch(View view, MotionEvent event) {
		try {
			pointerTracker.updatePointers(event);		

			// 1 point: translating
			if (pointerTracker.countActivePointers() == 1) {
				Vector2[] points = pointerTracker.points;
				Vector2 translation;
				if (points[0] == null) {
					translation = new Vector2();
				} else {
					Vector2[] startPoints = pointerTracker.startPoints;
					Vector2 start = startPoints[0] == null ? points[0] : startPoints[0];
					// startPoints holds the previous event's position, so this is the movement
					// since the last event. Only slot 0 drags, so a lone pointer in slot 1 moves
					// nothing.
					translation = Vector2.subtract(points[0], start);
				}
				center.x += translation.x;
				center.y += translation.y;
			}
				
			if (pointerTracker.countActivePointers() == 2) {
				// 2 points: rotating, scaling
			} else {
				this.invalidate();
			}
				
			Vector2 previousDiff = PointerTracker.difference(pointerTracker.points[0], pointerTracker.points[1]);
			// start points fall back to the current points when either is missing
			Vector2 firstStart;
			Vector2 secondStart;
			if (pointerTracker.startPoints[0] != null && pointerTracker.startPoints[1] != null) {
				firstStart = pointerTracker.startPoints[0];
				secondStart = pointerTracker.startPoints[1];
			} else {
				firstStart = pointerTracker.points[0];
				secondStart = pointerTracker.points[1];
			}
			Vector2 originalDiff = PointerTracker.difference(firstStart, secondStart);
			float previousDistance = previousDiff.length();
			float originalDistance = originalDiff.length();
			if (originalDistance != 0) {
				// This is the ratio of current to previous finger spacing: for example, 120 px now
				// over 100 px before multiplies scale by 1.2.
				float scaleFactor = previousDistance / originalDistance;
				// Scaling multiplies only while scale is strictly between 0.1 and 3.0. A value
				// past a bound resets to 2.9 or 0.11 in the same event; for example, 2.8 spread by
				// 1.2 gives 3.36, which becomes 2.9 at once.
				if (!(scale <= 0.1f) && !(scale >= 3.0f)) {
					scale = scaleFactor * scale;
				}
				if (scale > 3.0f) {
					scale = 2.9f;
				} else if (scale < 0.1f) {
					scale = 0.11f;
				}
					
				Vector2 previousDirection = Vector2.normalized(previousDiff);
				Vector2 originalDirection = Vector2.normalized(originalDiff);
				double originalAngle = Math.atan2(originalDirection.y, originalDirection.x);
				double previousAngle = Math.atan2(previousDirection.y, previousDirection.x);	
				// This is the angle the finger pair turned since the last event. Subtracting it
				// adds previous minus original to rotation, so the image follows the fingers.
				double angleDelta = originalAngle - previousAngle;
				rotation -= (float) angleDelta;
					
				this.invalidate();
		}
		} catch (Throwable e) {
			// fewer than two pointers make the two-finger math throw; the touch is still consumed
		}
			
        return true;
    }
}
