package com.BrameRix.allvideodownloader.Fragments;
// SKELETON (to be written for real)
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
public class MoreFragment extends Fragment {
    View mSupportUs, mPrivacyPolicy, mRateUs, mMoreDownload, mShare, mExit;
    public static MoreFragment newInstance() { return new MoreFragment(); }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return new View(getContext()); }
}
