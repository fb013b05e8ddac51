/*
 * Scans a code with the camera and returns the decoded text to its caller under the "result" extra
 * with RESULT_OK. onCreate first checks permissions. setScanner runs only once the check passes or
 * the camera is granted, and it places a CodeScanner fragment into the layout, wired to a
 * callback. That callback writes the result and finishes the activity. Pause and resume forward to
 * the scanner's barcode view whenever it exists.
 */
package it.dramenia.meetmeregme.client.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import it.dramenia.meetmeregme.R
import it.dramenia.meetmeregme.application.MeetMe
import it.dramenia.meetmeregme.fragments.CodeScanner

class ClientScanQrActivtiy : AppCompatActivity() {
    private var CAMERA_REQUEST_CODE = 0
    private var codeScanner: CodeScanner? = null
    private var context: Context? = null
    private var fragmentContainer: LinearLayout? = null
    /**
     * One request code covers the combined request for storage and camera.
     */
    private val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 3

    /**
     * The decoded text arrives as a String in message.obj. The scanner's status text is cleared
     * before the activity returns the result and finishes.
     */
    private val zxingScannerCallback: Handler.Callback = Handler.Callback { message ->
        val result = message.obj as String
        try {
            if (codeScanner != null) {
                codeScanner!!.barcodeView.setStatusText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var returnIntent = Intent()
        returnIntent.putExtra("result", result)
        setResult(RESULT_OK, returnIntent)
        finish()
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_scan_qr_activtiy)
        title = MeetMe.getInstance().getLanguageInterface().getString("scan_qr", null)
        checkForCameraPermissions()
    }

    /**
     * Only the camera grant decides the outcome here. A denied storage permission still lets
     * scanning go ahead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            val cameraIndex = permissions.indexOf(android.Manifest.permission.CAMERA)
            if (cameraIndex >= 0 && grantResults.getOrNull(cameraIndex) == PackageManager.PERMISSION_GRANTED) {
                setScanner()
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Evaluated as (storage not granted AND no rationale to show) OR camera not granted. For
     * example, if storage is denied but a rationale should be shown and the camera is granted, the
     * scanner starts at once.
     */
    fun checkForCameraPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) || ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA),
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE)
        } else {
            setScanner()
        }
    }

    @Synchronized
    override fun onPause() {
        super.onPause()
        try {
            if (codeScanner != null) {
                codeScanner!!.barcodeView.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    override fun onResume() {
        super.onResume()
        // codeScanner stays null until setScanner runs, for example while the permission dialog is
        // still open.
        if (codeScanner != null) {
            codeScanner!!.barcodeView.resume()
        }
    }

    /**
     * If anything fails here, the exception is only printed and no scanner appears.
     */
    private fun setScanner() {
        try {
            fragmentContainer = findViewById<LinearLayout>(R.id.zxingScannerLayout)!!
            codeScanner = CodeScanner()
            codeScanner!!.setScannerCallback(zxingScannerCallback)
            val fragmentManager = getFragmentManager()
            val fragmentTransaction = fragmentManager.beginTransaction()

            fragmentTransaction.replace(R.id.zxingScannerLayout, codeScanner)
            fragmentTransaction.commit()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
