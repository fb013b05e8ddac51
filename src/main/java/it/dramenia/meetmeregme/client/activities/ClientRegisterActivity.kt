/*
 * Runs client registration. After the user fills in the form and scans a QR code in
 * ClientScanQrActivtiy, the scanned text is sent as the code together with the form fields. While
 * the request runs, a progress dialog is shown. On success, the email and password are saved to
 * preferences and the screen closes. Errors go to MeetMe's error callback, which receives the same
 * dialog.
 */
package it.dramenia.meetmeregme.client.activities

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import it.dramenia.meetmeregme.R
import it.dramenia.meetmeregme.application.MeetMe
import it.dramenia.meetmeregme.company.activities.AlertActivity

class ClientRegisterActivity : AppCompatActivity() {
    /**
     * This request code ties the result delivered to onActivityResult back to the scan started
     * here.
     */
    val REQUEST_QR_CAMERA_SCAN = 531
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_register)
        title = MeetMe.getInstance().getLanguageInterface().getString("register", null)
        findViewById<Button>(R.id.buttonScanCodice).setOnClickListener( { view ->
            val i = Intent()
            i.setClass(this, ClientScanQrActivtiy::class.java)
            startActivityForResult(i, REQUEST_QR_CAMERA_SCAN)
        } )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan is ignored, including the RESULT_CANCELED that the scanner sets when
        // the camera permission is refused.
        if (requestCode == REQUEST_QR_CAMERA_SCAN && resultCode == RESULT_OK) {
            val codice = data!!.getStringExtra("result")
            // If the username or password is blank, the scanned code is dropped without any
            // message, and the user has to scan again.
            if (findViewById<EditText>(R.id.editTextUsername).text.toString().length == 0 || findViewById<EditText>(R.id.editTextPassword).text.toString().length == 0)
                return
            val progressDialog = ProgressDialog.show(this, "", MeetMe.getInstance().getLanguageInterface().getString("authentication_in_progress", null) + findViewById<EditText>(R.id.editTextUsername).text.toString(), true)
            // The name, surname and telephone fields may be empty. The language is always sent as
            // "it".
            MeetMe.getInstance().getWebInterface().registerApi(findViewById<EditText>(R.id.editTextUsername).text.toString(), findViewById<EditText>(R.id.editTextPassword).text.toString(), findViewById<EditText>(R.id.editTextName).text.toString(), findViewById<EditText>(R.id.editTextSurname).text.toString(), codice, findViewById<EditText>(R.id.editTextTelephone).text.toString(), "it", { _ ->
                MeetMe.getInstance().getPreferenceInterface().setEmail(findViewById<EditText>(R.id.editTextUsername).text.toString())
                MeetMe.getInstance().getPreferenceInterface().setPassword(findViewById<EditText>(R.id.editTextPassword).text.toString())
                // Dismissal and finish run 100 ms later on a new Handler. If either one throws,
                // the dialog is dismissed once more and an alert with "Unknown error." is started
                // from the application context. That context is why FLAG_ACTIVITY_NEW_TASK is
                // added.
                Handler().postDelayed({
                    try {
                        progressDialog.dismiss()
                        finish()
                    } catch (e: Exception) {
                        try {
                            progressDialog.dismiss()
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }

                        e.printStackTrace()
                        val alertIntent = Intent()
                        alertIntent.setClass(applicationContext, AlertActivity::class.java)
                        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        alertIntent.putExtra("message", "Unknown error.")
                        startActivity(alertIntent)
                    }
                }, 100)
                // This is the success callback's return value. It is always false.
                false
            }, MeetMe.getInstance().getErrorCallback(this, progressDialog))
        }
    }
}
