package app.border;

/**
 * Parameters for a solid-color border effect.
 */
public class SolidStyle extends BorderStyle {
}
