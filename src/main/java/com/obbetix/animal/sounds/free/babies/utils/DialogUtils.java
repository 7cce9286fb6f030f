/*
 * Builds a title-less, translucent dialog that shows the custom progress layout; it is returned
 * unshown, so the caller decides when to show and dismiss it.
 */
package com.obbetix.animal.sounds.free.babies.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.obbetix.animal.sounds.free.babies.R;

public class DialogUtils {
    private DialogUtils() {
    }

    public static Dialog getProgressDialog(Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        // This call must come before setContentView, because Android rejects window feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        return dialog;
    }
}
