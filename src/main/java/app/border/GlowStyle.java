package app.border;

/**
 * Parameters for a glowing border effect.
 */
public class GlowStyle extends BorderStyle {
    /**
     * Starts equal to the default border width of 20.
     */
    public int dotSpacing = 20;

}
