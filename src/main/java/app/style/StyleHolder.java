/*
 * Keeps one instance of each border style and picks the active one by styleIndex.
 */
package app.style;

import app.border.BorderStyle;
import app.border.DashedStyle;
import app.border.GlowStyle;
import app.border.SolidStyle;

/**
 * Holds the currently selected border style.
 */
public class StyleHolder {
    public int styleIndex = 0;

    public SolidStyle solidStyle  = new SolidStyle();
    public GlowStyle glowStyle   = new GlowStyle();
    public DashedStyle dashedStyle = new DashedStyle();

    /**
     * 1 gives solid, 2 glow and 3 dashed; the default 0 or any other value returns null, so
     * callers must handle null.
     */
    public BorderStyle currentStyle() {
        if (styleIndex == 1) return solidStyle;
        if (styleIndex == 2) return glowStyle;
        if (styleIndex == 3) return dashedStyle;
        return null;
    }
}
