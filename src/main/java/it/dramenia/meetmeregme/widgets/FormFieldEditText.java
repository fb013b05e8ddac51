/*
 * Builds a form row with a title and a single-line text box, keeping the current text in value.
 * The constructor turns null arguments into false or an empty string, reports the starting text to
 * the optional callback, and fills the box. After that, every text change stores the whole new
 * text and reports it through the same callback. Pressing Enter closes the soft keyboard without
 * consuming the key.
 */
package it.dramenia.meetmeregme.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.dramenia.meetmeregme.application.MeetMe;

public class FormFieldEditText extends LinearLayout {
    private Context context  = null;
    private String  title    = null;
    private String  field    = null;
    private EditText editText = null;
    
    private Boolean enabled  = null;
    private Boolean required = null;
    /**
     * Never null after construction: a null argument becomes "", and the watcher always stores
     * s.toString().
     */
    private String   value    = null;
    
    private static int convertDpToPixel( float dp, Context context ) {
        float px = dp * ( context.getResources().getDisplayMetrics().densityDpi / 160f );
        return (int)px;
    }
    
    /**
     * Closes the soft keyboard attached to the given view's window; the Enter key handler below
     * calls it with the text box.
     */
    private void hideKeyboard( View v ) {
        if( v != null  ) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
            imm.hideSoftInputFromWindow( v.getWindowToken(), 0 );
        }
    }
    
    public FormFieldEditText( Context context, String title, String field, Boolean enabled, Boolean required, String value, final Handler.Callback callback ) {
        super( context );
        
        if( enabled == null ) enabled = false;
        if( required == null ) required = false;
        if( value == null ) value = "";
        
        this.context = context;
        this.title = title;
        this.enabled = enabled;
        this.required = required;
        this.value = value;
        this.field = field;
        
        // Runs synchronously before the box exists, so the first message carries the preset text,
        // or "" when none was given.
        if( callback != null ) {
            Message message = new Message();
            message.obj = this.value;
            callback.handleMessage( message );
        }
        
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        linearLayoutParams.setMargins( 10, 0, 10, 10 );
        
        //*******************************************************************
        //*******************************************************************
        // Create layout
        //*******************************************************************
        //*******************************************************************
        
        this.setOrientation( LinearLayout.VERTICAL );
        this.setLayoutParams( linearLayoutParams );
        
        LinearLayout linearLayoutTitle = new LinearLayout( context );
        linearLayoutTitle.setLayoutParams( linearLayoutParams );
        linearLayoutTitle.setOrientation( LinearLayout.HORIZONTAL );
        linearLayoutTitle.setGravity( Gravity.LEFT );
        
        LinearLayout linearLayoutValue = new LinearLayout( context );
        linearLayoutValue.setLayoutParams( linearLayoutParams );
        linearLayoutValue.setOrientation( LinearLayout.HORIZONTAL );
        linearLayoutValue.setGravity( Gravity.LEFT );
        
        final TextView textView = new TextView( context );
        textView.setText( this.title + ( required == true ? " (" + MeetMe.getInstance().getLanguageInterface().getString( "required", null ) + ")" : "" ) );
        textView.setLayoutParams( linearLayoutParams );
        textView.setGravity( Gravity.LEFT );
        
        editText = new EditText( context );
        // The text is set before the watcher is added, so filling in the starting value causes no
        // second callback.
        editText.setText( value );
        editText.setSingleLine( true );
        editText.setLayoutParams( linearLayoutParams );
        editText.setGravity( Gravity.LEFT );
        editText.setEnabled( enabled );
        // Focusing the box selects all of its text, so typing replaces the preset value instead of
        // appending to it.
        editText.setSelectAllOnFocus( true );
        editText.setImeOptions( EditorInfo.IME_ACTION_GO );
        
        editText.setOnKeyListener( new OnKeyListener() {
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Only the key-down Enter event hides the keyboard, so the matching key-up does
                // not repeat it. Returning false lets the EditText still handle the key normally.
                if( event.getAction() == KeyEvent.ACTION_DOWN ) {
                    if( keyCode == KeyEvent.KEYCODE_ENTER ) {
                        hideKeyboard( v );
                    }
                }
                return false;
            }
        });
        
        editText.addTextChangedListener( new TextWatcher() {
            public void afterTextChanged( Editable s) {}
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}
            // Fires on every edit, including each keystroke and pasted text, and sends the full
            // current text rather than the changed range; typing "ab" into an empty box sends "a"
            // and then "ab".
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
                FormFieldEditText.this.value = s.toString();
                if( callback != null ) {
                    Message message = new Message();
                    message.obj = FormFieldEditText.this.value;
                    callback.handleMessage( message );
                }
            }
        });
        
        linearLayoutTitle.addView( textView, 0 );
        linearLayoutValue.addView( editText );
        
        this.addView( linearLayoutTitle );
        this.addView( linearLayoutValue );
    }
    
    public String getValue() {
        return this.value;
    }
    
    public String getField() {
        return this.field;
    }
    
    public Boolean getRequired() {
        return this.required;
    }
    
    public Boolean getEnabled() {
        return this.enabled;
    }
}
