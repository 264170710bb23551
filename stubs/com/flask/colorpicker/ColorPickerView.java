// Stand-in for the QuadFlask colour picker's ColorPickerView: rings of colour dots around a white
// centre, hue by angle and saturation by ring; a touch selects the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * Only FLOWER is defined; the real library also offers CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private float[] dotX = new float[0];
    private float[] dotY = new float[0];
    private int[] dotColor = new int[0];
    private float dotRadius;
    private int selectedIndex;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    /**
     * Sets how many rings of dots surround the centre; ring i holds 6 * i dots.
     */
    public void setDensity(int density) {
        this.density = Math.max(1, density);
        layoutDots(getWidth(), getHeight());
        invalidate();
    }

    /**
     * Selects a colour that need not be one of the dots, so no dot is marked until one is touched.
     */
    public void setInitialColor(int color) {
        selectedColor = color;
        selectedIndex = -1;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutDots(w, h);
    }

    /**
     * Places the dots for the current size and density; the centre dot (saturation 0) is white.
     */
    private void layoutDots(int w, int h) {
        int count = 1 + 3 * density * (density + 1);
        dotX = new float[count];
        dotY = new float[count];
        dotColor = new int[count];
        float step = Math.min(w, h) / 2f / (density + 0.5f);
        dotRadius = step * 0.4f;
        int n = 0;
        for (int ring = 0; ring <= density; ring++) {
            int dots = ring == 0 ? 1 : 6 * ring;
            for (int j = 0; j < dots; j++) {
                double angle = 2 * Math.PI * j / dots;
                dotX[n] = w / 2f + (float) (ring * step * Math.cos(angle));
                dotY[n] = h / 2f + (float) (ring * step * Math.sin(angle));
                float hue = 360f * j / dots;
                dotColor[n] = Color.HSVToColor(new float[]{hue, ring / (float) density, 1f});
                n++;
            }
        }
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dotColor.length; i++) {
            paint.setColor(dotColor[i]);
            canvas.drawCircle(dotX[i], dotY[i], dotRadius, paint);
        }
        if (dotColor.length > 0 && selectedIndex >= 0) {
            // A dark ring marks the selected dot.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dotRadius * 0.3f);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(dotX[selectedIndex], dotY[selectedIndex], dotRadius * 1.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < dotColor.length; i++) {
            float dx = dotX[i] - event.getX();
            float dy = dotY[i] - event.getY();
            float d = dx * dx + dy * dy;
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        if (nearest >= 0) {
            selectedIndex = nearest;
            selectedColor = dotColor[nearest];
            invalidate();
        }
        return true;
    }
}
