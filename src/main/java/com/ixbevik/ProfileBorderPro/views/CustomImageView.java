/*
 * Draws a border overlay over the photo from whatever style a StyleHolder currently selects,
 * working out all geometry from the view's size on every draw. All styles centre on the view and
 * fit inside its shorter half-side: a 200 by 100 view gives centre (100, 50) and edge 50. One
 * Paint is reused and reset at the start of each draw, so no setting leaks from one style to the
 * next.
 */
package com.ixbevik.ProfileBorderPro.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.border.BorderStyle;
import app.border.DashedStyle;
import app.border.GlowStyle;
import app.border.SolidStyle;
import app.style.StyleHolder;

/**
 * Square overlay drawn over the base image. Each draw paints the holder's current style as circles
 * about the view's centre: style 1 one shaded ring, style 2 a ring of shaded dots, style 3 one to
 * three plain rings. No holder, no current style or a width of 0 draws nothing.
 */
public class CustomImageView extends View {
    /**
     * Null until setCurrentEffect is called, and onDraw draws nothing while it is null.
     */
    public StyleHolder effect;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shadow layers on shapes are drawn only by the software pipeline before API 28.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * invalidate schedules a redraw, so a new holder shows at once without any other call.
     */
    public void setCurrentEffect(StyleHolder effect) {
        this.effect = effect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BorderStyle style = effect == null ? null : effect.currentStyle();
        if (style == null || style.width <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Every radius below is measured from the stroke's centre, so half the width is kept free
        // at the edge and the whole stroke stays inside the view.
        float edge = Math.min(cx, cy);
        float w = style.width;
        // reset clears the shader, shadow and stroke settings a previous draw left on the shared
        // paint. Without it, rings would inherit the last gradient and shadow.
        paint.reset();
        // reset also drops the anti-alias flag given in the field initializer, so it is set again
        // here.
        paint.setAntiAlias(true);
        if (style instanceof DashedStyle) {
            // ringCount is clamped to 1 through 3, so colors[i] never runs past its three entries;
            // 0 draws one ring and 5 draws three.
            int count = Math.max(1, Math.min(3, ((DashedStyle) style).ringCount));
            int[] colors = {style.firstColor, style.secondColor, style.thirdColor};
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(w);
            // Outer ring first, each next ring one width further in.
            for (int i = 0; i < count && edge - w * (i + 0.5f) > 0; i++) {
                paint.setColor(colors[i]);
                canvas.drawCircle(cx, cy, edge - w * (i + 0.5f), paint);
            }
            return;
        }
        // Example: edge 50 and width 30 give radius 35, so the stroke spans 20 to 50 from the
        // centre. A width of 100 or more gives radius 0 or less, and nothing is drawn.
        float radius = edge - w / 2f;
        if (radius <= 0) {
            return;
        }
        // Styles 1 and 2 run from firstColor at the top left to secondColor at the bottom right,
        // with a shadow whose radius is shadowRadius (0 gives none).
        paint.setShader(new LinearGradient(cx - edge, cy - edge, cx + edge, cy + edge,
                style.firstColor, style.secondColor, Shader.TileMode.CLAMP));
        // setShadowLayer needs the software layer chosen in the constructor to show on these
        // shapes before API 28.
        if (style.shadowRadius > 0) {
            paint.setShadowLayer(style.shadowRadius, 0, 0, Color.BLACK);
        }
        if (style instanceof SolidStyle) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(w);
            canvas.drawCircle(cx, cy, radius, paint);
        } else if (style instanceof GlowStyle) {
            // dotSpacing is the gap between neighbouring dots along the circle; the dots are then
            // spread evenly, so the real gap is a little wider. The step is at least the width, so
            // the count stays finite and at least one dot is drawn.
            float step = w + Math.max(0, ((GlowStyle) style).dotSpacing);
            // The cast truncates. With radius 45, width 10 and spacing 15, the step is 25, and
            // 2π·45/25 ≈ 11.3 gives 11 dots.
            int dots = Math.max(1, (int) (2 * Math.PI * radius / step));
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < dots; i++) {
                // Angle 0 points along +x, so the first dot sits at (cx + radius, cy), for example
                // (145, 50), and the others follow clockwise on screen.
                double angle = 2 * Math.PI * i / dots;
                canvas.drawCircle(cx + (float) (radius * Math.cos(angle)),
                        cy + (float) (radius * Math.sin(angle)), w / 2f, paint);
            }
        }
    }
}
