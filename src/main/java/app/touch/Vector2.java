/*
 * Holds a mutable 2D float point or offset with the arithmetic the touch code needs;
 * overwritePoint copies in place, while subtract and normalized return new objects.
 */
package app.touch;

public class Vector2 {
	public float x;
	public float y;
	public Vector2() {
		this.x = 0.0f;
		this.y = 0.0f;
	}
	public Vector2(float newx, float newy) {
		this.x = newx;
		this.y = newy;
	}
	public Vector2(Vector2 source) {
		this.overwritePoint(source);
	}
	public void overwritePoint(Vector2 source) {
		this.x = source.x;
		this.y = source.y;
	}
	
	public static Vector2 subtract(Vector2 p1, Vector2 p2) {
		return new Vector2(p1.x - p2.x, p1.y - p2.y);
	}
	public static Vector2 normalized(Vector2 input) {
		float inputLength = input.length();
		// A zero-length input returns the zero vector instead of dividing by zero.
		if (inputLength != 0.0f) {
			return new Vector2(input.x / inputLength, input.y / inputLength);
		} else {
			return new Vector2(0.0f, 0.0f);
		}
	}
	public float length() {
		return (float)(Math.sqrt(x * x + y * y));
	}
	public String toString() {
		return String.format("(%.4f, %.4f)", x, y);
	}
}
