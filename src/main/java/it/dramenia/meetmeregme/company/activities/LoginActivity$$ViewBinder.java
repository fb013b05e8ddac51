/*
 * Connects the login screen's layout views to the matching LoginActivity fields. bind looks up
 * each of the seven views by resource id and casts it into its field, and unbind sets the same
 * seven fields back to null.
 */
package it.dramenia.meetmeregme.company.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.dramenia.meetmeregme.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted field description when the id
   * is missing from the inflated layout. Both layouts LoginActivity can inflate must therefore
   * contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found View to the declared type of the field it is assigned to, such
    // as TextView for email or ImageView for logo.
    target.email = finder.castView((View) finder.findRequiredView(source, R.id.initialEmailAddress, "field 'email'"), R.id.initialEmailAddress, "field 'email'");
    target.password = finder.castView((View) finder.findRequiredView(source, R.id.initialPassword, "field 'password'"), R.id.initialPassword, "field 'password'");
    target.buttonLogin = finder.castView((View) finder.findRequiredView(source, R.id.button_login, "field 'buttonLogin'"), R.id.button_login, "field 'buttonLogin'");
    target.changeEvent = finder.castView((View) finder.findRequiredView(source, R.id.textChangeEvent, "field 'changeEvent'"), R.id.textChangeEvent, "field 'changeEvent'");
    target.register = finder.castView((View) finder.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'");
    target.imageRotate = finder.castView((View) finder.findRequiredView(source, R.id.imageRotate, "field 'imageRotate'"), R.id.imageRotate, "field 'imageRotate'");
    target.logo = finder.castView((View) finder.findRequiredView(source, R.id.logo, "field 'logo'"), R.id.logo, "field 'logo'");
  }

  /**
   * Clears exactly the fields that bind sets, so the activity no longer refers to its views. The
   * fields must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.email = null;
    target.password = null;
    target.buttonLogin = null;
    target.changeEvent = null;
    target.register = null;
    target.imageRotate = null;
    target.logo = null;
  }
}
