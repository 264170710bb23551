package app.border;

/**
 * Parameters for a dashed-style border effect.
 */
public class DashedStyle extends BorderStyle {
    // Number of rings, set to 1, 2 or 3
    public int ringCount = 1;


}
