/*
 * Shows the home screen: a banner ad, floating buttons that each start another screen, and a
 * button that opens a more-apps link. onCreateView binds the views, loads the banner and routes
 * seven buttons to onClick, which picks the activity to start by view id. The moreApp button is
 * wired separately through @OnClick, so its tap reaches onViewClicked and then more() instead of
 * onClick.
 */
package com.BrameRix.allvideodownloader.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BrameRix.allvideodownloader.Activity.FacebookDownloader;
import com.BrameRix.allvideodownloader.Activity.InstagramDownloader;
import com.BrameRix.allvideodownloader.Activity.LoginVerifyActivity;
import com.BrameRix.allvideodownloader.Activity.TumblrDownloader;
import com.BrameRix.allvideodownloader.Activity.WhatsAppActivity;
import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.R;
import com.syvelix.admob_lib.AdMobUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HomeFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.facebook)
    FloatingActionButton mFacebook;
    @BindView(R.id.instagram)
    FloatingActionButton mInstagram;
    @BindView(R.id.twitter)
    FloatingActionButton mTwitter;
    @BindView(R.id.dailymotion)
    FloatingActionButton mDailymotion;
    @BindView(R.id.whatsapp)
    FloatingActionButton mWhatsapp;
    @BindView(R.id.tumblr)
    FloatingActionButton mTumblr;
    @BindView(R.id.adView1)
    AdView adView1;
    @BindView(R.id.instaStory)
    FloatingActionButton mInstaStory;
    @BindView(R.id.moreApp)
    FloatingActionButton moreApp;

    private AdMobUtils adMobUtils;

    public HomeFragment() {

    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, container, false);
        // Must come before any use of the bound fields, which stay null until bind assigns them.
        ButterKnife.bind(this, view);

        adMobUtils = new AdMobUtils(getContext());
        // The banner loads into adView1, so this depends on the binding above.
        adMobUtils.loadBannerAd(adView1);
        // moreApp is left out of these calls; its listener is set during binding instead.
        mFacebook.setOnClickListener(this);
        mInstagram.setOnClickListener(this);
        mDailymotion.setOnClickListener(this);
        mTwitter.setOnClickListener(this);
        mWhatsapp.setOnClickListener(this);
        mTumblr.setOnClickListener(this);
        mInstaStory.setOnClickListener(this);
        ((MainActivity) getActivity()).setEnable(true);


        return view;
    }

    @Override
    public void onClick(View view) {
        // The twitter and dailymotion buttons open TumblrDownloader, the app's link downloader for
        // those sites.
        switch (view.getId()) {

            case R.id.facebook:
                startActivity(new Intent(getContext(), FacebookDownloader.class));
                break;
            case R.id.instagram:
                startActivity(new Intent(getContext(), InstagramDownloader.class));
                break;
            case R.id.twitter:
                startActivity(new Intent(getContext(), TumblrDownloader.class));
                break;
            case R.id.dailymotion:
                startActivity(new Intent(getContext(), TumblrDownloader.class));
                break;
            case R.id.whatsapp:
                startActivity(new Intent(getContext(), WhatsAppActivity.class));
                break;
            case R.id.tumblr:
                startActivity(new Intent(getContext(), TumblrDownloader.class));
                break;
            // The story button starts LoginVerifyActivity rather than one of the downloader
            // screens.
            case R.id.instaStory:
                startActivity(new Intent(getContext(), LoginVerifyActivity.class));
                break;

        }
    }

    @OnClick(R.id.moreApp)
    public void onViewClicked() {
        more();
    }

    /**
     * Opens the URI held in R.string.play_more_app with ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no installed app can handle it.
     */
    public void more() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getResources().getString(R.string.play_more_app))));
    }

}
