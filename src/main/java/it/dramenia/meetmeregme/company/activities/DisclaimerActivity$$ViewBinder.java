/*
 * Connects the views of the disclaimer screen to the fields of a DisclaimerActivity, using the
 * ButterKnife Finder to look each view up by id in the given source. bind fills five fields (three
 * buttons, the signature pad and the disclaimer list), and unbind clears the same five fields.
 */
package it.dramenia.meetmeregme.company.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;

import it.dramenia.meetmeregme.R;

public class DisclaimerActivity$$ViewBinder<T extends it.dramenia.meetmeregme.company.activities.DisclaimerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is looked up as required, so ButterKnife fails the bind with the quoted field name
    // if the layout has no such id. castView then casts it to the field's type.
    view = finder.findRequiredView(source, R.id.buttonSign, "field 'buttonSign'");
    target.buttonSign = finder.castView(view, R.id.buttonSign, "field 'buttonSign'");
    view = finder.findRequiredView(source, R.id.buttonClear, "field 'buttonClear'");
    target.buttonClear = finder.castView(view, R.id.buttonClear, "field 'buttonClear'");
    view = finder.findRequiredView(source, R.id.buttonDeny, "field 'buttonDeny'");
    target.buttonDeny = finder.castView(view, R.id.buttonDeny, "field 'buttonDeny'");
    view = finder.findRequiredView(source, R.id.signaturePad, "field 'signaturePad'");
    target.signaturePad = finder.castView(view, R.id.signaturePad, "field 'signaturePad'");
    view = finder.findRequiredView(source, R.id.recyclerDisclaimer, "field 'recyclerDisclaimer'");
    target.recyclerDisclaimer = finder.castView(view, R.id.recyclerDisclaimer, "field 'recyclerDisclaimer'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be released once the target is unbound.
    target.buttonSign = null;
    target.buttonClear = null;
    target.buttonDeny = null;
    target.signaturePad = null;
    target.recyclerDisclaimer = null;
  }
}
