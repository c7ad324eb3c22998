/*
 * Lets the user paste a post link and fetches that page on a background thread. It reads the media
 * address from the page's og:video meta tags, or from its og:image tags when there are no video
 * tags, and previews the result as an image or a video. The address is kept in the url field,
 * which both download buttons read, so a download started before any successful load passes an
 * empty string. Download chooses video or image by whether the address contains ".mp4", hands it
 * to RxDownloader and reports the result with toasts.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BrameRix.allvideodownloader.R;
import com.bumptech.glide.Glide;
import com.syvelix.admob_lib.AdMobUtils;
import com.syvelix.admob_lib.InterstitialAdEnum;
import com.syvelix.admob_lib.OnInterstitialAdListener;
import com.esafirm.rxdownloader.RxDownloader;

import java.io.IOException;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.Observer;

public class InstagramDownloader extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.user_url)
    EditText userUrl;
    @BindView(R.id.imageShowLayout)
    CardView imageShowLayout;
    @BindView(R.id.videoShowLayout)
    CardView videoShowLayout;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    @BindView(R.id.button)
    ImageButton mLoadButton;
    @BindView(R.id.DownloadView)
    View mDownloadButton;
    @BindView(R.id.DownloadView1)
    View mDownloadButton1;
    @BindView(R.id.btnBack)
    ImageView mBtnBack;
    /**
     * Media address from the last load. The worker thread in loadUrl writes it and both download
     * buttons read it. It starts empty so Download can call contains on it before any load has
     * run.
     */
    private String url = "";
    AdMobUtils adMobUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_downloader);
        ButterKnife.bind(this);
        adMobUtils = new AdMobUtils( this);

        mLoadButton.setOnClickListener(this);
        mDownloadButton.setOnClickListener(this);
        mDownloadButton1.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // The prefix check runs on the untrimmed text, so leading spaces fail it even
                // though loadUrl would get trimmed text. Empty text reaches the second branch and
                // any other text the third.
                if(userUrl.getText().toString().startsWith("https://www.instagram.com")){
                    progressBar.setVisibility(View.VISIBLE);
                    // Both previews are hidden so a stale result does not stay on screen while the
                    // new page loads.
                    imageShowLayout.setVisibility(View.INVISIBLE);
                    videoShowLayout.setVisibility(View.INVISIBLE);
                    loadUrl(userUrl.getText().toString().trim());

                }
                else if(userUrl.getText().toString().isEmpty()){
                    userUrl.setError("url not found!");
                }
                else {
                    userUrl.setError("Wrong url!");
                }
                break;
             case R.id.DownloadView:
                 // The listener ignores the ad outcome, and Download runs right after this call,
                 // so the download does not wait for the ad.
                 adMobUtils.showInterstitialAd(new OnInterstitialAdListener() {
                     @Override
                     public void onAdListener(InterstitialAdEnum listener) {

                     }
                 });
                 Download(url);
                 break;
             case R.id.DownloadView1:
                 adMobUtils.showInterstitialAd(new OnInterstitialAdListener() {
                     @Override
                     public void onAdListener(InterstitialAdEnum listener) {

                     }
                 });
                 // Only this button shows a start toast; otherwise both download cases behave the
                 // same.
                 Toast.makeText(this, "Downloading Start..", Toast.LENGTH_SHORT).show();
                 Download(url);
                 break;
             case R.id.btnBack:
                 finish();
                 break;
        }
    }
    /**
     * Runs the fetch on a new thread because Jsoup's get() blocks on the network. All view changes
     * are posted back with runOnUiThread.
     */
    public void loadUrl(final String urls) {

        Thread loadThread = new Thread(new Runnable() {

            @Override
            public void run() {

                // Appends the content attribute of every matching tag, so several tags are joined
                // with no separator between them.
                StringBuilder data = new StringBuilder();
                try {

                    Document doc = Jsoup.connect(urls).get();

                    // Prefer the video meta tag, fall back to the image one
                    Elements videos = doc.select("meta[property=og:video]");
                    // og:image is read only when no og:video tag exists, so a page with both
                    // yields the video address.
                    if (videos.isEmpty()){
                        Elements images = doc.select("meta[property=og:image]");
                        for (Element element : images) {
                            data.append(element.attr("content"));
                        }
                    } else {
                        for (Element element : videos) {
                            data.append(element.attr("content"));
                        }
                    }

                } catch (IOException e) {
                }

               // Stored even when empty, so a failed load clears the previous address. An
               // IOException leaves data empty, which leads to the "Can't load" toast.
               url = data.toString().trim();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (data.length() == 0) {
                            Toast.makeText(InstagramDownloader.this, "Can't load this link!", Toast.LENGTH_SHORT).show();
                        }
                        else if (data.toString().contains(".jpg")){
                            imageShowLayout.setVisibility(View.VISIBLE);
                            Glide.with(InstagramDownloader.this).load(data.toString()).fitCenter().into(image);
                        }
                        else {
                            Uri fileUri = Uri.parse(data.toString());
                            video.setVideoURI(fileUri);
                            video.requestFocus();
                            video.start();
                            videoShowLayout.setVisibility(View.VISIBLE);
                        }
                        // Reached in every branch, so the spinner shown on the load click is
                        // always hidden.
                        progressBar.setVisibility(View.INVISIBLE);

                    }
                });
            }
        });
        loadThread.start();
    }
    /**
     * An address containing ".mp4" is saved as a video and anything else, including an empty one,
     * as a .jpg image. Each file name uses the first 10 characters of a random UUID, e.g.
     * "1b4e28ba-2fa1-11d2-883f-0016d3cca427" gives VideoDownloader/video1b4e28ba-2.mp4.
     */
    public void Download(String url){
        if (url.contains(".mp4")){
            String path = "VideoDownloader/video"+ UUID.randomUUID().toString().substring(0,10)+".mp4";

            // Completion and errors each show a toast, with the error's localized message on
            // failure; the path passed to onNext is ignored.
            RxDownloader.getInstance(this)
                    .download(url, path, "video/*")
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                            Toast.makeText(InstagramDownloader.this, "Download Complete", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(InstagramDownloader.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(String path) {
                        }
                    });
        }
        else {
            String path = "VideoDownloader/image"+ UUID.randomUUID().toString().substring(0,10)+".jpg";

            RxDownloader.getInstance(this)
                    .download(url, path, "image/*")
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                            Toast.makeText(InstagramDownloader.this, "Download Complete", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(InstagramDownloader.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(String path) {
                        }
                    });
        }
    }
}
