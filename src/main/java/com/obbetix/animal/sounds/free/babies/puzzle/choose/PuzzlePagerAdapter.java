/*
 * Supplies one page per entry of the caller's list, each showing that entry's picture from assets.
 * Tapping a picture opens PuzzleActivity for that image. The list is kept by reference, so the
 * page count is its size when asked, and each page's view serves as its own key.
 */
package com.obbetix.animal.sounds.free.babies.puzzle.choose;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.animsounds.Animal;
import com.obbetix.animal.sounds.free.babies.puzzle.PuzzleActivity;

import java.util.List;

public class PuzzlePagerAdapter extends PagerAdapter {

    private List<Animal> frameList;
    private Context mContext;

    public PuzzlePagerAdapter(Context context, List<Animal> frames) {
        mContext = context;
        frameList = frames;
    }

    @Override
    public int getCount() {
        return frameList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_frame, container, false);
        ImageView ivFrame = layout.findViewById(R.id.ivFrame);
        String imgPath = "file:///android_asset/" + frameList.get(position).getImage()+".jpg";
        Picasso.get().load(imgPath).fit().into(ivFrame);
        container.addView(layout);

        ivFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PuzzleActivity.class);
                // The extra carries the asset-relative path with extension, without the URL
                // prefix. position is final, so the listener uses this page's entry.
                intent.putExtra("photo_path",frameList.get(position).getImage()+".jpg");
                mContext.startActivity(intent);
            }
        });

        // Returning the view as its key lets isViewFromObject compare by identity and lets
        // destroyItem cast it back.
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
