/*
 * Fills a MatrixUpdate.Builder with a stored amount plus either a pivot point or an offset, picked
 * by mode, and clears the builder's notifyChange flag.
 */
package unnamed;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.view.transform.Offset;
import lib.view.transform.matrix.update.MatrixUpdate;

public final class StateUpdater extends Lambda<Unit> implements Function1<MatrixUpdate.Builder, Unit> {
    public final int mode;
    public final float amount;
    /**
     * Cast to PointF in mode 0 and to Offset in mode 1, so a mismatched object fails with
     * ClassCastException when invoked.
     */
    public final Object target;

    /**
     * Mode 0 sets the amount with a pivot taken from a {@link PointF};
     * mode 1 sets the amount together with an {@link Offset}.
     */
    @Override
    public final Unit invoke(MatrixUpdate.Builder builder) {
        if (this.mode != 0) {
            // Any mode other than 0 or 1 throws NullPointerException.
            if (this.mode != 1) throw null;
            // A null builder is rejected before any field is written.
            if (builder == null) {
                Intrinsics.checkNotNullParameter(builder, "$receiver");
                throw null;
            }
            builder.amount = this.amount;
            builder.hasAmount = true;
            builder.setOffset((Offset)this.target, true);
            builder.notifyChange = false;
            return Unit.INSTANCE;
        }
        if (builder == null) {
            Intrinsics.checkNotNullParameter(builder, "$receiver");
            throw null;
        }
        builder.amount = this.amount;
        builder.hasAmount = true;
        // The point's coordinates are read at invoke time, not at construction.
        builder.pivotX = ((PointF)this.target).x;
        builder.pivotY = ((PointF)this.target).y;
        builder.hasPivot = true;
        builder.notifyChange = false;
        return Unit.INSTANCE;
    }

    public StateUpdater(int mode, float amount, Object target) {
        // Arity one matches the single builder argument.
        super(1);
        this.mode = mode;
        this.amount = amount;
        this.target = target;
    }
}
