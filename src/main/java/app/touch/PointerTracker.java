/*
 * Tracks up to two touch pointers for TouchImageView. For each slot it keeps the current position
 * in points, and in startPoints the position from the event before. updatePointers must see every
 * MotionEvent in order; callers then read the arrays or the count of non-null slots.
 */
package app.touch;

import android.view.MotionEvent;

public class PointerTracker {
	public final Vector2[] points;
	public final Vector2[] startPoints;
	public PointerTracker(int max) {
		points = new Vector2[max];
		startPoints = new Vector2[max];
	}
	public Vector2 getPoint(int index) {
		return (this.points[index] == null) ? new Vector2() : this.points[index];
	}
	public Vector2 getStartPoint(int index) {
		return this.startPoints[index] != null ? this.startPoints[index] : new Vector2();
	}
	public int countActivePointers() {
		int count = 0;
		for (Vector2 p : this.points) {
			if (p != null) {
				count++;
			}
		}
		return count;
	}
	public void updatePointers(MotionEvent event) {
		int eventCode = event.getAction() & MotionEvent.ACTION_MASK;
		if (eventCode == MotionEvent.ACTION_UP || eventCode == MotionEvent.ACTION_POINTER_UP) {
			int index = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			this.points[index] = null;
			this.startPoints[index] = null;
		} else {
			for (int i = 0; i < 2; i++) {
				if (i < event.getPointerCount()) {
					int id = event.getPointerId(i);
					Vector2 newPoint = new Vector2(event.getX(i), event.getY(i));
					if (this.points[id] == null) {
						this.points[id] = newPoint;
						this.startPoints[id] = new Vector2(newPoint);
					} else {
						if (this.startPoints[id] != null) {
							// startPoints takes the old current position, so the pair later gives
							// the movement in one event rather than the total drag.
							this.startPoints[id].overwritePoint(this.points[id]);
						} else {				
							this.startPoints[id] = new Vector2(newPoint);
						}
					}
					Vector2 difference = Vector2.subtract(this.points[id], newPoint);
					// Moves of 64 pixels or more in one event are dropped as jumps: a 10 px move
					// updates the point, while a 100 px move keeps the old value. A newly stored
					// point differs by zero and always passes.
					if (difference.length() < 64) {
						this.points[id].overwritePoint(newPoint);
					}
				} else {
					this.points[i] = null;
					this.startPoints[i] = null;
				}
			}
		}
	}
	public static Vector2 difference(Vector2 p1, Vector2 p2) {
		if (p1 == null || p2 == null) {
			throw new RuntimeException("can't do this on nulls");
		} else {
			return Vector2.subtract(p2, p1);
		}
	}
	
}
