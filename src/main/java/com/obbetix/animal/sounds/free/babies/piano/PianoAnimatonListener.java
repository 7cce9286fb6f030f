/*
 * Hides the floating icon that PianoActivity.animate creates for each key press, once its
 * translate animation ends. The start and repeat callbacks do nothing.
 */
package com.obbetix.animal.sounds.free.babies.piano;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PianoAnimatonListener implements Animation.AnimationListener{

    private ImageView iconView;
    private RelativeLayout relativeLayout;

    public PianoAnimatonListener(RelativeLayout relativeLayout, ImageView imageView) {
        this.iconView=imageView;
        this.relativeLayout=relativeLayout;
    }




    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE stops the icon from being drawn and from taking space, but the view stays in
        // relativeLayout.
        iconView.setVisibility(View.GONE);
    }
}
