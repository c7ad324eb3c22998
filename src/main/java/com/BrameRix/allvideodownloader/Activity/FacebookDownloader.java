/*
 * Entry screen for Facebook links: a text field takes a pasted link, and four bound views share
 * one click handler. ButterKnife fills the fields in onCreate before the listeners are attached. A
 * link that passes the check, or the fixed value "link" from the Facebook button, goes to
 * FacebookWebView as the "link" extra. The how-to button opens HowToUse, and the back image
 * finishes the activity.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BrameRix.allvideodownloader.R;

public class FacebookDownloader extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.facebook)
    Button mFacebook;
    @BindView(R.id.howto)
        Button mHowto;
    @BindView(R.id.et_search)
    EditText mSearchEditText;
    @BindView(R.id.button)
    ImageButton mSearchButton;
    @BindView(R.id.btnBack)
    ImageView mBtnBack;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_downloader);
        // bind must run after setContentView and before the listeners below, because the annotated
        // fields stay null until it runs.
        ButterKnife.bind(this);
        mFacebook.setOnClickListener(this);
        mHowto.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button:
                // Empty input sets an error on the field instead of navigating. The text is not
                // trimmed, so a value of only spaces is not empty and falls through to the check
                // below.
                if(mSearchEditText.getText().toString().isEmpty()){
                    mSearchEditText.setError("No Link Found");
                }else {
                    if(mSearchEditText.getText().toString().contains("www.facebook.com")){
                        gotoFB(mSearchEditText.getText().toString());
                    }else {
                        mSearchEditText.setError("Wrong link");
                    }

                }
                break;
            case R.id.facebook:
                // Passes the literal string "link" as the extra rather than anything the user
                // typed.
                gotoFB("link");
                break;

            case R.id.howto:
                Intent intent=new Intent(this, HowToUse.class);
                startActivity(intent);
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    /**
     * Starts FacebookWebView with the given value under the "link" extra key; callers pass either
     * checked user text or the fixed string.
     */
    private void gotoFB(String link) {
        Intent intent=new Intent(this, FacebookWebView.class);
        intent.putExtra("link",link);
        startActivity(intent);
    }

}
