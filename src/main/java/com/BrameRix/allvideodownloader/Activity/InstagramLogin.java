/*
 * Collects a username and password and signs in through two chained AsyncTasks. initInsta sets up
 * cookies through the static instagram helper, and its onPostExecute starts login, which sends the
 * credentials and then either opens InstaStoryDownloader or shows an error dialog. The button and
 * both fields stay disabled from the tap until login finishes, so a second chain cannot be started
 * from the same screen meanwhile. The dialog and button are static fields shared with the nested
 * static tasks, which reach the activity and fields only through weak references.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.BrameRix.allvideodownloader.R;
import com.developer.kalert.KAlertDialog;

import java.lang.ref.WeakReference;

public class InstagramLogin extends AppCompatActivity {

    EditText editUsername, editPassword;
    /**
     * Static so the static login task can re-enable it; it holds the button from the most recent
     * onCreate.
     */
    static Button btnSignIn;
    Toolbar toolbar;
    /**
     * Shared with both tasks in the same way; each onCreate replaces it.
     */
    static KAlertDialog prgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_login);

        try{
            // A failure here is caught and ignored, and the screen still loads without fullscreen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch (Exception e){
            e.getStackTrace();
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstagramLogin.this.finish();
            }
        });
        setSupportActionBar(toolbar);

        prgDialog = new KAlertDialog(this, KAlertDialog.PROGRESS_TYPE);
        prgDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        prgDialog.setTitleText("Loading..");
        prgDialog.setCancelable(false);

        editUsername = findViewById(R.id.username);
        editPassword = findViewById(R.id.password);
        btnSignIn = findViewById(R.id.btnSignIn);

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prgDialog.setTitleText("preparing ...");
                prgDialog.show();
                btnSignIn.setEnabled(false);
                editUsername.setEnabled(false);
                editPassword.setEnabled(false);
                // The tasks hold weak references, so they do not keep the screen alive, and each
                // reference is read again with get() when it is needed.
                new initInsta(new WeakReference<Activity>(InstagramLogin.this),
                        new WeakReference<>(editUsername), new WeakReference<>(editPassword)).execute();
            }
        });
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
    public static class initInsta extends AsyncTask<String, String, Boolean> {

        private WeakReference<Activity> mWeakContext;
        private WeakReference<EditText> editusers;
        private WeakReference<EditText> editpassw;

        initInsta(WeakReference<Activity> weakContext, WeakReference<EditText> editusers, WeakReference<EditText> editpassw) {
            this.mWeakContext = weakContext;
            this.editusers = editusers;
            this.editpassw = editpassw;
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            // Stores the cookie setup in the helper's shared cookie manager, which login later
            // passes to getLoginInstagram; this task always returns true.
            instagram.setCookieManager(instagram.initInstagramCookies("https://www.instagram.com/"));
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Only the title changes here; the dialog stays up through the login task.
            if (prgDialog != null && prgDialog.isShowing()) {
                prgDialog.setTitleText("Loading ...");
            }
            // Rewraps the current referents. If any was already collected, the new reference holds
            // null from the start.
            new login(new WeakReference<Activity>(mWeakContext.get()),
                    new WeakReference<>(editusers.get()), new WeakReference<>(editpassw.get())).execute();

        }
    }

    public static class login extends AsyncTask<String, String, Boolean> {

        private final WeakReference<Activity> mWeakContext;
        private final WeakReference<EditText> editusers;
        private final WeakReference<EditText> editpassw;

        login(WeakReference<Activity> weakContext, WeakReference<EditText> editusers, WeakReference<EditText> editpassw) {
            this.mWeakContext = weakContext;
            this.editusers = editusers;
            this.editpassw = editpassw;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // An empty username or password returns false without a request, which gives the same
            // "Incorrect login details!" dialog as a rejected login.
            if (!editusers.get().getText().toString().isEmpty() && !editpassw.get().getText().toString().isEmpty()){
                return instagram.getLoginInstagram("https://www.instagram.com/accounts/login/ajax/",instagram.getCookieManager(),
                        editusers.get().getText().toString(), editpassw.get().getText().toString());
            }else
                return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Result comes from getLoginInstagram, or false when a field was empty.
            if (result) {
                if (prgDialog != null && prgDialog.isShowing()) {
                    prgDialog.setTitleText("get user info ...");
                    prgDialog.dismiss();
                }
                // The controls are re-enabled in both branches, so after a failure the user can
                // edit and retry.
                btnSignIn.setEnabled(true);
                editusers.get().setEnabled(true);
                editpassw.get().setEnabled(true);
                Toast.makeText(mWeakContext.get(), "LogIn",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mWeakContext.get(), InstaStoryDownloader.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Opens the story screen and finishes this one, so Back does not return to the
                // login form.
                mWeakContext.get().startActivity(intent);
                mWeakContext.get().finish();  // closing current activity
            } else {
                if (prgDialog != null && prgDialog.isShowing()) {
                    prgDialog.dismiss();
                }
                btnSignIn.setEnabled(true);
                editusers.get().setEnabled(true);
                editpassw.get().setEnabled(true);
                new KAlertDialog(mWeakContext.get()).setTitleText("Incorrect login details!").show();
            }
        }
    }
}
