package it.dramenia.meetmeregme.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.dramenia.meetmeregme.application.MeetMe;

/**
 * Form row with a title and a multi-line text input (a textarea field). value holds the whole
 * current text, line breaks included, and is sent to the callback as a String.
 */
public class FormFieldEditTextMultiline extends LinearLayout {
    private Context context  = null;
    private String  title    = null;
    private String  field    = null;
    private EditText editText = null;
    
    private Boolean enabled  = null;
    private Boolean required = null;
    private String   value    = null;
    
    public FormFieldEditTextMultiline( Context context, String title, String field, Boolean enabled, Boolean required, String value, final Handler.Callback callback ) {
        super( context );
        
        if( enabled == null ) enabled = false;
        if( required == null ) required = false;
        // Null becomes "", so neither the initial message nor getValue carries null.
        if( value == null ) value = "";
        
        this.context = context;
        this.title = title;
        this.enabled = enabled;
        this.required = required;
        this.value = value;
        this.field = field;
        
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
        // The text is set before the TextWatcher is attached, so it does not fire onTextChanged.
        // Only the explicit message above reports it.
        editText.setText( value );
        // Enter starts a new line instead of acting on the form.
        editText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE );
        editText.setSingleLine( false );
        editText.setMinLines( 3 );
        editText.setLayoutParams( linearLayoutParams );
        editText.setGravity( Gravity.TOP | Gravity.LEFT );
        editText.setEnabled( enabled );
        
        editText.addTextChangedListener( new TextWatcher() {
            public void afterTextChanged( Editable s) {}
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}
            // This runs on every change, so the callback gets the full text once per edit.
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
                FormFieldEditTextMultiline.this.value = s.toString();
                if( callback != null ) {
                    Message message = new Message();
                    message.obj = FormFieldEditTextMultiline.this.value;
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
}
