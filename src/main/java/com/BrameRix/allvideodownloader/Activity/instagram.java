package com.BrameRix.allvideodownloader.Activity;
// SKELETON (to be written for real)
import android.content.Context;
import java.net.CookieManager;
import java.util.ArrayList;
public class instagram {
    public static ArrayList<Object> userList = new ArrayList<>();
    public static ArrayList<usermapdata> userResults = new ArrayList<>();
    public static CookieManager initInstagramCookies(String url) { return null; }
    public static void setCookiesManagers(CookieManager m) { }
    public static CookieManager getCookiesManagers() { return null; }
    public static boolean getLoginInstagram(String url, CookieManager m, String u, String p) { return false; }
    public static boolean isNetworkConnected(Context c) { return false; }
    public static void setSessionID(String s) { }
    public static void setUserID(String s) { }
    public static boolean checkLoginUserSessionID() { return false; }
    public static boolean getUserList(String url) { return false; }
    public static class usermapdata {
        public boolean getIsVideo() { return false; }
        public String getVideo() { return ""; }
        public String getPicture() { return ""; }
    }
}
