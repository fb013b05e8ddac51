package it.dramenia.meetmeregme.widgets;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Form row with a title and a multi-line text input (a textarea field): a FormFieldEditText whose
 * input takes several lines. value holds the whole current text, line breaks included.
 */
public class FormFieldEditTextMultiline extends FormFieldEditText {

    public FormFieldEditTextMultiline( Context context, String title, String field, Boolean enabled, Boolean required, String value, final Handler.Callback callback ) {
        super( context, title, field, enabled, required, value, callback );

        // The input is the only child of the second row.
        EditText editText = (EditText) ( (LinearLayout) getChildAt( 1 ) ).getChildAt( 0 );
        editText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE );
        editText.setSingleLine( false );
        editText.setMinLines( 3 );
        editText.setGravity( Gravity.TOP | Gravity.LEFT );
    }
}
