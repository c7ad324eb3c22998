/*
 * Loads a web page in a WebView with JavaScript on, and turns taps on links whose URL contains
 * ".mp4" into downloads started through downloaderFile. Each download's id is added to
 * MainActivity.downloadid. The chrome client feeds page progress to the linear bar, and the view
 * client shows the circular spinner from page start to page finish. The back control walks the
 * WebView history before closing the screen, and refresh reloads the current page. ButterKnife
 * binds the views in onCreate, so every listener and client set there must come after the bind.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.R;
import com.BrameRix.allvideodownloader.utils.Constants;
import com.BrameRix.allvideodownloader.utils.allinone;
import com.BrameRix.allvideodownloader.utils.downloaderFile;
import com.BrameRix.allvideodownloader.utils.webtools;

import java.io.File;

/**
 * Shows the "link" extra in a web view, or Facebook's mobile home page when the extra is the word
 * "link"; a video file the page opens is downloaded instead of shown.
 */
public class FacebookWebView extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.webViewFb)
    WebView mWebView;
    @BindView(R.id.progress_circular)
    ProgressBar mProgressCircular;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.refersh)
    ImageView mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_web_view);
        // Must run before any of the fields are used; until bind, every @BindView field is null.
        ButterKnife.bind(this);
        mBack.setOnClickListener(this);
        mRefresh.setOnClickListener(this);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches a ProgressBar's default maximum of
                // 100.
                mProgress.setProgress(newProgress);
            }
        });
        // Only the String form is overridden: on API 24 and up the WebResourceRequest form of
        // WebViewClient hands its URL to this one.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a substring test, so a URL such as .../clip.mp4?x=1 counts as a video,
                // and so does any URL with ".mp4" anywhere in it.
                if (url.contains(".mp4")) {
                    // The target is a random name plus the extension taken from the URL, placed
                    // under Constants.PATH_NAME.
                    String path = Constants.PATH_NAME + File.separator + allinone.getRandomName() + webtools.getExtensionFromUrl(url);
                    // The id returned by notificationDownloader is kept in MainActivity's shared
                    // downloadid collection.
                    MainActivity.downloadid.add(downloaderFile.notificationDownloader(FacebookWebView.this, url, path, true));
                    Toast.makeText(FacebookWebView.this, "Download started ...", Toast.LENGTH_LONG).show();
                } else {
                    view.loadUrl(url);
                }
                // Returns true on both branches, so the WebView never loads the URL by itself. A
                // video URL is not opened as a page, and any other URL goes through the explicit
                // loadUrl above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressCircular.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressCircular.setVisibility(View.GONE);
            }
        });

        String link = getIntent().getStringExtra("link");
        // When the extra holds the literal word "link", no address was given, so Facebook's mobile
        // home page opens.
        if (link.equals("link")) {
            mWebView.loadUrl("https://m.facebook.com/");
        } else {
            mWebView.loadUrl(link);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back first steps through the page history, and it closes the activity only when
                // no history is left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.refersh:
                mWebView.reload();
                break;
        }
    }
}
