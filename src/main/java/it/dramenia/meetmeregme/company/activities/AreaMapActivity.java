/*
 * Shows a location's area map in a WebView built from a bundled HTML template. onCreate reads the
 * participant and timestamper ids from the intent, copies the location's labels and flags into
 * fields, and asks the web interface for the location attachment. The success callback stores the
 * background url and its size and parses the location's group and canvas JSON, then calls showMap.
 * showMap works on a background thread: it resolves the image url, marks the participant's
 * features, fills the template's placeholders and loads the page on the UI thread. Text values are
 * written into the page through jsLiteral.
 */
package it.dramenia.meetmeregme.company.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.leafLet.LeafLetCanvas;
import it.dramenia.meetmeregme.models.leafLet.LeafLetFeature;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.Dimensions;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.regex.Matcher;

public class AreaMapActivity extends AppCompatActivity {

    /**
     * Found from the timestamper id in onCreate and read again inside the attachment callback.
     */
    private Location location;

    /**
     * Filled from the attachment response and rewritten into a full url in showMap.
     */
    private String img;
    private Integer width;
    private Integer height;
    private String type_unnumbered;
    private String capacity_label;
    private String drag_drop_success_unnumbered;
    private String message_operation_not_allowed;
    private String button_show_participant_list_label;
    /**
     * This value and type_all are written into the page with toString, so a null would throw, the
     * outer catch in showMap would swallow it and no map would load.
     */
    private Integer show_participant_name;

