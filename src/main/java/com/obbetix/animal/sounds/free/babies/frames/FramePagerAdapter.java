/*
 * A page adapter that shows one frame image per list entry, loaded from the app's assets. Tapping
 * a page opens EmbededActivity with that frame's asset file name, so the frame can be filled with
 * a photo.
 */
package com.obbetix.animal.sounds.free.babies.frames;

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

import java.util.List;

public class FramePagerAdapter extends PagerAdapter {

    private List<Animal> frameList;
    private Context mContext;


    public FramePagerAdapter(Context context, List<Animal> frameList) {
        this.mContext = context;
        this.frameList = frameList;
    }


    @Override
    public int getCount() {
        return frameList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewGroup itemViewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_frame, container, false);
        ImageView ivFrame = itemViewGroup.findViewById(R.id.ivFrame);
        // The asset path is the entry's image name plus ".jpg". The extra below passes the same
        // name without the asset prefix, because EmbededActivity adds that prefix itself.
        String filePath = "file:///android_asset/" + frameList.get(position).getImage() + ".jpg";
        Picasso.get().load(filePath).fit().into(ivFrame);
        // The page has to be added to the container here; returning it alone would leave it off
        // screen.
        container.addView(itemViewGroup);

        ivFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, EmbededActivity.class);
                i.putExtra(EmbededActivity.EXTRA_EMBEDED, frameList.get(position).getImage() + ".jpg");
                mContext.startActivity(i);
            }
        });
        return itemViewGroup;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view itself is the key object returned by instantiateItem, so it can be removed
        // directly and isViewFromObject only needs an identity check.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
