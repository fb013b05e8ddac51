package it.dramenia.meetmeregme.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner for choosing several items. A tap opens a dialog with a checkbox per item; OK keeps the
 * ticked items as the selection, tells the listener and shows them in the spinner as one
 * comma-separated text. Closing the dialog any other way leaves the selection as it was.
 */
public class MultiSelectionSpinner extends Spinner {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices( List<Integer> indices );
        void selectedStrings( List<String> strings );
    }

    private String[] items = new String[0];
    private boolean[] selection = new boolean[0];
    private ArrayAdapter<String> adapter = null;
    private OnMultipleItemsSelectedListener listener = null;

    /**
     * The spinner's adapter always holds one entry, the text of the current selection.
     */
    public MultiSelectionSpinner( Context context ) {
        super( context );
        adapter = new ArrayAdapter<String>( context, android.R.layout.simple_spinner_item );
        super.setAdapter( adapter );
        showSelection();
    }

    public void setListener( OnMultipleItemsSelectedListener listener ) {
        this.listener = listener;
    }

    /**
     * Replaces the items and clears the selection.
     */
    public void setItems( List<String> items ) {
        this.items = items.toArray( new String[0] );
        this.selection = new boolean[this.items.length];
        showSelection();
    }

    /**
     * Selects exactly the items equal to one of the given strings. Strings that match no item are
     * ignored.
     */
    public void setSelection( List<String> selection ) {
        for( int i = 0; i < this.items.length; i++ ) {
            this.selection[i] = selection.contains( this.items[i] );
        }
        showSelection();
    }

    /**
     * Indices of the selected items, in item order.
     */
    public List<Integer> getSelectedIndices() {
        List<Integer> indices = new ArrayList<Integer>();
        for( int i = 0; i < this.items.length; i++ ) {
            if( this.selection[i] ) indices.add( i );
        }
        return indices;
    }

    private List<String> getSelectedStrings() {
        List<String> strings = new ArrayList<String>();
        for( int i = 0; i < this.items.length; i++ ) {
            if( this.selection[i] ) strings.add( this.items[i] );
        }
        return strings;
    }

    @Override
    public boolean performClick() {
        // The dialog ticks a copy, so only OK changes the selection.
        final boolean[] checked = this.selection.clone();

        AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
        builder.setMultiChoiceItems( this.items, checked, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick( DialogInterface dialog, int which, boolean isChecked ) {
                checked[which] = isChecked;
            }
        });
        builder.setPositiveButton( android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick( DialogInterface dialog, int which ) {
                MultiSelectionSpinner.this.selection = checked;
                showSelection();
                if( listener != null ) {
                    listener.selectedIndices( getSelectedIndices() );
                    listener.selectedStrings( getSelectedStrings() );
                }
            }
        });
        builder.show();
        return true;
    }

    /**
     * Shows the selected items joined by ", ", e.g. "A, C"; an empty text when nothing is
     * selected.
     */
    private void showSelection() {
        String text = "";
        for( String string : getSelectedStrings() ) {
            if( text.length() > 0 ) text += ", ";
            text += string;
        }
        adapter.clear();
        adapter.add( text );
    }
}
