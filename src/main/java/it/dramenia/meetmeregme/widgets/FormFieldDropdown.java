/*
 * Builds a form row with a title and a single-choice spinner over a list of DataField entries. The
 * spinner shows each entry's getValore text, and the chosen DataField (or null) is held in value.
 * The constructor reports the starting value to the optional callback and finds the preset entry
 * by comparing getNome. It then fills the spinner with one item per entry plus a trailing blank
 * item that means no selection. Selecting a position maps back to the entry at that index, or to
 * null for the blank item, and reports the result through the callback.
 */
package it.dramenia.meetmeregme.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.DataField;

import java.util.ArrayList;
import java.util.List;

public class FormFieldDropdown extends LinearLayout {
    private Context  context  = null;
    private String   title    = null;
    private String   field    = null;
    private Spinner  spinner  = null;
    
    private Boolean          enabled  = null;
    private Boolean          required = null;
    private DataField        value    = null;
    /**
     * Options in display order. Spinner positions 0 to size−1 map one to one onto these entries,
     * and position size is the blank item.
     */
    private ArrayList<DataField> data     = null;
    
    private static int convertDpToPixel( float dp, Context context ) {
        float px = dp * ( context.getResources().getDisplayMetrics().densityDpi / 160f );
        return (int)px;
    }
    
    private void hideKeyboard( View v ) {
        if( v != null  ) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
            imm.hideSoftInputFromWindow( v.getWindowToken(), 0 );
        }
    }
    
    /**
     * data must not be null, because the constructor iterates it directly to build the item list.
     */
    public FormFieldDropdown( Context context, String title, String field, Boolean enabled, Boolean required, DataField value, ArrayList<DataField> data, final Handler.Callback callback ) {
        super( context );
        
        if( enabled == null ) enabled = false;
        if( required == null ) required = false;
        if( value == null ) value = null;
        
        this.data = data;
        
        this.context = context;
        this.title = title;
        this.enabled = enabled;
        this.required = required;
        this.value = value;
        this.field = field;
        
        // Sent synchronously before the layout exists, and obj is null when no preset was given.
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
        
        spinner = new Spinner( context );
        spinner.setEnabled( enabled );
        
        // Stays null when no value is preset or when no entry has the preset's name. Matching is
        // by getNome, so an entry with an equal name is found even if it is a different object.
        Integer valueIndex = null;
        List<String> stringList = new ArrayList<String>();
        for( DataField df : this.data ) {
            if( this.value != null ) {
                if( this.value.getNome().equals( df.getNome() ) ) {
                    valueIndex = this.data.indexOf( df );
                }
            }
            stringList.add( df.getValore() );
        }
        // Trailing empty entry stands for "no selection"
        stringList.add( "" );
        
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>( context, android.R.layout.simple_spinner_item, stringList );
        dataAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        spinner.setAdapter( dataAdapter );
        
        // There are three cases. A matched preset selects its own position, and no preset selects
        // the blank last item. A preset whose name matches nothing makes no explicit selection.
        // With three entries, for example, the blank item sits at position 3.
        if( valueIndex != null ) {
            spinner.setSelection( valueIndex );
        } else if( this.value == null ) {
            spinner.setSelection( stringList.size() - 1 );
        }
        
        spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            public void onItemSelected( AdapterView<?> parent, View view, int pos, long id ) {
                // Positions below data.size() are real entries. The trailing blank position, e.g.
                // 3 in a four-item list built from three entries, clears value to null.
                if( pos < data.size() ) {
                    FormFieldDropdown.this.value = data.get( pos );
                    if( callback != null ) {
                        Message message = new Message();
                        message.obj = FormFieldDropdown.this.value;
                        callback.handleMessage( message );
                    }
                } else {
                    FormFieldDropdown.this.value = null;
                    if( callback != null ) {
                        Message message = new Message();
                        message.obj = FormFieldDropdown.this.value;
                        callback.handleMessage( message );
                    }
                }
            }
            // Losing the selection entirely is treated like choosing the blank item: value becomes
            // null and the callback is told.
            public void onNothingSelected( AdapterView<?> parent ) {
                FormFieldDropdown.this.value = null;
                if( callback != null ) {
                    Message message = new Message();
                    message.obj = FormFieldDropdown.this.value;
                    callback.handleMessage( message );
                }
            }
        });
        
        spinner.setLayoutParams( linearLayoutParams );
        
        linearLayoutTitle.addView( textView, 0 );
        linearLayoutValue.addView( spinner );
        
        this.addView( linearLayoutTitle );
        this.addView( linearLayoutValue );
    }
    
    public DataField getValue() {
        return this.value;
    }
    
    /**
     * Returns the display text rather than the getNome key used for matching, and an empty string
     * when nothing is selected.
     */
    public String getValueString() {
        if( this.value == null ) {
            return "";
        } else {
            return this.value.getValore();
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
