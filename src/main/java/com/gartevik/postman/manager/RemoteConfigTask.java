/*
 * Fetches a remote configuration on a background thread and applies it to the shared AdConfig, the
 * activity and GameContext. The request carries the device id, model and version; the reply is
 * read whole, stripped of line breaks and parsed as key=value pairs joined by &. Known keys set ad
 * flags and keys, or show or hide an activity feature, as they are met; version and force_update
 * are held until the loop ends and then decide whether an update dialog appears. Errors are
 * printed and the connection is always shut down.
 */
package com.gartevik.postman.manager;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final  class RemoteConfigTask extends AsyncTask {

    @Override
    protected final Object doInBackground(final Object... objects) {

        // Callers must pass a String[] of udid, model and version, in that order, as the varargs
        // array, or the cast or the indexing fails.
        return this.fetchConfig((String[])objects);
    }

            private static Void fetchConfig(final String... data) {

                String udid = data[0];
                String model = data[1];
                String version = data[2];

                HttpClient client = new DefaultHttpClient();
                try {

                    // Only the model, prefixed with "Android ", is URL-encoded; udid and version
                    // go in as given. The random rnd value makes every request URL different.
                    String paramsStr = "app_id=YOUR_APP_ID&udid=" + udid + "&model=" + URLEncoder.encode("Android "+model) + "&version=" + version + "&rnd=" + Math.random();
                    String requestURL = "http://games-backend.example/ios/event.php?"+paramsStr;

                    HttpResponse response = client.execute(new HttpGet(requestURL));

                    BufferedReader rd = new BufferedReader(
                            new InputStreamReader(response.getEntity().getContent()));


                    StringBuffer result = new StringBuffer("");
                    String line = "";
                    String NL = System.getProperty("line.separator");
                    while ((line = rd.readLine()) != null) {
                        result.append(line + NL);
                    }
                    rd.close();
                    String body = result.toString();

                    // Because the line breaks are removed entirely, pairs must be joined by &, not
                    // by line breaks: lines "a=1" and "b=2" merge into "a=1b=2".
                    body = body.replaceAll("\n", "");
                    body = body.replaceAll("\r", "");

                    int remoteVersion = 0;
                    Boolean force_update = false;
                    if(body.length() > 0){
                        // A reply "version=5&force_update=1&hide_ad=0" splits into three pairs;
                        // unknown keys are ignored, and key matching ignores case.
                        String params[] = body.split("&");

                        for(int i=0; i<params.length; i++) {
                            // Only the text between the first and second equals sign becomes the
                            // value.
                            String param[] = params[i].split("=");
                            String key = param[0];
                            // A key with an empty value or no equals sign has no second part.
                            String value = param.length > 1 ? param[1] : "";

                            if(key.equalsIgnoreCase("ad_type")){
                                AdConfig.getInstance().adNetwork = value.trim();
                            }
                            if(key.equalsIgnoreCase("version")){
                                // A non-numeric value here or in any flag below throws, and the
                                // catch then skips every remaining pair and the update check.
                                remoteVersion = Integer.valueOf(value.trim());
                                GameContext.getInstance().remoteVersion = remoteVersion; //versionNum
                            }
                            if(key.equalsIgnoreCase("force_update")){
                                int f = (Integer.valueOf(value.trim()) == 1)? 1:0;
                                force_update = (f == 1)? true: false;
                            }
                            // For this and the other hide flags, any number but 1 clears the flag.
                            if(key.equalsIgnoreCase("directory_exit")){
                                int f = Integer.valueOf(value.trim());
                                if(f==1){
                                    AdConfig.getInstance().directoryExit = true;
                                }else{
                                    AdConfig.getInstance().directoryExit = false;
                                }
                            }
                            if(key.equalsIgnoreCase("hide_ad")){
                                int f = Integer.valueOf(value.trim());
                                if(f==1){
                                    AdConfig.getInstance().hideAd = true;
                                }else{
                                    AdConfig.getInstance().hideAd = false;
                                }
                            }
                            // The activity is called only once it has been set on AdConfig; before
                            // that, the value is dropped.
                            if(key.equalsIgnoreCase("show_giftize")){
                                int f = (Integer.valueOf(value.trim()) == 1)? 1:0;
                                AdConfig config = AdConfig.getInstance();
                                if(config.activity != null){
                                    if(!(f==1)){
                                        config.activity.hideGiftize();
                                    }else{
                                        config.activity.showGiftize();
                                    }
                                }
                            }
                            if(key.equalsIgnoreCase("hide_ad_buddiz")){
                                int f = Integer.valueOf(value.trim());
                                if(f==1){
                                    AdConfig.getInstance().hideAdBuddiz = true;
                                }else{
                                    AdConfig.getInstance().hideAdBuddiz = false;
                                }
                            }
                            if(key.equalsIgnoreCase("hide_CPC")){
                                int f = Integer.valueOf(value.trim());
                                if(f==1){
                                    AdConfig.getInstance().hideCPC = true;
                                }else{
                                    AdConfig.getInstance().hideCPC = false;
                                }
                            }
                            // The key is stored even when empty, but is passed to the activity
                            // only when non-empty.
                            if(key.equalsIgnoreCase("admobe_key")){
                                AdConfig.getInstance().admobKey = value.trim();
                                AdConfig config = AdConfig.getInstance();
                                if(config.activity != null && !config.admobKey.isEmpty()){
                                    AdConfig.getInstance().activity.setAdmobKey(config.admobKey);
                                }
                            }
                            if(key.equalsIgnoreCase("i_admobe_key")){
                                AdConfig.getInstance().iAdmobKey = value.trim();
                                AdConfig config = AdConfig.getInstance();
                                if(config.activity != null && !config.iAdmobKey.isEmpty()){
                                    AdConfig.getInstance().activity.setInterstitialAdmobKey(config.iAdmobKey);
                                }
                            }
                        }

                        // With version 5, force_update 1 and an installed version of 4, the
                        // force-update dialog is shown; a missing or zero version skips this check
                        // and leaves forceUpdate unchanged.
                        if(remoteVersion > 0){
                            GameContext.getInstance().forceUpdate = force_update;
                            GameContext gameContext = GameContext.getInstance();
                            if(gameContext.installedVersion < gameContext.remoteVersion){
                                if(gameContext.forceUpdate) {
                                    gameContext.activity.showForceUpdateDialog();
                                }else{
                                    gameContext.activity.showUpdateDialog();
                                }

                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the connection, and with it the body's stream, on every path.
                    client.getConnectionManager().shutdown();
                }
                return null;
            }

}
