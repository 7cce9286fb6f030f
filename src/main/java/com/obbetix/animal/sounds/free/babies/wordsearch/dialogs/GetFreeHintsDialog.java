/*
 * Shows a title-less, transparent-backed dialog of ways to earn hints and forwards each tapped
 * option to a FreeHintDialogClickListener, passing itself so the listener can dismiss it. The
 * listener and login type must be set through setFreeHintDialogClickListener before the dialog is
 * first shown, because onCreate reads the login type to decide whether the invite row appears.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.LoginType;

/**
 * This class response to handle player behaviors which will be performed when get free hints like watch a video,ask a friend
 * and etc.
 */

public class GetFreeHintsDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    ImageView ivSocialMediaIcon;
    LoginType loginType;
    LinearLayout llLoginWith, llInviteFriends;
    /**
     * Null is allowed: each option checks it first, so with no listener only the close button has
     * an effect.
     */
    FreeHintDialogClickListener mFreeHintDialogClickListener;

    public GetFreeHintsDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Returns this so it can be chained, e.g. new
     * GetFreeHintsDialog(ctx).setFreeHintDialogClickListener(l, type).show().
     */
    public GetFreeHintsDialog setFreeHintDialogClickListener(FreeHintDialogClickListener listener, LoginType loginType) {
        this.mFreeHintDialogClickListener = listener;
        this.loginType = loginType;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set throws
        // at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background lets the layout's own background define the visible
        // shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        // Taps outside do not close the dialog, but back still cancels it because cancelable keeps
        // its default.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_get_free_hints);

        llInviteFriends = findViewById(R.id.llInviteFriends);
        llLoginWith = findViewById(R.id.llLoginWith);
        ivSocialMediaIcon = findViewById(R.id.ivSocialMediaIcon);
        findViewById(R.id.btnClose).setOnClickListener(this);
        findViewById(R.id.rlSkipLevel).setOnClickListener(this);
        findViewById(R.id.rlAskAFriend).setOnClickListener(this);
        findViewById(R.id.rlDownload).setOnClickListener(this);
        findViewById(R.id.rl100Scores).setOnClickListener(this);
        findViewById(R.id.btnLoginWithGmail).setOnClickListener(this);
        findViewById(R.id.llInviteFriends).setOnClickListener(this);
        // The invite row is hidden only for LoginType.PLAY, the type DynamicDatabaseSingleton
        // gives a new player; any other value, including null when no type was set, shows it.
        if (loginType == LoginType.PLAY) {
            llInviteFriends.setVisibility(View.GONE);
        } else {
            llInviteFriends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each option passes the dialog to the listener and leaves dismissing to it; only btnClose
        // dismisses here.
        switch (v.getId()) {
            case R.id.btnClose:
                dismiss();
                break;
            case R.id.btnLoginWithGmail:
                if (mFreeHintDialogClickListener != null) {
                    mFreeHintDialogClickListener.onLoginWithGmail(this);
                }
            case R.id.llInviteFriends:
                if (mFreeHintDialogClickListener != null) {
                    mFreeHintDialogClickListener.onInviteAFriend(this, loginType);
                }
                break;
            case R.id.rlSkipLevel:
                if (mFreeHintDialogClickListener != null) {
                    mFreeHintDialogClickListener.onSkipLevelClick(this);

                }
                break;
            case R.id.rlAskAFriend:
                if (mFreeHintDialogClickListener != null) {
                    mFreeHintDialogClickListener.onAskAFriend(this);
                }
                break;
            case R.id.rlDownload:
                if (mFreeHintDialogClickListener != null) {
                    mFreeHintDialogClickListener.onWatchAVideoAd(this);
                }
                break;
            case R.id.rl100Scores:
                if (mFreeHintDialogClickListener != null) {
                    mFreeHintDialogClickListener.on100ScoreClick(this);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface FreeHintDialogClickListener {
        void onSkipLevelClick(GetFreeHintsDialog dialog);

        void onAskAFriend(GetFreeHintsDialog dialog);

        void onWatchAVideoAd(GetFreeHintsDialog dialog);

        void onInviteAFriend(GetFreeHintsDialog dialog, LoginType loginType);

        void onLoginWithGmail(GetFreeHintsDialog dialog);

        void on100ScoreClick(GetFreeHintsDialog dialog);

        void onFacebookShareClick(GetFreeHintsDialog dialog);
    }
}
