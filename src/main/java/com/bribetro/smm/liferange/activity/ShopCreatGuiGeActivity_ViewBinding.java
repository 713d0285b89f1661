/*
 * Connects an inflated layout to a ShopCreatGuiGeActivity and later disconnects it. The
 * constructor looks up each required view by id, stores nine of them in the activity's own fields,
 * and attaches click listeners to ten more that all call the activity's onViewClicked. Those ten
 * views are kept in this object so that unbind can detach their listeners. The expected order is:
 * construct once, then call unbind once, which nulls everything the constructor set.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MyListView;

public class ShopCreatGuiGeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and null afterwards, which
   * is how unbind detects that it has already run.
   */
  private ShopCreatGuiGeActivity target;

  /**
   * The click-target fields below are held only so that unbind can clear their listeners; the
   * activity has no fields for these views.
   */
  private View llTopView;
  private View setView1;
  private View deleteView1;
  private View setView2;
  private View deleteView2;
  private View peizhiView;
  private View addView;
  private View add2View;
  private View addZiji1View;
  private View addZiji2View;

  @UiThread
  public ShopCreatGuiGeActivity_ViewBinding(ShopCreatGuiGeActivity target, View source) {
    this.target = target;

    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvFenLei1 = Utils.findRequiredViewAsType(source, R.id.tv_fen_lei1, "field 'tvFenLei1'", TextView.class);
    target.myVp1 = Utils.findRequiredViewAsType(source, R.id.my_vp1, "field 'myVp1'", MyListView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvFenLei2 = Utils.findRequiredViewAsType(source, R.id.tv_fen_lei2, "field 'tvFenLei2'", TextView.class);
    target.myVp2 = Utils.findRequiredViewAsType(source, R.id.my_vp2, "field 'myVp2'", MyListView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.llPeizhi = Utils.findRequiredViewAsType(source, R.id.ll_peizhi, "field 'llPeizhi'", LinearLayout.class);
    // One local is reused for every click view; each value is copied into its own field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
    llTopView = view;
    // Each listener forwards to the same onViewClicked, so that method has to tell the ten views
    // apart by clickedView. The debouncing base class drops a click that arrives before an earlier
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the constructor's target parameter, so the clicked view
        // keeps a reference to the activity until unbind removes the listener.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set1, "method 'onViewClicked'");
    setView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete1, "method 'onViewClicked'");
    deleteView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set2, "method 'onViewClicked'");
    setView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "method 'onViewClicked'");
    deleteView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_peizhi, "method 'onViewClicked'");
    peizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add2, "method 'onViewClicked'");
    add2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_ziji1, "method 'onViewClicked'");
    addZiji1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_ziji2, "method 'onViewClicked'");
    addZiji2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local and nulls the field before clearing anything else, so a second
    // call hits the check below.
    ShopCreatGuiGeActivity target = this.target;
    // Calling unbind twice throws here instead of failing partway through the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to the nine injected views so they can be collected along
    // with the layout.
    target.toobar = null;
    target.tvFenLei1 = null;
    target.myVp1 = null;
    target.ll1 = null;
    target.llEmpty = null;
    target.tvFenLei2 = null;
    target.myVp2 = null;
    target.ll2 = null;
    target.llPeizhi = null;

    // Setting each listener to null breaks the chain from the view to the activity held by the
    // listener; nulling the field then drops this object's own reference to the view.
    llTopView.setOnClickListener(null);
    llTopView = null;
    setView1.setOnClickListener(null);
    setView1 = null;
    deleteView1.setOnClickListener(null);
    deleteView1 = null;
    setView2.setOnClickListener(null);
    setView2 = null;
    deleteView2.setOnClickListener(null);
    deleteView2 = null;
    peizhiView.setOnClickListener(null);
    peizhiView = null;
    addView.setOnClickListener(null);
    addView = null;
    add2View.setOnClickListener(null);
    add2View = null;
    addZiji1View.setOnClickListener(null);
    addZiji1View = null;
    // This is the last of the ten click views, matching the ten lookups in the constructor.
    addZiji2View.setOnClickListener(null);
    addZiji2View = null;
  }
}
