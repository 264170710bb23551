/*
 * Checks how StateUpdater fills a MatrixUpdate.Builder for each mode number: mode 0 sets an amount
 * and a pivot, mode 1 sets an amount and an offset object, and mode 2 throws before changing the
 * builder.
 */
package com.ixbevik.ProfileBorderPro;

import static org.junit.Assert.*;

import android.graphics.PointF;

import lib.view.transform.Offset;
import lib.view.transform.matrix.update.MatrixUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.StateUpdater;

@RunWith(RobolectricTestRunner.class)
public class StateUpdaterTest {
    @Test
    public void modesFillTheBuilder() {
        PointF pivot = new PointF(1, 1);
        StateUpdater zoom = new StateUpdater(0, 2.5f, pivot);
        // Moving the pivot after construction shows that invoke reads the point's current values,
        // 3 and 4, rather than the 1,1 given at construction.
        pivot.set(3, 4);
        MatrixUpdate.Builder b = new MatrixUpdate.Builder();
        zoom.invoke(b);
        assertEquals(2.5f, b.amount, 0f);
        assertEquals(3f, b.pivotX, 0f);
        assertEquals(4f, b.pivotY, 0f);
        assertTrue(b.hasAmount && b.hasPivot && !b.notifyChange);

        Offset offset = new Offset(5, 6);
        b = new MatrixUpdate.Builder();
        new StateUpdater(1, 1.5f, offset).invoke(b);
        assertEquals(1.5f, b.amount, 0f);
        assertTrue(b.hasAmount && !b.notifyChange);
        assertSame(offset, b.offset);

        MatrixUpdate.Builder untouched = new MatrixUpdate.Builder();
        assertThrows(NullPointerException.class, () -> new StateUpdater(2, 1f, offset).invoke(untouched));
        // A fresh builder starts with notifyChange true and no amount. Modes 0 and 1 clear
        // notifyChange, while mode 2's exception leaves these defaults in place.
        assertTrue(untouched.notifyChange && !untouched.hasAmount && untouched.amount == 0f);
    }
}
