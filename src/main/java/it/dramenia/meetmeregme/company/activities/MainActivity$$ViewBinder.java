/*
 * Binds nine views of MainActivity's layout to the activity's same-named fields by id, and clears
 * them again. bind must run before the activity touches any of these fields. unbind sets every one
 * of them back to null.
 */
package it.dramenia.meetmeregme.company.activities;

import android.view.View;

import butterknife.ButterKnife;

import it.dramenia.meetmeregme.R;

public class MainActivity$$ViewBinder<T extends it.dramenia.meetmeregme.company.activities.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which rejects a missing id instead of returning
   * null. castView then casts it to the type of the target field. The quoted text names that field
   * in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.spinnerFields, "field 'spinnerFields'");
    target.spinnerFields = finder.castView(view, R.id.spinnerFields, "field 'spinnerFields'");
    view = finder.findRequiredView(source, R.id.textLocation, "field 'textLocation'");
    target.textLocation = finder.castView(view, R.id.textLocation, "field 'textLocation'");
    view = finder.findRequiredView(source, R.id.textEventName, "field 'textEventName'");
    target.textEventName = finder.castView(view, R.id.textEventName, "field 'textEventName'");
    view = finder.findRequiredView(source, R.id.edittexSearch, "field 'edittexSearch'");
    target.edittexSearch = finder.castView(view, R.id.edittexSearch, "field 'edittexSearch'");
    view = finder.findRequiredView(source, R.id.buttonSearch, "field 'buttonSearch'");
    target.buttonSearch = finder.castView(view, R.id.buttonSearch, "field 'buttonSearch'");
    view = finder.findRequiredView(source, R.id.powerSeekBar, "field 'powerSeekBar'");
    target.powerSeekBar = finder.castView(view, R.id.powerSeekBar, "field 'powerSeekBar'");
    view = finder.findRequiredView(source, R.id.editTextDumb, "field 'editTextDumb'");
    target.editTextDumb = finder.castView(view, R.id.editTextDumb, "field 'editTextDumb'");
  }

  /**
   * After this the activity must not use any of the nine fields until bind runs again; on each of
   * them it would meet null.
   */
  @Override public void unbind(T target) {
    target.coordinatorLayout = null;
    target.recycler = null;
    target.spinnerFields = null;
    target.textLocation = null;
    target.textEventName = null;
    target.edittexSearch = null;
    target.buttonSearch = null;
    target.powerSeekBar = null;
    target.editTextDumb = null;
  }
}
