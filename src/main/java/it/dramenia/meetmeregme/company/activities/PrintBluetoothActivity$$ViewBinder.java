/*
 * Binds the print button and the paired-device list from the activity layout into the activity's
 * fields, and clears both on unbind.
 */
package it.dramenia.meetmeregme.company.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import it.dramenia.meetmeregme.R;

public class PrintBluetoothActivity$$ViewBinder<T extends PrintBluetoothActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent, naming the quoted field in its message.
   * castView then casts the view into the target's package-visible field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnPrint, "field 'btnPrint'");
    target.btnPrint = (Button) finder.castView(view, R.id.btnPrint, "field 'btnPrint'");
    view = finder.findRequiredView(source, R.id.lvPairedDevices, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.lvPairedDevices, "field 'listview'");
  }

  /**
   * Drops both view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnPrint = null;
    target.listview = null;
  }
}
