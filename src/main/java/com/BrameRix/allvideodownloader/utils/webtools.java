package com.BrameRix.allvideodownloader.utils;

import android.net.Uri;

public class webtools {
    /**
     * Turns typed or shared text into a link: trimmed, with https:// in front when it has no
     * scheme.
     */
    public static String builderURL(String text) {
        String link = text.trim();
        return link.contains("://") ? link : "https://" + link;
    }

    /**
     * The extension of the URL's path with its dot (".mp4"), the query left out; "" when none.
     */
    public static String getExtensionFromUrl(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }
}
