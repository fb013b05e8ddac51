/*
 * Builds a form row with a title and an inline date picker, holding the chosen date as a Calendar
 * that stays null until a date is supplied or picked. The constructor reports the starting value
 * to the optional callback. It then places the picker view taken from a DatePickerDialog directly
 * in the layout. Its listeners store a fresh GregorianCalendar on each date change and report it
 * through the same callback. Optional minYear and maxYear bound the picker to whole years, and
 * getValueString renders the value as yyyy-MM-dd.
 */
package it.dramenia.meetmeregme.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.utilities.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class FormFieldDate extends LinearLayout {
    private Context context = null;
    private String title    = null;
    private String field    = null;
    private DatePickerDialog datePickerDialog = null;
    
    private Boolean enabled = null;
    private Boolean required = null;
    /**
     * Null means no date chosen; otherwise it holds either the caller's Calendar object or a
     * GregorianCalendar built from the picker.
     */
    private Calendar value = null;
    
    /**
     * Converts dp to whole pixels as dp × densityDpi / 160, truncated; 10 dp at 320 dpi gives 20
     * px.
     */
    private static int convertDpToPixel( float dp, Context context ) {
        float px = dp * ( context.getResources().getDisplayMetrics().densityDpi / 160f );
        return (int)px;
    }
    
    /**
     * Closes the soft keyboard for the given view's window; a null view is ignored.
     */
    private void hideKeyboard( View v ) {
        if( v != null  ) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
            imm.hideSoftInputFromWindow( v.getWindowToken(), 0 );
        }
    }
    
    public FormFieldDate( Context context, String title, String field, Boolean enabled, Boolean required, Calendar value, Integer minYear, Integer maxYear, final Handler.Callback callback ) {
        super( context );
        
        if( enabled == null ) enabled = false;
        if( required == null ) required = false;
        if( value == null ) value = null;
        
        this.context = context;
        this.title = title;
        this.enabled = enabled;
        this.required = required;
        this.value = value;
        this.field = field;
        
        // Runs before any view is built and may pass a null obj when no date was given, so the
        // callback has to accept null.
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
        
        // Without an initial value the picker starts at today
        Calendar calendar = Calendar.getInstance();
        // The caller's Calendar is only read here for year, month and day, never modified.
        if( value != null ) calendar = value;
        
        // The dialog is created to obtain its DatePicker. Its date-set listener rebuilds the date
        // from the picker's own getters rather than from the listener arguments. Months stay
        // zero-based throughout, matching both Calendar.MONTH and the GregorianCalendar
        // constructor.
        datePickerDialog = new DatePickerDialog( context, R.style.CustomDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() { public void onDateSet( DatePicker datePicker, int year, int month, int day ) {
            GregorianCalendar calendar = new GregorianCalendar( datePickerDialog.getDatePicker().getYear(), datePickerDialog.getDatePicker().getMonth(), datePickerDialog.getDatePicker().getDayOfMonth() );
            FormFieldDate.this.value = calendar;
            if( Constants.showLogs ) LogInterface.writeLog( "DATE_CHANGED", FormFieldDate.this.value.toString() );
            if( callback != null ) {
                Message message = new Message();
                message.obj = FormFieldDate.this.value;
                callback.handleMessage( message );
            }
        }}, calendar.get( Calendar.YEAR ), calendar.get( Calendar.MONTH), calendar.get( Calendar.DAY_OF_MONTH ) );
        
        // When enabled is false the picker still shows the date but does not accept user changes.
        datePickerDialog.getDatePicker().setEnabled( enabled );
        
        // init resets the picker to the same starting date and installs the change listener. From
        // then on, every change of year, month or day creates a new GregorianCalendar at midnight
        // of that day and sends one callback.
        datePickerDialog.getDatePicker().init( calendar.get( Calendar.YEAR ), calendar.get( Calendar.MONTH ), calendar.get( Calendar.DAY_OF_MONTH ), new DatePicker.OnDateChangedListener() {
            public void onDateChanged( DatePicker view, int year, int month, int day ) {
                Calendar c = new GregorianCalendar( datePickerDialog.getDatePicker().getYear(), datePickerDialog.getDatePicker().getMonth(), datePickerDialog.getDatePicker().getDayOfMonth() );
                FormFieldDate.this.value = c;
                if( Constants.showLogs ) LogInterface.writeLog( "DATE_CHANGED", FormFieldDate.this.value.toString() );
                if( callback != null ) {
                    Message message = new Message();
                    message.obj = FormFieldDate.this.value;
                    callback.handleMessage( message );
                }
            }
        });
        
        if( maxYear != null ) {
            Calendar maxCalendar = Calendar.getInstance();
            // Month index 11 is December, so the upper bound is 31 December of maxYear. The time
            // of day comes from the current instant, because set leaves hours and minutes as they
            // are.
            maxCalendar.set( maxYear, 12 - 1, 31 );
            datePickerDialog.getDatePicker().setMaxDate( maxCalendar.getTimeInMillis() );
        }
        
        if( minYear != null ) {
            Calendar minCalendar = Calendar.getInstance();
            // Month index 0 is January, giving 1 January of minYear as the lower bound; with
            // minYear 1920 and maxYear 2005 the picker spans 1920-01-01 to 2005-12-31.
            minCalendar.set( minYear, 1 - 1, 1 );
            datePickerDialog.getDatePicker().setMinDate( minCalendar.getTimeInMillis() );
        }
        
        // Bounding the picker moves a date outside the years onto the nearest bound and reports it
        // as a change; the field keeps the value it was given until the user picks a date.
        this.value = value;
        
        // Uses the same shared params object as the other views in this row, so the margins are 10
        // raw pixels.
        datePickerDialog.getDatePicker().setLayoutParams( linearLayoutParams );
        
        linearLayoutTitle.addView( textView, 0 );
        
        // The dialog's picker view is added to this row, so the date is chosen inline within the
        // form.
        linearLayoutValue.addView( datePickerDialog.getDatePicker() );
        
        this.addView( linearLayoutTitle );
        this.addView( linearLayoutValue );
    }
    
    public Calendar getValue() {
        return this.value;
    }
    
    /**
     * Formats with the pattern yyyy-MM-dd in the default time zone. For example, year 1990, month
     * index 2, day 15 gives "1990-03-15". When no date is set the result is an empty string.
     */
    public String getValueString() {
        if( this.value == null ) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
            System.out.println( sdf.format( this.value.getTime() ) );
            return sdf.format( this.value.getTime() );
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
