// Stand-in for the alert dialog library's com.developer.kalert.KAlertDialog (not served by any
// registry reachable here). A plain dialog built in code: title, content, and either an
// indeterminate progress bar (type 5, no buttons) or confirm/cancel buttons (other types).
package com.developer.kalert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KAlertDialog extends Dialog {
    public static final int PROGRESS_TYPE = 5;

    public interface KAlertClickListener {
        void onClick(KAlertDialog sDialog);
    }

    /**
     * Keeps only the bar colour, applied to a plain ProgressBar, where the library's helper drives
     * its own spinning wheel.
     */
    public class ProgressHelper {
        private Integer barColor;

        public void setBarColor(int color) {
            barColor = color;
            if (progressBar != null)
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    private final int alertType;
    private final ProgressHelper progressHelper = new ProgressHelper();
    private String titleText;
    private String contentText;
    private String confirmText = "OK";
    private String cancelText = "Cancel";
    private boolean showCancel;
    private KAlertClickListener confirmListener;
    private KAlertClickListener cancelListener;
    private TextView titleView;
    private TextView contentView;
    private ProgressBar progressBar;
    private Button confirmButton;
    private Button cancelButton;

    public KAlertDialog(Context context) {
        this(context, 0);
    }

    public KAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setTextSize(20);
        root.addView(titleView);
        contentView = new TextView(context);
        root.addView(contentView);

        // Only PROGRESS_TYPE gets a bar here; every other type gets the same plain title, text and
        // buttons with no icon, unlike the library, which draws an icon for its success, error and
        // warning types.
        if (alertType == PROGRESS_TYPE) {
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            root.addView(progressBar);
            if (progressHelper.barColor != null)
                progressHelper.setBarColor(progressHelper.barColor);
        } else {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            cancelButton = new Button(context);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the cancel button cancels at once here and the confirm
                    // button dismisses at once, where the library closes the dialog with an
                    // animation.
                    if (cancelListener != null)
                        cancelListener.onClick(KAlertDialog.this);
                    else
                        cancel();
                }
            });
            buttons.addView(cancelButton);
            confirmButton = new Button(context);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null)
                        confirmListener.onClick(KAlertDialog.this);
                    else
                        dismiss();
                }
            });
            buttons.addView(confirmButton);
            root.addView(buttons);
        }
        setContentView(root);
        updateViews();
    }

    private void updateViews() {
        if (titleView == null)
            return;
        titleView.setText(titleText);
        titleView.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(contentText == null ? View.GONE : View.VISIBLE);
        if (confirmButton != null) {
            confirmButton.setText(confirmText);
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        }
    }

    public KAlertDialog setTitleText(String text) {
        titleText = text;
        updateViews();
        return this;
    }

    public KAlertDialog setContentText(String text) {
        contentText = text;
        updateViews();
        return this;
    }

    /** Shown as the content text. */
    public void setMessage(String text) {
        setContentText(text);
    }

    public KAlertDialog setConfirmText(String text) {
        confirmText = text;
        updateViews();
        return this;
    }

    public KAlertDialog setCancelText(String text) {
        cancelText = text;
        updateViews();
        return this;
    }

    public KAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        updateViews();
        return this;
    }

    public KAlertDialog setConfirmClickListener(KAlertClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public KAlertDialog setCancelClickListener(KAlertClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }
}
