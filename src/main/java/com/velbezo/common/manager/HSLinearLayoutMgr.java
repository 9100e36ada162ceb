/*
 * Layout manager whose two-spec method reads the mode and size of each MeasureSpec. It defers to
 * the parent's x0 when either mode is not EXACTLY, and otherwise passes both specs unchanged to
 * b.n.
 */
package com.velbezo.common.manager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HSLinearLayoutMgr extends LinearLayoutManager {
    @Override
    public void x0(RecyclerView.t recycler, RecyclerView.y state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Example: width EXACTLY 300 with height AT_MOST 500 fails this check and goes to the
        // parent.
        if (!exactWidth || !exactHeight) {
            int fieldValue = this.s;
            super.x0(recycler, state, widthSpec, heightSpec);
            return;
        }
        b.n(widthSpec, heightSpec);
    }

    @Override
    public void E1(int value) {
        super.E1(value);
    }

    /**
     * Protected, so only subclasses and classes in this package can construct it.
     */
    protected HSLinearLayoutMgr() {
        super(0, false);
    }
}
