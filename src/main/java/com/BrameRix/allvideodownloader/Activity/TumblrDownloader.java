/*
 * Takes a page link typed or shared into the activity, downloads that page's HTML on a background
 * thread, and pulls media links out of it with regular expressions. UrlFetchTask fetches the first
 * page and reads its Open Graph tags and embed patterns. From them it either collects links itself
 * or puts a site-specific page URL in web and hands it to PageFetchTask. PageFetchTask fetches
 * that second page and routes its HTML to a per-site extractor, which fills videolist and
 * imagelist and then calls showResult, or parks the result in resultWaiting until onResume when
 * the activity is stopped.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.BrameRix.allvideodownloader.R;
import com.BrameRix.allvideodownloader.utils.allinone;
import com.BrameRix.allvideodownloader.utils.webtools;
import com.syvelix.admob_lib.AdMobUtils;
import com.syvelix.admob_lib.InterstitialAdEnum;
import com.syvelix.admob_lib.OnInterstitialAdListener;
import com.esafirm.rxdownloader.RxDownloader;
import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class TumblrDownloader extends AppCompatActivity {
    TextView example;
    ImageView btnBack;
    ImageButton btnshow;
    ProgressDialog prgDialog;
    /**
     * Page URL chosen by UrlFetchTask for the second fetch. PageFetchTask.onPostExecute routes on
     * its substrings, so it must be set before that task starts.
     */
    private String web;
    EditText textField;
    /**
     * Body of the most recently finished fetch. Both tasks overwrite it in onPostExecute before
     * any extractor reads it.
     */
    private String html = "";
    private String desc = "";
    private String thumbnail = "";
    private String url = "";
    /**
     * True between onStart and onStop. It is static, so every instance of this activity shares it,
     * and so does resultWaiting.
     */
    static boolean active = false;
    private String video = "";
    /**
     * Time in ms, from SystemClock.elapsedRealtime, of the last accepted tap on the fetch button.
     */
    private long mLastClickTime = 0;
    /**
     * Result lists filled by the extractors. showResult replaces them with new filtered lists, so
     * a reference to one of them taken before that call goes stale.
     */
    ArrayList<String> videolist;
    ArrayList<String> imagelist;
    ArrayList<String> m3u8list;
    /**
     * Set when a result is ready while active is false. onResume clears it and calls showResult.
     */
    static boolean resultWaiting = false;
    static int counter = 5;
    AdMobUtils adMobUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates the empty result lists before any fetch can reach them. The progress dialog is
        // non-cancelable, so only code dismisses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tumblr_downloader);
        textField = findViewById(R.id.webobo);
        videolist = new ArrayList<>();
        imagelist = new ArrayList<>();
        m3u8list = new ArrayList<>();
        adMobUtils = new AdMobUtils(this);
        btnshow = findViewById(R.id.btnshow);
        prgDialog = new ProgressDialog(this);
        prgDialog.setCancelable(false);
        btnBack = findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounce example: if a tap at 10000 ms was accepted, a tap at 11500 ms gives
                // 1500 < 2000 and is dropped, while one at 12000 ms gives exactly 2000 and goes
                // through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // url is read and normalized here, but fetchLink reads the text field again,
                // so the value passed on comes from the raw field text.
                url = textField.getText().toString();
                url = webtools.builderURL(url);
                prgDialog.setMessage("Loading...");
                prgDialog.show();
                fetchLink();
            }
        });
    }


    /**
     * Second-stage fetch. doInBackground downloads the page named by its arguments. onPostExecute
     * stores the body in html and picks one extractor by testing web, so the order of the checks
     * decides ties. A web that matches none of the five substrings leaves the lists as they are
     * and calls no extractor.
     */
    class PageFetchTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            html = s;
            if (web.contains("instagram.com")) {
                instagram();
            } else if (web.contains("tumblr")) {
                tumblr();
            } else if (web.contains("vine.co")) {
                vine();
            } else if (web.contains("vimeo.com")) {
                vimeo();
            } else if (web.contains("dailymotion.com")) {
                dailymotion();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            StringBuilder result = new StringBuilder("");
            URL url = null;
            try {
                url = new URL(strings[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // The method name may be given in any case, for example 'get' becomes 'GET'.
                conn.setRequestMethod(strings[1].toUpperCase());
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
                conn.setUseCaches(false);
                conn.setInstanceFollowRedirects(true);
                HttpURLConnection.setFollowRedirects(true);
                // Reading the status sends the request. Redirects with those three codes are then
                // handled here by hand.
                int status = conn.getResponseCode();
                /* On a 301, 302 or 303 response, follow the new Location given by the server
                */
                boolean isRedirect = status != HttpURLConnection.HTTP_OK && (
                        status == HttpURLConnection.HTTP_MOVED_TEMP
                                || status == HttpURLConnection.HTTP_MOVED_PERM
                                || status == HttpURLConnection.HTTP_SEE_OTHER);
                // Only one hop is taken, because the new connection's status is not checked again.
                // The new connection also gets 5500 ms connect and read timeouts, which the first
                // connection does not set.
                if (isRedirect) {
                    // get redirect url from "location" header field
                    String newUrl = conn.getHeaderField("Location");
                    conn.disconnect();
                    // open the new connnection again
                    conn = (HttpURLConnection) new URL(newUrl).openConnection();
                    conn.setRequestMethod(strings[1].toUpperCase());
                    conn.setReadTimeout(5500);
                    conn.setConnectTimeout(5500);
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    HttpURLConnection.setFollowRedirects(true);
                }
                // POST writes strings[2] with writeBytes, which keeps only the low byte of each
                // char, and joins response lines with no separator. GET keeps a newline after each
                // line, so line-based patterns still see line ends.
                if (strings[1].toLowerCase().equals("post")) {
                    try {
                        conn.setDoOutput(true);
                        DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                        wr.writeBytes(strings[2]);
                        wr.flush();
                        wr.close();
                        BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                        String line;
                        while ((line = br.readLine()) != null) {
                            result.append(line);
                        }
                        br.close();
                    } catch (Exception e1) {
                        // A failure while writing or reading makes onPostExecute receive an empty
                        // html string. The finally block still runs after this return.
                        conn.disconnect();
                        return "";
                    } finally {
                        conn.disconnect();
                    }
                } else {

                    try {
                        BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                        String line;
                        while ((line = br.readLine()) != null) {
                            result.append(line).append("\n");
                        }
                        br.close();
                    } catch (Exception e1) {
                        conn.disconnect();
                        return "";
                    } finally {
                        conn.disconnect();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result.toString();
        }
    }


    /**
     * Reads og:video, og:image and a caption field from the second page. Each capture is added
     * even when it is empty, because showResult drops empty and non-http entries afterwards.
     */
    public void instagram() {

        videolist.add(allinone.getRegexBack(html, "property=\"og:video\" content=\"([^\"]+)\""));
        imagelist.add(allinone.getRegexBack(html, "property=\"og:image\" content=\"([^\"]+)\""));
        desc = allinone.getRegexBack(html, "\"caption\": \"([^\"]+)\"");
        // Dialogs are shown only while the activity is between onStart and onStop. Otherwise the
        // result is deferred through resultWaiting and handled in onResume. The same pattern
        // closes every extractor.
        if (active) {
            if (counter != 5) {
                counter++;
            }
            showResult();
        } else {
            resultWaiting = true;
        }

    }

    /**
     * Wraps the two captures in a small JSON text and parses it, so JSON escapes in them, such as
     * \/, are decoded by getString. For example, captures 'a.jpg' and 'b.mp4' build
     * {"thumbnailUrl":"a.jpg","videoUrl":"b.mp4"}. If parsing fails, the catch leaves both lists
     * unchanged and the description is still read.
     */
    public void vine() {
        try {
            JSONObject vineJson = new JSONObject("{\"thumbnailUrl\":\"" + allinone.getRegexBack(html, "\"thumbnailUrl\":\"([^\"]+)\"") + "\",\"videoUrl\":\"" + allinone.getRegexBack(html, "\"videoUrl\":\"([^\"]+)\"") + "\"}");
            videolist.add(vineJson.getString("videoUrl"));
            imagelist.add(vineJson.getString("thumbnailUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        desc = allinone.getRegexBack(html, "\"description\":\"([^\"]+)\"");
        if (active) {
            if (counter != 5) {
                counter++;
            }
            showResult();
        } else {
            resultWaiting = true;
        }

    }

    /**
     * Reads og tags, then captures the script text after 'function(e,a){var t=' up to, but not
     * including, the first ';if'. It decodes XML character entities in that text and parses it as
     * JSON, and each entry of request.files.progressive contributes its url.
     */
    public void vimeo() {

        imagelist.add(allinone.getRegexBack(html, "property=\"og:image\" content=\"([^\"]+)\""));
        desc = allinone.getRegexBack(html, "property=\"og:description\" content=\"([^\"]+)\"");
        String json = allinone.getRegexBack(html, "function\\(e,a\\)\\{var t=(((?!;if).)+)");
        try {
            JSONObject jsonObject = new JSONObject(allinone.xmlCharacterConverter(json));
            // A missing key throws JSONException. It is caught below like any other failure and
            // leaves videolist as it was.
            JSONArray progressive = jsonObject.getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
            if (progressive.length() > 0) {
                for (int i = 0; i < progressive.length(); i++) {
                    videolist.add(progressive.getJSONObject(i).getString("url"));
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        if (videolist.size() == 0) {
            videolist = allinone.getRegexBackArray(html, "(http[^\\s\"]+\\.mp4([^\\s\"]+)?)");
        }
        if (active) {
            if (counter != 5) {
                counter++;
            }
            showResult();
        } else {
            resultWaiting = true;
        }

    }

    /**
     * Takes the Open Graph image and description, then the per-quality source table that follows
     * "qualities":, and keeps only the source URLs that contain .mp4.
     */
    public void dailymotion() {
        imagelist.add(allinone.getRegexBack(html, "property=\"og:image\" content=\"([^\"]+)\""));
        desc = allinone.getRegexBack(html, "property=\"og:description\" content=\"([^\"]+)\"");
        // The lazy capture stops at the first '}]}' and leaves it out. For example,
        // "qualities":{"auto":[{"url":"x"}]} captures {"auto":[{"url":"x"}, and the line below
        // restores the closing }]} to give valid JSON.
        String json = allinone.getRegexBack(html, "\"qualities\":((.+?))\\}\\]\\}");
        if (!json.isEmpty()) {
            json = json + "}]}";
        }
        try {
            // An empty json string makes this constructor throw JSONException. It is caught below,
            // and the regex fallback then runs.
            JSONObject jsonObject = new JSONObject(json);
            // Each key of the qualities object maps to an array of source objects. Only urls
            // containing .mp4 are kept, so other formats under the same key are skipped.
            for (int i = 0; i < jsonObject.length(); i++) {
                for (int j = 0; j < jsonObject.getJSONArray(jsonObject.names().get(i).toString()).length(); j++) {
                    String url = jsonObject.getJSONArray(jsonObject.names().get(i).toString()).getJSONObject(j).getString("url");
                    if (url.contains(".mp4")) {
                        videolist.add(url);
                    }
                }
            }
        } catch (JSONException e) {
            e.getStackTrace();
        }
        if (videolist.size() == 0) {
            videolist = allinone.getRegexBackArray(html, "(http[^\\s\"]+\\.mp4([^\\s\"]+)?)");
        }
        if (active) {
            if (counter != 5) {
                counter++;
            }
            showResult();
        } else {
            resultWaiting = true;
        }
    }

    /**
     * Takes the id that follows 'tumblr_' in a video_file path and builds a direct mp4 URL from
     * it. Whatever the capture holds, the built URL starts with https, so it always passes
     * showResult's http filter.
     */
    void tumblr() {
        String videoId = allinone.getRegexBack(html, "tumblr.com/video_file/.+?/tumblr_([^'\"/]+)");
        videolist.add("https://vt.tumblr.com/tumblr_" + videoId + ".mp4");
        if (active) {
            if (counter != 5) {
                counter++;
            }
            showResult();
        } else {
            resultWaiting = true;
        }
    }


    /**
     * Resets all per-request state so results from an earlier link cannot mix into this one, then
     * hides the soft keyboard.
     */
    void fetchLink() {
        videolist.clear();
        imagelist.clear();
        m3u8list.clear();
        video = "";
        thumbnail = "";
        desc = "";
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        url = textField.getText().toString();
        String link = allinone.getRegexBack(url, "(http(s)?:\\/\\/[^\\s\"']+)");
        // With no URL, the progress dialog is dismissed and a toast is shown instead of a fetch.
        if (link.isEmpty()) {
            if (prgDialog != null) {
                if (prgDialog.isShowing()) {
                    prgDialog.dismiss();
                }
            }
            Toast.makeText(getApplicationContext(), "Please Check your URL if Correct!", Toast.LENGTH_LONG).show();
            return;
        }
        url = link;
        // Starts the first stage. Its result comes back later through UrlFetchTask.onPostExecute
        // on the main thread.
        new UrlFetchTask().execute(new String[]{url, "get", ""});

    }

    void showResult() {
        imagelist.removeAll(Arrays.asList(null, ""));
        videolist.removeAll(Arrays.asList(null, ""));
        m3u8list.removeAll(Arrays.asList(null, ""));
        ArrayList<String> httpLinks = new ArrayList<>();
        if (imagelist.size() > 0) {
            for (int i = 0; i < imagelist.size(); i++) {
                if (imagelist.get(i).toLowerCase().startsWith("http")) {
                    httpLinks.add(allinone.xmlCharacterConverter(imagelist.get(i)));
                }
            }
        }
        imagelist = httpLinks;
        httpLinks = new ArrayList<>();
        if (videolist.size() > 0) {
            for (int i = 0; i < videolist.size(); i++) {
                if (videolist.get(i).toLowerCase().startsWith("http")) {
                    httpLinks.add(videolist.get(i));
                }
            }
        }
        videolist = httpLinks;
        httpLinks = new ArrayList<>();
        if (m3u8list.size() > 0) {
            for (int i = 0; i < m3u8list.size(); i++) {
                if (m3u8list.get(i).toLowerCase().startsWith("http")) {
                    httpLinks.add(m3u8list.get(i));
                }
            }
        }
        m3u8list = httpLinks;
        // The progress dialog is dismissed before any dialog or toast, whatever the outcome.
        if (prgDialog != null) {
            if (prgDialog.isShowing()) {
                prgDialog.dismiss();
            }
        }
        // A video is preferred over an image, and only the first link of that list is offered.
        // NoVideoFound is reached only when both of those lists are empty and m3u8list is not.
        if (videolist.size() > 0 || imagelist.size() > 0 || m3u8list.size() > 0) {
            if (!videolist.isEmpty()) {
                DownloadDialog(videolist.get(0));
            } else if (!imagelist.isEmpty()) {
                DownloadDialog(imagelist.get(0));
            } else {
                NoVideoFound("");
            }
        } else {
            Toast.makeText(getApplicationContext(), "There is No result to show. please try Other Link!", Toast.LENGTH_LONG).show();
        }
    }


    public void Download(String url) {

        // The file type is chosen by a substring test on the URL. ".gif" is checked before ".mp4"
        // or a link found as a video, and anything else is saved as a .jpg image.
        if (url.contains(".gif")) {

            // The name is a prefix plus the first 10 characters of a random UUID. Index 8 of a
            // UUID string is a hyphen, so the name looks like 'gif1b4e28ba-2.gif'.
            String fileName = "gif" + UUID.randomUUID().toString().substring(0, 10) + ".gif";
            RxDownloader.getInstance(this)
                    .download(url, fileName, "image/gif")
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onCompleted() {
                            Toast.makeText(TumblrDownloader.this,
                                    "Download Complete", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(TumblrDownloader.this, e.getLocalizedMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }

                        // The emitted path is ignored, so only completion and error are reported
                        // to the user.
                        @Override
                        public void onNext(String path) {

                        }
                    });
        } else if (url.contains(".mp4") || videolist.contains(url)) {

            String fileName = "image" + UUID.randomUUID().toString().substring(0, 10) + ".mp4";
            RxDownloader.getInstance(this)
                    .download(url, fileName, "video/*")
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onCompleted() {
                            Toast.makeText(TumblrDownloader.this,
                                    "Download Complete", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(TumblrDownloader.this, e.getLocalizedMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(String path) {

                        }
                    });
        } else {

            // Unlike the other two branches, this name puts a 'VideoDownloader/' folder part
            // before the random part.
            String fileName = "VideoDownloader/" + UUID.randomUUID().toString().substring(0, 10) + ".jpg";
            RxDownloader.getInstance(this)
                    .download(url, fileName, "image/*")
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onCompleted() {
                            Toast.makeText(TumblrDownloader.this,
                                    "Download Complete", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(TumblrDownloader.this, e.getLocalizedMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(String path) {

                        }
                    });
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once this is false, extractors that finish set resultWaiting instead of opening dialogs.
        active = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set before onResume runs, so the pending-result check there sees true.
        active = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // A link shared into the activity arrives as the 'sharedurl' extra. It is normalized
            // into the text field and fetched, and then the extra is removed so a later resume
            // does not fetch it again.
            if (getIntent().hasExtra("sharedurl")) {
                textField.setText(webtools.builderURL(getIntent().getStringExtra("sharedurl")));
                url = textField.getText().toString();
                prgDialog.setMessage("Loading...");
                prgDialog.show();
                fetchLink();
                getIntent().removeExtra("sharedurl");
            }
        } catch (Exception e) {
            // An exception here is swallowed, and the pending-result check below still runs.
            e.getStackTrace();
        }
        // A result that arrived while the activity was stopped was parked by setting
        // resultWaiting. It is shown here once the activity is visible again, and the flag is
        // cleared first so it is shown only once. The non-short-circuit & evaluates both flags, but the result is the
        // same as &&.
        if (active & resultWaiting) {
            resultWaiting = false;
            showResult();

        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * First-stage fetch for the user's link. Its doInBackground works the same way as
     * PageFetchTask's, and onPostExecute decides, from the page's markers, between collecting
     * links directly and starting a second fetch.
     */
    class UrlFetchTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            html = s;
            // Every og:image on the page replaces imagelist here, so extractors started from this
            // page add to this list rather than to an empty one.
            imagelist = allinone.getRegexBackArray(html, "property=\"og:image\" content=\"([^\"]+)\"");
            desc = allinone.getRegexBack(html, "property=\"og:description\" content=\"([^\"]+)\"");

            // All the embed patterns are captured up front. The branches below act on the first
            // non-empty one in a fixed order.
            String ogType = allinone.getRegexBack(html, "property=\"og:type\" content=\"([^\"]+)\"");
            String vine = allinone.getRegexBack(html, "vine\\.co\\/v\\/([^\\s\\/\\?\"]+)");
            String inst = allinone.getRegexBack(html, "instagram\\.com\\/p\\/((.+?))/");
            String vimeo = allinone.getRegexBack(html, "player\\.vimeo\\.com\\/([^\"]+)");
            String tumblr = allinone.getRegexBack(html, "(https:\\/\\/www\\.tumblr\\.com\\/video\\/[^\"']+)");
            String daily = allinone.getRegexBack(html, "dailymotion\\.com\\/embed\\/video\\/([^\"\\']+)");
            // Pages whose og:type mentions video take this branch. When the page has an og:image,
            // only a first image from media.tumblr.com is acted on, by fetching the tumblr video
            // page, and the embed patterns are tried only when no og:image was found.
            if (ogType.contains("video")) {

                if (imagelist.size() > 0) {
                    if (imagelist.get(0).toLowerCase().contains("media.tumblr.com")) {
                        web = allinone.getRegexBack(html, "(https:\\/\\/www\\.tumblr\\.com\\/video\\/[^\"']+)");
                        new PageFetchTask().execute(new String[]{web, "get", ""});
                    }
                } else if (!vine.isEmpty()) {
                    // pieces of the vine embed URL: https://vine.co/v/<id>/embed/simple
                    List<String> values = new ArrayList<>();
                    values.add("htt");
                    values.add("ps:");
                    values.add("//");
                    values.add("vin");
                    values.add("e");
                    values.add(".co");
                    values.add("/v/");
                    values.add("/");
                    values.add("em");
                    values.add("bed");
                    values.add("/");
                    values.add("sim");
                    values.add("ple");
                    web = values.get(0) +
                            values.get(1) +
                            values.get(2) +
                            values.get(3) +
                            values.get(4) +
                            values.get(5) +
                            values.get(6) +
                            vine +
                            values.get(7) +
                            values.get(8) +
                            values.get(9) +
                            values.get(10) +
                            values.get(11) +
                            values.get(12);
                    new PageFetchTask().execute(new String[]{web, "get", ""});
                } else if (!inst.isEmpty()) {
                    web = "https://www.instagram.com/p/" + inst + "/";
                    new PageFetchTask().execute(new String[]{web, "get", ""});
                } else if (!vimeo.isEmpty()) {
                    // vimeo holds everything after 'player.vimeo.com/' up to a quote, for example
                    // 'video/123?h=1', so the player URL is rebuilt in full.
                    web = "https://player.vimeo.com/" + vimeo;
                    new PageFetchTask().execute(new String[]{web, "get", ""});
                } else if (!daily.isEmpty()) {
                    web = "https://www.dailymotion.com/embed/video/" + daily;
                    new PageFetchTask().execute(new String[]{web, "get", ""});
                } else if (!thumbnail.contains("ytimg")) {
                    if (active) {
                        if (counter != 5) {
                            counter++;
                        }
                        showResult();
                    } else {
                        resultWaiting = true;
                    }
                } else {
                    desc = "Sorry. you can't download video from youtube due to private policy of google play development agrements";
                    if (active) {
                        if (counter != 5) {
                            counter++;
                        }
                        showResult();
                    } else {
                        resultWaiting = true;
                    }
                }

            } else {
                // Pages of other types try the embeds in the order vine, instagram, vimeo,
                // dailymotion, tumblr. For example, a page with both an instagram.com/p/ link and
                // a player.vimeo.com link goes to instagram.
                if (!vine.isEmpty()) {
                    // pieces of the vine embed URL: https://vine.co/v/<id>/embed/simple
                    List<String> values = new ArrayList<>();
                    values.add("htt");
                    values.add("ps:");
                    values.add("//");
                    values.add("vin");
                    values.add("e");
                    values.add(".co");
                    values.add("/v/");
                    values.add("/");
                    values.add("em");
                    values.add("bed");
                    values.add("/");
                    values.add("sim");
                    values.add("ple");
                    web = values.get(0) +
                            values.get(1) +
                            values.get(2) +
                            values.get(3) +
                            values.get(4) +
                            values.get(5) +
                            values.get(6) +
                            vine +
                            values.get(7) +
                            values.get(8) +
                            values.get(9) +
                            values.get(10) +
                            values.get(11) +
                            values.get(12);
                    new PageFetchTask().execute(new String[]{web, "get", ""});
                } else if (!inst.isEmpty()) {
                    web = "https://www.instagram.com/p/" + inst + "/";
                    new PageFetchTask().execute(new String[]{web, "get", ""});
                } else if (!vimeo.isEmpty()) {
                    web = "https://player.vimeo.com/" + vimeo;
                    new PageFetchTask().execute(new String[]{web, "get", ""});
                } else if (!daily.isEmpty()) {
                    web = "https://www.dailymotion.com/embed/video/" + daily;
                    new PageFetchTask().execute(new String[]{web, "get", ""});
                } else if (!tumblr.isEmpty()) {
                    // The tumblr capture is already a full https URL, so it is used as it is.
                    web = tumblr;
                    new PageFetchTask().execute(new String[]{web, "get", ""});
                } else {

                    // og:video is preferred, and twitter:player:stream is the fallback. An empty
                    // result is added and then stripped in showResult.
                    video = allinone.getRegexBack(html, "property=\"og:video\" content=\"([^\"]+)\"");
                    if (video.isEmpty()) {
                        videolist.add(allinone.getRegexBack(html, "property=\"twitter:player:stream\" content=\"([^\"]+)\""));
                    } else {
                        videolist.add(video);
                    }
                    // The thumbnail first looks for a plain-http numbered media.tumblr.com path,
                    // then falls back to twitter:image:src. It is added even when empty, and
                    // showResult filters it out later.
                    thumbnail = allinone.getRegexBack(html, "(http:\\/\\/[0-9]+\\.media\\.tumblr\\.com\\/.+?\\/tumblr[^\"]+)");
                    if (thumbnail.isEmpty()) {
                        thumbnail = allinone.getRegexBack(html, "name=\"twitter:image:src\" content=\"([^\"]+)\"");
                    }

                    imagelist.add(thumbnail);

                    if (active) {
                        if (counter != 5) {
                            counter++;
                        }
                        showResult();
                    } else {
                        resultWaiting = true;
                    }
                }
            }

        }

        @Override
        protected String doInBackground(String... strings) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            StringBuilder result = new StringBuilder("");
            URL url = null;
            try {
                url = new URL(strings[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod(strings[1].toUpperCase());
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
                conn.setUseCaches(false);
                conn.setInstanceFollowRedirects(true);
                HttpURLConnection.setFollowRedirects(true);
                int status = conn.getResponseCode();
                /* On a 301, 302 or 303 response, follow the new Location given by the server
                */
                boolean isRedirect = status != HttpURLConnection.HTTP_OK && (
                        status == HttpURLConnection.HTTP_MOVED_TEMP
                                || status == HttpURLConnection.HTTP_MOVED_PERM
                                || status == HttpURLConnection.HTTP_SEE_OTHER);
                if (isRedirect) {
                    // get redirect url from "location" header field
                    String newUrl = conn.getHeaderField("Location");
                    conn.disconnect();
                    // open the new connnection again
                    conn = (HttpURLConnection) new URL(newUrl).openConnection();
                    conn.setRequestMethod(strings[1].toUpperCase());
                    conn.setReadTimeout(5500);
                    conn.setConnectTimeout(5500);
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    HttpURLConnection.setFollowRedirects(true);
                }
                if (strings[1].toLowerCase().equals("post")) {
                    try {
                        conn.setDoOutput(true);
                        DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                        wr.writeBytes(strings[2]);
                        wr.flush();
                        wr.close();
                        BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                        String line;
                        while ((line = br.readLine()) != null) {
                            result.append(line);
                        }
                        br.close();
                    } catch (Exception e1) {
                        conn.disconnect();
                        return "";
                    } finally {
                        conn.disconnect();
                    }
                } else {

                    try {
                        BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                        String line;
                        while ((line = br.readLine()) != null) {
                            result.append(line).append("\n");
                        }
                        br.close();
                    } catch (Exception e1) {
                        conn.disconnect();
                        return "";
                    } finally {
                        conn.disconnect();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result.toString();
        }
    }

    /**
     * Offers one link in a bottom sheet that can only be closed by its buttons.
     */
    public void DownloadDialog(final String url) {

        new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Video Found!")
                .setMessage("Click Download Button for download this video")
                .setCancelable(false)
                .setAnimation(R.raw.video)
                .setPositiveButton("Download", R.drawable.ic_download, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Download(url) is called right after this ad request, in the same click
                        // handler. The listener callback is empty, so nothing waits on or depends
                        // on the ad's outcome.
                        adMobUtils.showInterstitialAd(new OnInterstitialAdListener() {

                            @Override
                            public void onAdListener(InterstitialAdEnum interstitialAdEnum) {

                            }
                        });
                        Download(url);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("Cancel", R.drawable.ic_clear, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Toast.makeText(getApplicationContext(), "Cancelled!", Toast.LENGTH_SHORT).show();
                        dialogInterface.dismiss();
                    }
                })
                .build()
                .show();

    }

    /**
     * Both buttons only close the sheet, and Cancel also shows a toast, so trying again means
     * entering or sharing a link again.
     */
    public void NoVideoFound(final String url) {

        new BottomSheetMaterialDialog.Builder(this)
                .setTitle("No Video Found!")
                .setMessage("Try another link to download  video")
                .setCancelable(false)
                .setAnimation(R.raw.novideo)
                .setPositiveButton("Try again", R.drawable.ic_refersh, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("Cancel", R.drawable.ic_clear, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Toast.makeText(getApplicationContext(), "Cancelled!", Toast.LENGTH_SHORT).show();
                        dialogInterface.dismiss();
                    }
                })
                .build()
                .show();

    }
}
