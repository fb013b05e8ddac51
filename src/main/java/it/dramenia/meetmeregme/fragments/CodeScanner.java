/*
 * Hosts a camera barcode view that decodes continuously once its view is created, and turns each
 * accepted scan into a beep and vibration, an info log and a Message whose obj is the scanned
 * text, handed to an optional Handler.Callback. A repeat of the last accepted text is dropped
 * until three seconds have passed since it was accepted. The view field is only set in
 * onViewCreated, so destroy must come after it.
 */
package it.dramenia.meetmeregme.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import it.dramenia.meetmeregme.R;

import java.util.List;

public class CodeScanner extends Fragment
{

    private Long lastTextTime = Long.valueOf(0);
    public DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    private String lastText;
    private Handler.Callback scannerCallback;

    private BarcodeCallback callback = new BarcodeCallback()
    {
        @Override
        public void barcodeResult(BarcodeResult result)
        {
            // Ignore the same code scanned again within 3 seconds
            if (!((result.getText() != null && !result.getText().equals(lastText)) || lastTextTime <= (System.currentTimeMillis() - 3000)))
            {
                // Example: text A accepted at 10000 ms, A again at 11500 is dropped since 10000 is
                // not at most 8500, but at 13000 it passes; a different text passes at once.
                return;
            }

            lastTextTime = System.currentTimeMillis();
            lastText = result.getText();
            beepManager.playBeepSoundAndVibrate();

            Log.i("scanner", result.getText());

            if (scannerCallback != null)
            {
                Message message = new Message();
                message.obj = result.getText();

                // Called synchronously rather than sent through a Handler, so the receiver runs
                // before this method returns.
                scannerCallback.handleMessage(message);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints)
        {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mainView = inflater.inflate(R.layout.fragment_code_scanner, null);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        barcodeView = (DecoratedBarcodeView) view.findViewById(R.id.barcode_view);
        barcodeView.resume();
        barcodeView.decodeContinuous(callback);
        barcodeView.setStatusText("");
        beepManager = new BeepManager(getActivity());
    }

    public void destroy()
    {
        barcodeView.pause();
    }

    public void setScannerCallback(Handler.Callback callback)
    {
        this.scannerCallback = callback;
    }
}
