package app.border;

import android.graphics.Color;

/**
 * Base class for border effect parameters shared by all styles.
 */
public abstract class BorderStyle {

    // Border width
    public int width = 20;

    // Color of the first ring
    public int firstColor = Color.BLACK;

    // Color of the second ring
    public int secondColor = Color.BLACK;

    // Color of the third ring
    public int thirdColor = Color.BLACK;

    /**
     * Shadow radius. Every style inherits these defaults: width 20 and black for all three
     * colors.
     */
    public int shadowRadius = 1;
}
