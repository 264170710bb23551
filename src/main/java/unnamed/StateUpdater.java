package unnamed;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.view.transform.Offset;
import lib.view.transform.matrix.update.MatrixUpdate;

/**
 * One class serves both update shapes, selected by mode; target must be a PointF for mode 0 and an
 * Offset for mode 1, or the cast throws ClassCastException.
 */
public final class StateUpdater extends Lambda<Unit> implements Function1<MatrixUpdate.Builder, Unit> {
    public final int mode;
    public final float amount;
    public final Object target;

    /**
     * Mode 0 sets the amount with a pivot taken from a {@link PointF};
     * mode 1 sets the amount together with an {@link Offset}.
     */
    @Override
    public final Unit invoke(MatrixUpdate.Builder object) {
        if (this.mode != 0) {
            // Any mode other than 0 or 1 throws a NullPointerException here, before the builder is
            // touched.
            if (this.mode != 1) throw null;
            object = (MatrixUpdate.Builder)object;
            if (object == null) {
                Intrinsics.checkNotNullParameter(object, "$receiver");
                throw null;
            }
            ((MatrixUpdate.Builder)object).amount = this.amount;
            ((MatrixUpdate.Builder)object).hasAmount = true;
            ((MatrixUpdate.Builder)object).setOffset((Offset)this.target, true);
            ((MatrixUpdate.Builder)object).notifyChange = false;
            return Unit.INSTANCE;
        }
        object = (MatrixUpdate.Builder)object;
        if (object == null) {
            Intrinsics.checkNotNullParameter(object, "$receiver");
            throw null;
        }
        ((MatrixUpdate.Builder)object).amount = this.amount;
        ((MatrixUpdate.Builder)object).hasAmount = true;
        // The pivot coordinates are read when invoke runs, so later changes to the PointF do not
        // reach the builder.
        Float f = Float.valueOf(((PointF)this.target).x);
        Float f2 = Float.valueOf(((PointF)this.target).y);
        ((MatrixUpdate.Builder)object).pivotX = f;
        ((MatrixUpdate.Builder)object).pivotY = f2;
        ((MatrixUpdate.Builder)object).hasPivot = true;
        ((MatrixUpdate.Builder)object).notifyChange = false;
        return Unit.INSTANCE;
    }

    public StateUpdater(int n, float f, Object object) {
        // Arity 1 matches Function1's single builder argument.
        super(1);
        this.mode = n;
        this.amount = f;
        this.target = object;
    }
}
