// Stand-in for the zoom library's MatrixUpdate (renamed package): only the Builder whose fields
// StateUpdater fills in.
package lib.view.transform.matrix.update;

import lib.view.transform.Offset;

public class MatrixUpdate {

    public static class Builder {
        public float amount;
        public boolean hasAmount;
        public Float pivotX;
        public Float pivotY;
        public boolean hasPivot;
        public boolean notifyChange = true;
        public Offset offset;
        public boolean offsetRelative;

        public void setOffset(Offset offset, boolean relative) {
            this.offset = offset;
            this.offsetRelative = relative;
        }
    }
}
