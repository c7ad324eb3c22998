package com.BrameRix.allvideodownloader.Activity;
// SKELETON (to be written for real)
import androidx.appcompat.app.AppCompatActivity;
public class FacebookWebView extends AppCompatActivity {
    android.widget.ProgressBar mprogress, mPrograssCircular;
    android.webkit.WebView mwebView;
    android.widget.ImageView mBack, mRefersh;
}
