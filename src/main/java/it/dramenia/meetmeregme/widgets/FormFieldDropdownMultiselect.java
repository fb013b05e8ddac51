/*
 * Builds a form row with a title and a MultiSelectionSpinner over a list of DataField entries,
 * holding the chosen entries as a list in value. The constructor reports the starting list to the
 * optional callback. It loads the spinner with each entry's getValore text in data order and
 * preselects the preset entries by that text. On each reported change, value is cleared and
 * refilled from the selected indices, which line up with data because items were added in the same
 * order. getValueString serialises the chosen getNome keys as a bracketed, comma-separated list.
 */
package it.dramenia.meetmeregme.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.DataField;

import java.util.ArrayList;
import java.util.List;

public class FormFieldDropdownMultiselect extends LinearLayout {
    private Context context  = null;
    private String title     = null;
    private String field     = null;
    private MultiSelectionSpinner spinner = null;
    
    private Boolean           enabled  = null;
    private Boolean           required = null;
    /**
     * Never null after construction. The list passed in is kept, not copied, and is cleared and
     * refilled in place. The caller's list and every callback message therefore share one list
     * object that keeps changing.
     */
    private ArrayList<DataField> value    = null;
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
    
    public FormFieldDropdownMultiselect( Context context, String title, String field, Boolean enabled, Boolean required, ArrayList<DataField> value, ArrayList<DataField> data, final Handler.Callback callback ) {
        super( context );
        
        if( enabled == null ) enabled = false;
        if( required == null ) required = false;
        // A null preset becomes a new empty list, so the later clear and add calls always have a
        // target.
        if( value == null ) value = new ArrayList<DataField>();
        
        this.data = data;
        
        this.context = context;
        this.title = title;
        this.enabled = enabled;
        this.required = required;
        this.value = value;
        this.field = field;
        
        // Runs synchronously before the layout exists, passing the same list object that later
        // changes will refill.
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
        
        spinner = new MultiSelectionSpinner( context );
        // Rebuilds value from spinner.getSelectedIndices() rather than from the indices argument.
        // Each index is looked up in data, so data must keep the order and size used for setItems.
        spinner.setListener( new MultiSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices( List<Integer> indices ) {
                List<Integer> selections = spinner.getSelectedIndices();
                FormFieldDropdownMultiselect.this.value.clear();
                for( Integer sInt : selections ) FormFieldDropdownMultiselect.this.value.add( FormFieldDropdownMultiselect.this.data.get( sInt ) );
                if( callback != null ) {
                    Message message = new Message();
                    message.obj = FormFieldDropdownMultiselect.this.value;
                    callback.handleMessage( message );
                }
            }
            // String-based notifications are ignored; only the index-based handler above updates
            // value.
            @Override
            public void selectedStrings( List<String> strings ) {}
        });
        
        spinner.setEnabled( enabled );
        
        List<String> stringList = new ArrayList<String>();
        List<String> selectedStringList = new ArrayList<String>();
        
        // The preselection is given as getValore strings, matching the items shown.
        if( this.value != null ) for( DataField df : this.value ) selectedStringList.add( df.getValore() );
        // data must not be null and is read in order, so spinner item i corresponds to data entry
        // i.
        for( DataField df : this.data ) stringList.add( df.getValore() );
        
        spinner.setItems( stringList );
        // Standard AdapterView selection events run the same rebuild as the multi-select listener,
        // so value follows the spinner whichever notification arrives.
        spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            public void onItemSelected( AdapterView<?> parent, View view, int pos, long id ) {
                List<Integer> selections = spinner.getSelectedIndices();
                FormFieldDropdownMultiselect.this.value.clear();
                for( Integer sInt : selections ) FormFieldDropdownMultiselect.this.value.add( FormFieldDropdownMultiselect.this.data.get( sInt ) );
                if( callback != null ) {
                    Message message = new Message();
                    message.obj = FormFieldDropdownMultiselect.this.value;
                    callback.handleMessage( message );
                }
            }
            
            // Even with nothing selected, the list is rebuilt from getSelectedIndices, so value
            // ends up empty or mirrors whatever indices the spinner still reports.
            public void onNothingSelected( AdapterView<?> parent ) {
                List<Integer> selections = spinner.getSelectedIndices();
                FormFieldDropdownMultiselect.this.value.clear();
                for( Integer sInt : selections ) FormFieldDropdownMultiselect.this.value.add( FormFieldDropdownMultiselect.this.data.get( sInt ) );
                if( callback != null ) {
                    Message message = new Message();
                    message.obj = FormFieldDropdownMultiselect.this.value;
                    callback.handleMessage( message );
                }
            }
        });
        
        // Preselection runs after both listeners are attached and matches entries by their display
        // text, not by getNome.
        spinner.setSelection( selectedStringList );
        
        spinner.setLayoutParams( linearLayoutParams );
        
        linearLayoutTitle.addView( textView, 0 );
        linearLayoutValue.addView( spinner );
        
        this.addView( linearLayoutTitle );
        this.addView( linearLayoutValue );
    }
    
    public ArrayList<DataField> getValue() {
        return this.value;
    }
    
    /**
     * Builds "[" + names + "]" from getNome, adding a comma before every item except the first.
     * The first item is detected by result still being just "[". Names a and b give "[a,b]", and
     * an empty selection gives "[]".
     */
    public String getValueString() {
        String result = "[";
        if( this.value != null ) {
            for( DataField df : this.value ) {
                if( result.length() != 1 ) result += ",";
                result += df.getNome();
            }
        }
        return result + "]";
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
