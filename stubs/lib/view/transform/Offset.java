// Stand-in for the zoom library's Offset (renamed package): a plain x, y value.
package lib.view.transform;

public class Offset {
    public float x;
    public float y;

    public Offset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
