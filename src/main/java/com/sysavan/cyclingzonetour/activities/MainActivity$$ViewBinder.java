/*
 * Wires the main screen's horn image and its teams, standings and info buttons to the matching
 * MainActivity methods. It returns an unbinder that keeps each of those views so it can later
 * detach their click listeners. bind has to run before unbind, and unbind can run only once.
 */
package com.sysavan.cyclingzonetour.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sysavan.cyclingzonetour.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view can be stored in it as soon as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: a view with this id must exist in the source layout. The quoted text only
    // names the member in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.imageViewHorn, "method 'playHorn'");
    unbinder.hornView = view;
    // The debouncing listener drops a click that arrives while another click on these views is
    // still being handled, so a quick double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playHorn();
      }
    });
    view = finder.findRequiredView(source, R.id.btnTeams, "method 'openTeams'");
    unbinder.teamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTeams();
      }
    });
    view = finder.findRequiredView(source, R.id.btnStandings, "method 'openStandings'");
    unbinder.standingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStandings();
      }
    });
    view = finder.findRequiredView(source, R.id.infoButton, "method 'openAbout'");
    unbinder.aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAbout();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four wired views. The target also serves as the bound flag: it
   * becomes null once unbind has run.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View hornView;

    View teamsView;

    View standingsView;

    View aboutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call is an error, not a no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing each listener drops the anonymous listeners, which hold a reference to the target
      // activity.
      hornView.setOnClickListener(null);
      teamsView.setOnClickListener(null);
      standingsView.setOnClickListener(null);
      aboutView.setOnClickListener(null);
    }
  }
}
