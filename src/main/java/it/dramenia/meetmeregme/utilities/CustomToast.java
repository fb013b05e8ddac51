/*
 * Shows a short, vertically centred toast with a custom layout, in either a negative or a positive
 * style. The two methods differ only in the layout resource they inflate; both put the message
 * into that layout's text view and show the toast at once.
 */
package it.dramenia.meetmeregme.utilities;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import it.dramenia.meetmeregme.R;

public class CustomToast {
    public static void makeNegativeToast(Activity activity, String message) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_negative,(ViewGroup) activity.findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        // setTextSize with a plain float uses scaled pixels, so the size follows the user's font
        // scale setting.
        text.setTextSize(20f);
        text.setText(message);
        // The toast is built on the application context rather than on the activity itself.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static void makePositiveToast(Activity activity, String message) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_positive,(ViewGroup) activity.findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setTextSize(20f);
        text.setText(message);
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
