/*
 * A linear snap helper that lets a fling cover several items before settling, with its snap target
 * and distance supplied by GravitySnapDelegate so items align to the chosen edge rather than the
 * center. Unlike the pager variant, it does not check the layout manager type on attach.
 */
package com.bribetro.smm.liferange.recyclerview2viewpager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {
    @NonNull private GravitySnapDelegate snapDelegate;

    public GravitySnapHelper(int gravity, boolean snapToEdge, @Nullable OnSnapListener onSnapListener) {
        this.snapDelegate = new GravitySnapDelegate(gravity, snapToEdge, onSnapListener);
    }

    /**
     * Interface definition for a callback to be invoked when snap position
     * changed.
     */
    public interface OnSnapListener {
        /**
         * Called when snap position changed.
         * @param position The snap position.
         */
        void onSnap(int position);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The delegate runs first so it can clear the fling listener and add its scroll listener
        // before the superclass installs its own.
        snapDelegate.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @NonNull @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return snapDelegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Nullable @Override public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return snapDelegate.findSnapView(layoutManager);
    }

}
