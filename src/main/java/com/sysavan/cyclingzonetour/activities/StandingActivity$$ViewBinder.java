/*
 * Binds StandingActivity's mRecyclerView field to the view with id lrecyclerview, cast to
 * RecyclerView. It returns an unbinder that sets the field back to null. The unbinder works once;
 * a second unbind throws.
 */
package com.sysavan.cyclingzonetour.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sysavan.cyclingzonetour.R;

public class StandingActivity$$ViewBinder<T extends StandingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lrecyclerview, "field 'mRecyclerView'");
    // castView checks the found view's type and reports the quoted member name if the view is not
    // a RecyclerView.
    target.mRecyclerView = finder.castView(view, R.id.lrecyclerview, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Only the target is kept, since unbinding just clears the one field.
   */
  protected static class InnerUnbinder<T extends StandingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the field drops the activity's reference to the view.
      target.mRecyclerView = null;
    }
  }
}
