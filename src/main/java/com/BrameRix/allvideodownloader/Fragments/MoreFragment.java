/*
 * Binds six controls of fragment_more with ButterKnife and routes all their clicks through one
 * onClick switch. Support shows a rewarded ad through AdMobUtils and thanks the user when the
 * reward event arrives. Privacy policy, rate us and more apps open an address with an ACTION_VIEW
 * intent. Share sends a text with the store link through a chooser, and exit finishes the host
 * activity. adMobUtils is set in onCreateView, so onClick depends on the view having been made
 * first.
 */
package com.BrameRix.allvideodownloader.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BrameRix.allvideodownloader.R;
import com.syvelix.admob_lib.AdMobUtils;
import com.syvelix.admob_lib.OnRewardedAdListener;
import com.syvelix.admob_lib.RewardedAdEnum;

/**
 * More screen: support us (a rewarded ad), privacy policy, rate us, more apps, share and exit.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.support)
    View mSupportUs;
    @BindView(R.id.privacyPolicy)
    View mPrivacyPolicy;
    @BindView(R.id.RateUs)
    View mRateUs;
    @BindView(R.id.MoreDownload)
    View mMoreDownload;
    @BindView(R.id.share)
    View mShare;
    @BindView(R.id.Exit)
    View mExit;

    private AdMobUtils adMobUtils;

    /**
     * The public no-argument constructor lets the system recreate the fragment after it is
     * destroyed; newInstance only calls it.
     */
    public MoreFragment() {

    }

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_more, container, false);
        // Binds the fields to views inside this fragment's layout, not the activity's.
        ButterKnife.bind(this, view);

        // Created here so the rewarded ad starts loading before support is tapped.
        adMobUtils = new AdMobUtils(getContext());
        mSupportUs.setOnClickListener(this);
        mPrivacyPolicy.setOnClickListener(this);
        mRateUs.setOnClickListener(this);
        mMoreDownload.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mExit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.support:
                // Shows nothing while the rewarded ad is not loaded yet.
                adMobUtils.showRewardedAd(new OnRewardedAdListener() {
                    @Override
                    public void onAdListener(RewardedAdEnum event) {
                        // Only the ON_REWARDED event shows the thanks; every other event is
                        // ignored.
                        if (event == RewardedAdEnum.ON_REWARDED)
                            Toast.makeText(getContext(), "Thank you for your support!", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.privacyPolicy:
                open(getResources().getString(R.string.privacy_policy));
                break;
            case R.id.RateUs:
                // The market: scheme targets the store page for this app's own package name.
                open("market://details?id=" + getActivity().getPackageName());
                break;
            case R.id.MoreDownload:
                open(getResources().getString(R.string.play_more_app));
                break;
            case R.id.share:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text)
                        + " https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                // createChooser makes the system ask for a target app every time instead of using
                // a default.
                startActivity(Intent.createChooser(send, "Share via"));
                break;
            case R.id.Exit:
                getActivity().finish();
                break;
        }
    }

    private void open(String address) {
        // Lets the system pick an app by the address's scheme, for example a browser for an https
        // page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }
}
