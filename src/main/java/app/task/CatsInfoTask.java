/*
 * Downloads a JSON map of per-category counts in the background and merges it into the private
 * "catsInfo" preferences on the UI thread. doInBackground returns the parsed object or null, and
 * onPostExecute writes only when it gets an object.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;

import com.dormerex.photos.utilities.Constants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CatsInfoTask: get Categories Info from WebService
 */
public class CatsInfoTask extends AsyncTask<String, Void, JSONObject> {


    private SharedPreferences prefs ;

    public CatsInfoTask(AppCompatActivity activity) {
        this.prefs = activity.getSharedPreferences("catsInfo", Context.MODE_PRIVATE);
    }

    /**
     * read categories info from the WebService
     * store categories info into JSONObject
     * @param urls
     * @return JSONObject
     */
    @Override
    protected JSONObject doInBackground(String... urls) {
        if (urls.length == 0) {
            return null;
        }
        JSONObject result = null;
        // The fixed path is appended directly, so the base URL has to end with a slash.
        String url = urls[0]+"0/0/info.json";

        // Any exception from opening, reading or parsing is swallowed, and the task returns null.
        try (InputStream inputStream=new URL(url).openStream()) {
            BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder= new StringBuilder();
            String st="";
            while((st=bufferedReader.readLine())!=null)
            {
                stringBuilder.append(st);
                stringBuilder.append('\n');
            }
            result=new JSONObject(stringBuilder.toString());
        }catch (Exception ex){
        }
        return result;
    }

    /**
     * onPostExecute act on UI Thread (mainThread)
     * @param myObj
     */
    @Override
    protected void onPostExecute(JSONObject myObj) {
        if(myObj==null) return;

        SharedPreferences.Editor editor = prefs.edit();
        int total = 0;
        for (int i = 0 ; i < Constants.categoryNames.length ; i++){

            try {
                String c = i+"_c";
                String n = i+"_n";
                String r = i+"_r";
                // Keys are the category indexes as strings. Every present count adds to the total,
                // but a category's stored values change only if its "_c" key exists.
                if (myObj.has(""+i)) {
                    int val = (Integer) myObj.get(""+i);
                    total = total + val;

                    if (prefs.contains(c)) {
                        // Example: the JSON has "2": 12 and prefs hold "2_c" and "2_n" = 10; since
                        // 12 > 10, "2_n" becomes 12 and "2_r" is set to 5. A missing "_n" key
                        // reads as 5.
                        int lastVal = prefs.getInt(n,5);
                        if (val > lastVal) {
                            editor.putInt(n, val);
                            editor.putInt(r,5);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        editor.putString("2131689585", total+"");
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }

}
