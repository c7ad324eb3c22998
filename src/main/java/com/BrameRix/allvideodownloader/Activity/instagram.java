package com.BrameRix.allvideodownloader.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.utils.httpurlconnection;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Instagram session and story requests. The state is static: the cookie manager in force, the
 * signed-in session, the accounts of the reels tray and the stories of the account opened.
 */
public class instagram {
    public static ArrayList<userdata> userList = new ArrayList<>();
    public static ArrayList<storydata> userResults = new ArrayList<>();

    private static CookieManager cookieManager;
    private static String sessionID = "";
    private static String userID = "";
    private static final String USER_AGENT = "Instagram 10.26.0 Android (23/6.0.1; 640dpi; 1440x2560; samsung; SM-G930F; herolte; samsungexynos8890; en_US)";

    /**
     * Puts a fresh cookie manager in force and loads url with it, so the csrftoken cookie that
     * Instagram sets is kept there.
     */
    public static CookieManager initInstagramCookies(String url) {
        CookieManager manager = new CookieManager();
        setCookieManager(manager);
        httpurlconnection.httpRequest(url, "GET", "");
        return manager;
    }

    public static void setCookieManager(CookieManager manager) {
        cookieManager = manager;
        CookieHandler.setDefault(manager);
    }

    public static CookieManager getCookieManager() {
        return cookieManager;
    }

    /**
     * Posts the credentials to url with the csrftoken as X-CSRFToken. On "authenticated" the
     * session is kept and stored with the credentials, the password encrypted. A null manager
     * (no sign-in page loaded in this process yet) is replaced by a fresh one from Instagram's
     * home page.
     */
    public static boolean getLoginInstagram(String url, CookieManager manager, String username, String password) {
        try {
            if (manager == null) {
                manager = initInstagramCookies("https://www.instagram.com/");
            }
            setCookieManager(manager);
            String csrf = getCookie(manager, "csrftoken");
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", USER_AGENT);
            conn.setRequestProperty("X-CSRFToken", csrf);
            conn.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            conn.setRequestProperty("Referer", "https://www.instagram.com/");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes("username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
            wr.close();
            JSONObject json = new JSONObject(read(conn));
            if (!json.optBoolean("authenticated")) {
                return false;
            }
            setUserID(json.getString("userId"));
            setSessionID(getCookie(manager, "sessionid"));
            MainActivity.sharedPref.edit().putString("user_id", userID)
                    .putString("sessionID", sessionID)
                    .putString("cookies", manager.getCookieStore().getCookies().toString())
                    .putString("csrf", csrf)
                    .putString("uname", username)
                    .putString("passwd", encryptPassword(password))
                    .apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The password as stored: AES-GCM under a key that the Android key store keeps, the IV and
     * the ciphertext in Base64 joined by ":"; "" when it can't be encrypted.
     */
    public static String encryptPassword(String password) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, passwordKey());
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(cipher.doFinal(password.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The stored password in plain; "" when there is none or it can't be decrypted.
     */
    public static String decryptPassword(String stored) {
        try {
            String[] parts = stored.split(":");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, passwordKey(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The key store's AES key for the password, made on first use.
     */
    private static SecretKey passwordKey() throws Exception {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        if (store.containsAlias("passwd")) {
            return (SecretKey) store.getKey("passwd", null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder("passwd", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setSessionID(String id) {
        sessionID = id;
    }

    public static void setUserID(String id) {
        userID = id;
    }

    /**
     * Whether Instagram takes the session: true when the current account is answered with
     * status "ok".
     */
    public static boolean checkLoginUserSessionID() {
        try {
            return "ok".equals(new JSONObject(get("https://i.instagram.com/api/v1/accounts/current_user/")).optString("status"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fills userList with the user of each reels tray item; false when the request fails.
     */
    public static boolean getUserList(String url) {
        try {
            JSONArray tray = new JSONObject(get(url)).getJSONArray("tray");
            userList.clear();
            for (int i = 0; i < tray.length(); i++) {
                JSONObject user = tray.getJSONObject(i).getJSONObject("user");
                userList.add(new userdata(user.getString("pk"), user.getString("username"), user.getString("profile_pic_url")));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Refills userResults with the stories of the account pk; it stays empty when the request
     * fails.
     */
    static void getUserStories(String pk) {
        userResults.clear();
        try {
            JSONArray items = new JSONObject(get("https://i.instagram.com/api/v1/feed/user/" + pk + "/reel_media/")).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                boolean isVideo = item.getInt("media_type") == 2;
                String picture = item.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                String video = isVideo ? item.getJSONArray("video_versions").getJSONObject(0).getString("url") : "";
                userResults.add(new storydata(isVideo, video, picture));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getCookie(CookieManager manager, String name) {
        for (HttpCookie cookie : manager.getCookieStore().getCookies()) {
            if (cookie.getName().equals(name)) {
                return cookie.getValue();
            }
        }
        return "";
    }

    /**
     * GETs url with the session's cookies.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestProperty("User-Agent", USER_AGENT);
        conn.setRequestProperty("Cookie", "sessionid=" + sessionID + "; ds_user_id=" + userID);
        return read(conn);
    }

    /**
     * The body of the answer; throws when its status is an error.
     */
    private static String read(HttpURLConnection conn) throws Exception {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line).append("\n");
            }
            in.close();
        } finally {
            conn.disconnect();
        }
        return sb.toString();
    }

    /**
     * An account of the reels tray.
     */
    public static class userdata {
        final String pk, username, profile_pic_url;

        userdata(String pk, String username, String profile_pic_url) {
            this.pk = pk;
            this.username = username;
            this.profile_pic_url = profile_pic_url;
        }
    }

    /**
     * One story item: its picture, and for a video its video link.
     */
    public static class storydata {
        private final boolean isVideo;
        private final String video, picture;

        storydata(boolean isVideo, String video, String picture) {
            this.isVideo = isVideo;
            this.video = video;
            this.picture = picture;
        }

        public boolean getIsVideo() {
            return isVideo;
        }

        public String getVideo() {
            return video;
        }

        public String getPicture() {
            return picture;
        }
    }
}
