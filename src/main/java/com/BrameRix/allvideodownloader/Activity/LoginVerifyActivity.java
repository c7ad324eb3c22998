/*
 * Decides at startup whether a stored session can be reused. With a network connection and a
 * stored user id and session id, checkLogin validates the session. If that fails, giveATry signs
 * in again with the stored username and decrypted password, and if that fails too it clears those
 * credentials and opens InstagramLogin. Success at either step opens InstaStoryDownloader and
 * finishes this screen. Stored values come from MainActivity.sharedPref, and both tasks reach the
 * screen only through a weak reference and return early once it is gone.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.R;
import com.developer.kalert.KAlertDialog;

import java.lang.ref.WeakReference;

public class LoginVerifyActivity extends AppCompatActivity {
    /**
     * Static so the static checkLogin task can dismiss the dialog of the latest screen.
     */
    static KAlertDialog prgDialog;
    /**
     * The login check this screen started, if any; it ends by opening the next screen, so no
     * second one is started.
     */
    AsyncTask<String, String, Boolean> loginCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verify);

        prgDialog = new KAlertDialog(this, KAlertDialog.PROGRESS_TYPE);
        prgDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        prgDialog.setTitleText("Loading..");
        prgDialog.setCancelable(false);

        // Without a network the dialog shows the no-connection title and stays up, since it cannot
        // be cancelled and this path never dismisses it.
        if (instagram.isNetworkConnected(getApplicationContext())){
            prgDialog.setTitleText("Loading...");
            prgDialog.show();

            // Both values must be non-empty, or no check runs and the login screen opens at once.
            if (!MainActivity.sharedPref.getString("user_id","").isEmpty() &&
                    !MainActivity.sharedPref.getString("sessionID","").isEmpty()) {
                instagram.setSessionID(MainActivity.sharedPref.getString("sessionID",""));
                instagram.setUserID(MainActivity.sharedPref.getString("user_id",""));
                // Recording the task here keeps onPostResume from starting a second check for this
                // screen.
                loginCheck = new checkLogin(new WeakReference<>(this)).execute();
            } else {
                prgDialog.dismiss();
                startActivity(new Intent(this, InstagramLogin.class));
                finish();
            }
        }
        else {
            prgDialog.setTitleText("NO CONNEXTION SERVICE");
            prgDialog.show();
        }

    }
    static class checkLogin extends AsyncTask<String, String, Boolean> {

        private WeakReference<Activity> mWeakContext;

        checkLogin(WeakReference<Activity> weakContext) {
            this.mWeakContext = weakContext;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Relies on the session id and user id set on the helper in onCreate before this task
            // was started.
            return instagram.checkLoginUserSessionID();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (mWeakContext.get() == null) {
                return; // the screen is gone
            }

            if (result) {
                if (prgDialog != null && prgDialog.isShowing()) {
                    prgDialog.setTitleText("Success");
                    prgDialog.dismiss();
                }
                Intent intent = new Intent(mWeakContext.get(), InstaStoryDownloader.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mWeakContext.get().startActivity(intent);
                mWeakContext.get().finish();  // closing current activity
            } else {
                if (prgDialog != null && prgDialog.isShowing()) {
                    prgDialog.dismiss();
                }
                // Session invalid: retry with the stored credentials
                new giveATry(new WeakReference<>(mWeakContext.get())).execute();
            }
        }
    }

    static class giveATry extends AsyncTask<String, String, Boolean> {

        private WeakReference<Activity> mWeakActivity;

        giveATry(WeakReference<Activity> weakContext) {
            this.mWeakActivity = weakContext;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The stored password is decrypted off the UI thread. An empty username or decrypted
            // password returns false without a request, which leads to the login screen.
            String password = instagram.decryptPassword(MainActivity.sharedPref.getString("passwd",""));
            if (!MainActivity.sharedPref.getString("uname","").isEmpty() && !password.isEmpty()){
                return instagram.getLoginInstagram("https://www.instagram.com/accounts/login/ajax/",instagram.getCookieManager(),
                        MainActivity.sharedPref.getString("uname",""), password);
            }else
                return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (mWeakActivity.get() == null) {
                return; // the screen is gone
            }

            if(result) {
                Intent intent = new Intent(mWeakActivity.get(), InstaStoryDownloader.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mWeakActivity.get().startActivity(intent);
                mWeakActivity.get().finish();  // closing current activity
            } else {
                // Clears the saved credentials, so a later giveATry returns false without a
                // request. Each value is written in its own edit.
                MainActivity.sharedPref.edit().putString("uname", "" ).apply(); //username
                MainActivity.sharedPref.edit().putString("passwd", "" ).apply(); // password
                Intent intent = new Intent(mWeakActivity.get(), InstagramLogin.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mWeakActivity.get().startActivity(intent);
                mWeakActivity.get().finish();  // closing current activity
            }
        }
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Starts a check only when none has been started, a network is available and the "intro"
        // flag is true. Because loginCheck is set in onCreate, the first resume after a normal
        // start does nothing here.
        if (loginCheck == null && instagram.isNetworkConnected(getApplicationContext()) && MainActivity.sharedPref.getBoolean("intro",false)){
            prgDialog.setTitleText("Loading...");
            // Avoids calling show on a dialog that onCreate already displayed.
            if (prgDialog != null && !prgDialog.isShowing()) {
                prgDialog.show();
            }
            Log.e("sf","op");
            loginCheck = new checkLogin(new WeakReference<>(this)).execute();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