    private String label_success_title;
    private String lable_error_title;
    private String drag_drop_success;
    private String generic_error_drag_drop;
    private String label_location;
    private String label_block;
    private Integer type_all;
    private String label_participant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_map);

        // Tablets are locked to landscape and phones to portrait.
        if(Dimensions.isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle("");

        try {
            // Both ids default to 0 when the intent lacks them.
            final Integer participantId = getIntent().getIntExtra("participant_id",0);
            final Integer timestamperId = getIntent().getIntExtra("timestamper_id",0);
            // An exception here or while the labels are copied is caught at the end of onCreate,
            // and the screen then stays without a map.
            location = MeetMe.getInstance().getTimestamper(timestamperId).getLocation();
            // ----------------------------------------------------- //
            type_unnumbered = location.getType_unnumbered();
            capacity_label = location.getCapacity_label();
            drag_drop_success_unnumbered = location.getDrag_drop_success_unnumbered();
            message_operation_not_allowed = location.getMessage_operation_not_allowed();
            button_show_participant_list_label = location.getButton_show_participant_list_label();
            show_participant_name = location.getShow_participant_name();
            label_success_title = location.getLabel_success_title();
            lable_error_title = location.getLable_error_title();
            drag_drop_success = location.getDrag_drop_success();
            generic_error_drag_drop = location.getGeneric_error_drag_drop();
            label_location = location.getLabel_location();
            label_block = location.getLabel_block();
            type_all = location.getType_all();
            label_participant = location.getLabel_participant();
            // ----------------------------------------------------- //
            MeetMe.getInstance().getWebInterface().locationAttachment(location.getId(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // The response must hold "data" with background_url, width and height; a
                    // JSONException is printed and showMap is not called.
                    JSONObject data = (JSONObject) msg.obj;
                    try {
                        img = data.getJSONObject("data").getString("background_url");
                        width = data.getJSONObject("data").getInt("width");
                        height = data.getJSONObject("data").getInt("height");

                        // leaflet_info_group must be JSON array text and canvas JSON object text.
                        JSONArray jsonLeafGroup = new JSONArray(location.getLeaflet_info_group());
                        JSONObject json = new JSONObject(location.getCanvas());

                        showMap(participantId,jsonLeafGroup,json);

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    return false;
                }
            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMap(final Integer participantId, final JSONArray jsonLeafGroup, final JSONObject json){


        // new Thread
        new Thread(new Runnable() {

            @Override
            public void run() {


                try {

                    // json
                    if (Constants.showLogs) {
                        LogInterface.writeLog("CANVAS_JSON", "json=" + json.toString());
                    }


                    // img
                    if (Constants.showLogs) {
                        LogInterface.writeLog("CANVAS_IMG", "img=" + img);
                    }

                    // A missing or empty url becomes "". A url starting with "/" is joined to the
                    // domain without its slash, so a domain D and "/media/a.png" give D +
                    // "media/a.png".
                    if( img == null || img.length() == 0){
                        img = "";
                    }else if(img.startsWith("/")){
                        img = MeetMe.getInstance().getDomain() + img.substring(1);
                    }


                    Gson gson = new Gson();


                    // If this parse yields null, the raw canvas JSON is written into the page
                    // unchanged.
                    LeafLetCanvas leafLetCanvas = gson.fromJson(json.toString(), new TypeToken<LeafLetCanvas>() {}.getType());

                    if (leafLetCanvas != null) {

                        for (LeafLetFeature leafLetFeature : leafLetCanvas.getFeatures()) {

                            // Feature ids are strings, so participant 42 matches "42". Each
                            // matching feature gets seat status "6", which the existing note calls
                            // highlighted.
                            if (leafLetFeature.getProperties().getParticipant_id() != null && leafLetFeature.getProperties().getParticipant_id().equals(participantId.toString())) {
                                try {
                                    leafLetFeature.getProperties().setSeatStatus("6"); // evidenziato
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    }


                    if (Constants.showLogs) {
                        LogInterface.writeLog("\n");
                    }


                    if (Constants.showLogs) {
                        LogInterface.writeLog("\n");
                    }


                    if (Constants.showLogs) {
                        LogInterface.writeLog("CANVAS_JSON", "leafLetCanvas=" + gson.toJson(leafLetCanvas));
                    }


                    final String template;
                    // The template is read from the assets on every call, and try-with-resources
                    // closes the stream.
                    try (InputStream indexStream = AreaMapActivity.this.getAssets().open("www/index.html")) {
                        template = IOUtils.toString(indexStream);
                    }
                    // replaceAll reads each placeholder as a regex and treats $ and \ in the
                    // replacement specially, so JSON goes through Matcher.quoteReplacement and
                    // text through jsLiteral. Numbers are written raw, for example "%@width@%"
                    // becomes 800.
                    final String content = template
                            .replaceAll("%@json@%", Matcher.quoteReplacement(leafLetCanvas != null ? gson.toJson(leafLetCanvas) : json.toString()))
                            .replaceAll("%@jsonGroup@%", Matcher.quoteReplacement(jsonLeafGroup.toString()))
                            .replaceAll("%@img@%", jsLiteral(img))
                            .replaceAll("%@height@%", "" + String.valueOf(height))
                            .replaceAll("%@width@%", "" + String.valueOf(width))
                            .replaceAll("%@type_unnumbered@%", jsLiteral(type_unnumbered))
                            .replaceAll("%@capacity_label@%", jsLiteral(capacity_label))
                            .replaceAll("%@participant_id@%", participantId.toString())
                            .replaceAll("%@drag_drop_success_unnumbered@%", jsLiteral(drag_drop_success_unnumbered))
                            .replaceAll("%@message_operation_not_allowed@%", jsLiteral(message_operation_not_allowed))
                            .replaceAll("%@button_show_participant_list_label@%", jsLiteral(button_show_participant_list_label))
                            .replaceAll("%@show_participant_name@%", show_participant_name.toString())
                            .replaceAll("%@label_success_title@%", jsLiteral(label_success_title))
                            .replaceAll("%@lable_error_title@%", jsLiteral(lable_error_title))
                            .replaceAll("%@drag_drop_success@%", jsLiteral(drag_drop_success))
                            .replaceAll("%@generic_error_drag_drop@%", jsLiteral(generic_error_drag_drop))
                            .replaceAll("%@label_location@%", jsLiteral(label_location))
                            .replaceAll("%@label_block@%", jsLiteral(label_block))
                            .replaceAll("%@type_all@%", type_all.toString())
                            .replaceAll("%@label_participant@%", jsLiteral(label_participant));

                    // run UI thread
                    runOnUiThread( new Thread( new Runnable() {

                        @Override
                        public void run() {

                            try {
                                WebView webView = (WebView) findViewById(R.id.webview);
                                webView.getSettings().setJavaScriptEnabled(true);
                                // The asset base url lets relative paths in the template resolve
                                // inside www, and clearing the cache keeps an older page from
                                // being shown.
                                webView.clearCache(true);
                                webView.loadDataWithBaseURL("file:///android_asset/www/index.html",content,"text/html","UTF-8",null);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } ) );

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

        }).start();


    }

    /**
     * Turns a value into a single-quoted script string literal; null becomes 'null' through
     * String.valueOf.
     */
    private static String jsLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2).append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Control characters, both quote marks, backslash, <, > and & are escaped so that
            // markup such as "</script>" cannot end the script. U+2028 and U+2029 are escaped
            // because older script engines treat them as line breaks inside string literals.
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return Matcher.quoteReplacement(sb.append('\'').toString());
    }



}
