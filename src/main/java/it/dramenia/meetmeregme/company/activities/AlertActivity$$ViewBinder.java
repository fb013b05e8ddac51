/*
 * Binds AlertActivity's text view and web view to its layout ids, through findRequiredView so that
 * a missing view fails at binding time, and clears both fields again when unbinding.
 */
package it.dramenia.meetmeregme.company.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.dramenia.meetmeregme.R;

public class AlertActivity$$ViewBinder<T extends AlertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'alertTextView'");
    target.alertTextView = finder.castView(view, R.id.textView, "field 'alertTextView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'alertWebView'");
    target.alertWebView = finder.castView(view, R.id.webView, "field 'alertWebView'");
  }

  /**
   * Nulling the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.alertTextView = null;
    target.alertWebView = null;
  }
}
