/*
 * Inflates the pending-downloads layout and, each time its view is created, calls setEnable(true)
 * on the host through a cast of getActivity(), so it must be hosted by MainActivity.
 */
package com.BrameRix.allvideodownloader.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.R;

public class PendingDownloadsFragment extends Fragment {


    public PendingDownloadsFragment() {
    }


    public static PendingDownloadsFragment newInstance() {
        return new PendingDownloadsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity)getActivity()).setEnable(true);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_panding_downloads, container, false);
    }
}
