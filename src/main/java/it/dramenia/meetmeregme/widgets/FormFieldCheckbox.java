/*
 * Builds a form row with a title line and a single checkbox, and keeps the current true/false
 * state in value. The constructor turns null arguments into false and reports the starting value
 * to the optional callback once. It then lays out the title and the checkbox. After that, each
 * user toggle updates value and reports it again through the same callback. getValueString gives
 * the state in the "1"/"0" text form.
 */
package it.dramenia.meetmeregme.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.dramenia.meetmeregme.application.MeetMe;

public class FormFieldCheckbox extends LinearLayout {
    private Context context  = null;
    private String title     = null;
    private String field     = null;
    private CheckBox checkBox = null;
    
    private Boolean enabled  = null;
    private Boolean required = null;
    /**
     * Never null after construction: a null argument becomes false, and the listener only assigns
     * a primitive boolean.
     */
    private Boolean value = null;
    
    /**
     * Scales density-independent pixels by densityDpi / 160 and truncates; for example 10 dp at
     * 480 dpi gives 10 × 3 = 30 px.
     */
    private static int convertDpToPixel( float dp, Context context ) {
        float px = dp * ( context.getResources().getDisplayMetrics().densityDpi / 160f );
        return (int)px;
    }
    
    /**
     * Asks the input method manager to close the soft keyboard attached to the given view's
     * window; a null view is ignored.
     */
    private void hideKeyboard( View v ) { 
        if( v != null  ) { 
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService( Context.INPUT_METHOD_SERVICE ); 
            imm.hideSoftInputFromWindow( v.getWindowToken(), 0 ); 
        } 
    }
    
    public FormFieldCheckbox( Context context, String title, String field, Boolean enabled, Boolean required, Boolean value, final Handler.Callback callback ) {
        super( context );
        
        if( enabled == null ) enabled = false;
        if( required == null ) required = false;
        if( value == null ) value = false;
        
        this.context = context;
        this.title = title;
        this.enabled = enabled;
        this.required = required;
        this.value = value;
        this.field = field;
        
        // The callback runs synchronously with the initial value before any view exists, so a
        // listener learns the starting state even if the box is never touched; the boolean
        // returned by handleMessage is ignored.
        if( callback != null ) {
            Message message = new Message();
            message.obj = this.value;
            callback.handleMessage( message );
        }
        
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        // Margins are raw pixels. This one params object is shared by the row, both inner layouts,
        // the title and the checkbox, so editing it changes all of them.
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
        // required has been defaulted to non-null, so unboxing it for the comparison cannot throw.
        // When it is true, the localized "required" label is appended in brackets, e.g. "Privacy
        // (required)".
        textView.setText( this.title + ( required == true ? " (" + MeetMe.getInstance().getLanguageInterface().getString( "required", null ) + ")" : "" ) );
        textView.setLayoutParams( linearLayoutParams );
        textView.setGravity( Gravity.LEFT );
        
        checkBox = new CheckBox( context );
        checkBox.setText( "" );
        checkBox.setLayoutParams( linearLayoutParams );
        checkBox.setGravity( Gravity.LEFT );
        // setChecked runs before the change listener is attached, so applying the initial state
        // does not trigger a second callback.
        checkBox.setChecked( this.value != null && this.value == true );
        checkBox.setEnabled( enabled );
        
        // Each user toggle overwrites value with the new checked state and sends it to the
        // callback wrapped in a fresh Message.
        checkBox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                FormFieldCheckbox.this.value = isChecked;
                if( callback != null ) {
                    Message message = new Message();
                    message.obj = FormFieldCheckbox.this.value;
                    callback.handleMessage( message );
                }
            }
        });
        
        linearLayoutTitle.addView( textView, 0 );
        linearLayoutValue.addView( checkBox );
        
        this.addView( linearLayoutTitle );
        this.addView( linearLayoutValue );
    }
    
    public Boolean getValue() {
        return this.value;
    }
    
    /**
     * Maps the state to the form's text encoding: null gives "", true gives "1", and false gives
     * "0".
     */
    public String getValueString() {
        if( this.value == null ) {
            return "";
        } else if( this.value == true ) {
            return "1";
        } else if( this.value == false ) {
            return "0";
        } else {
            return this.value.toString();
        }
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
