/*
 * Shows the text passed in the "message" extra and closes when it is tapped. Text that begins with
 * the HTML doctype marker is rendered in a WebView with JavaScript on; any other text goes to a
 * plain text view. When the "session_terminated" extra is true, destroying the screen opens the
 * login screen with that same flag.
 */
package it.dramenia.meetmeregme.company.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.dramenia.meetmeregme.R;

public class AlertActivity extends Activity {
    TextView alertTextView;
    WebView alertWebView;

    /**
     * Stays false unless the intent carries the extra, which then decides the value.
     */
    Boolean sessionTerminated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alert);
        ButterKnife.bind(this);

        final Intent intent = getIntent();

        // startsWith below needs this extra to be present.
        String message = intent.getStringExtra("message");

        if(intent.hasExtra("session_terminated")){
            sessionTerminated = intent.getBooleanExtra("session_terminated",false);
        }

        // The prefix check is case-sensitive, so "<!DOCTYPE html>" is shown as plain text.
        if(message.startsWith("<!doctype html>")){
            alertWebView.getSettings().setJavaScriptEnabled(true);
            alertWebView.loadDataWithBaseURL("", message, "text/html", "UTF-8", "");
            alertWebView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            alertTextView.setVisibility(View.GONE);
        }else{
            alertWebView.setVisibility(View.GONE);
            alertTextView.setText(message);
            alertTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Runs on any destruction of this screen, not only after a tap.
        if(sessionTerminated){
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), LoginActivity.class);
            intent.putExtra("session_terminated",true);
            startActivity(intent);
        }
    }
}
