/*
 * A pager-style snap helper that moves at most one page per fling, with its snap target and
 * distance supplied by a GravitySnapDelegate, so pages align to the chosen edge rather than the
 * center.
 */
package com.bribetro.smm.liferange.recyclerview2viewpager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A PagerSnapHelper that snaps items to the given gravity
 */

public class GravityPagerSnapHelper extends PagerSnapHelper {
    @NonNull private final GravitySnapDelegate snapDelegate;

    /**
     * Creates a GravityPagerSnapHelper
     * @param gravity Gravity for your RecyclerView directionality. Use the constants Gravity.START, Gravity.END, Gravity.TOP, Gravity.BOTTOM
     */
    public GravityPagerSnapHelper(int gravity, boolean snapToEdge, @Nullable GravitySnapHelper.OnSnapListener onSnapListener) {
        this.snapDelegate = new GravitySnapDelegate(gravity, snapToEdge, onSnapListener);
    }

    @Override public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        // By operator precedence this reads (non-null view without a linear manager) or (grid
        // manager): a view whose layout manager is not yet set also throws, while null passes
        // through as a detach.
        if (recyclerView != null && !(layoutManager instanceof LinearLayoutManager) || layoutManager instanceof GridLayoutManager) {
            throw new IllegalStateException("GravityPagerSnapHelper needs a RecyclerView with a LinearLayoutManager");
        }
        // The delegate clears the view's fling listener before the superclass attaches, because
        // the superclass throws when one is already set.
        snapDelegate.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable @Override public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                                                  @NonNull View targetView) {
        return snapDelegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Nullable @Override public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return snapDelegate.findSnapView(layoutManager);
    }
}
