/*
 * Shows a full-screen carousel of 48 animals in a ViewPager, with small previews of the previous
 * and next animal on either side. initAnimals fills the shared animals list before the adapter is
 * built from it. mPosition tracks the current page for both the page listener and the arrow
 * buttons. The previews and the arrows both wrap around, so the last animal sits next to the
 * first, and preview images load from app assets through Picasso.
 */
package com.obbetix.animal.sounds.free.babies.frames;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.animsounds.Animal;
import com.obbetix.animal.sounds.free.babies.frames.custom.CircularViewPagerHandler;

import java.util.ArrayList;
import java.util.List;

public class ChooseFrameActivity extends AppCompatActivity {

    /**
     * Asset folder prefixes that initAnimals joins to each animal's image path.
     */
    public static final String ANI = "animals";
    public static final String BIRD = "birds";
    ViewPager mViewPager;
    /**
     * Starts at 0, the page the pager shows first, and is assigned only in the page-selected
     * callback.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_choose_frame);
        final ImageView ivAnimLeft = findViewById(R.id.ivAnimLeft);
        final ImageView ivAnimRight = findViewById(R.id.ivAnimRight);
        mViewPager = findViewById(R.id.viewPager);
        // The list must be filled before the adapter is built and before the previews below index
        // into it.
        initAnimals();
        FramePagerAdapter framePagerAdapter = new FramePagerAdapter(this, animals);
        mViewPager.setAdapter(framePagerAdapter);
        findViewById(R.id.ivRightArrow).setOnClickListener(clickListener);
        findViewById(R.id.ivLeftArrow).setOnClickListener(clickListener);
        // The page-selected listener is handed to CircularViewPagerHandler, and that handler is
        // the object added as the pager's page-change listener.
        mViewPager.addOnPageChangeListener(new CircularViewPagerHandler(mViewPager)
                .setPageSelectedListener(new PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Example with 48 animals: page 0 shows index 47 on the left and 1 on the right,
                // page 47 shows 46 and 0, and page 10 shows 9 and 11.
                mPosition = position;
                // Show the neighbouring animals, wrapping around at both ends
                if (mPosition == 0) {
                    loadImage(ivAnimLeft, animals.get(animals.size() - 1));
                    loadImage(ivAnimRight, animals.get(mPosition + 1));
                } else if (mPosition == animals.size() - 1) {
                    loadImage(ivAnimLeft, animals.get(mPosition - 1));
                    loadImage(ivAnimRight, animals.get(0));
                } else {
                    loadImage(ivAnimLeft, animals.get(mPosition - 1));
                    loadImage(ivAnimRight, animals.get(mPosition + 1));
                }
            }
        }));
        // onPageSelected does not run for the first page, so its neighbours are shown here.
        loadImage(ivAnimLeft, animals.get(animals.size() - 1));
        // mPosition is still 0 here, so the right preview is index 1, while the left preview above
        // is the last animal, index 47.
        loadImage(ivAnimRight, animals.get(mPosition + 1));
    }

    private List<Integer> createFrameList() {
        List<Integer> frameList = new ArrayList<>();
        frameList.add(R.drawable.wild001);
        frameList.add(R.drawable.wild002);
        frameList.add(R.drawable.wild004);
        frameList.add(R.drawable.wild006);
        return frameList;


    }

    /**
     * Shared by the adapter, the page listener, the arrows and the previews. Index order here is
     * page order.
     */
    List<Animal> animals = new ArrayList<>();

    /**
     * Each arrow moves one page and wraps: left on page 0 jumps to page 47, and right on page 47
     * jumps to page 0. A wrapping jump passes false so the pager switches at once instead of
     * scrolling across every page in between, while single steps scroll smoothly.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.ivLeftArrow:
                    if (mPosition == 0) {
                        mViewPager.setCurrentItem(animals.size() - 1, false);
                    } else {
                        mViewPager.setCurrentItem(mPosition - 1, true);
                    }
                    return;
                case R.id.ivRightArrow:
                    if (mPosition == animals.size() - 1) {
                        mViewPager.setCurrentItem(0, false);
                    } else {
                        mViewPager.setCurrentItem(mPosition + 1, true);
                    }
                    return;

            }
        }

    };

    public void loadImage(ImageView ivAnimLeft, Animal animal) {
        String url = "file:///android_asset/" + animal.getImage() + ".jpg";
        Picasso.get().load(url).fit().into(ivAnimLeft);
    }

    /**
     * Adds 48 animals in a fixed order. Each gets a display name, an image path under the animals
     * or birds asset folder, and a sound path under sounds.
     */
    public void initAnimals() {
        animals.add(createAnimal("Cow", ANI + "/cow", "sounds/cow"));
        animals.add(createAnimal("Horse", ANI + "/horse", "sounds/horse"));
        animals.add(createAnimal("Hen", ANI + "/hen", "sounds/hen"));
        animals.add(createAnimal("Pig", ANI + "/pig", "sounds/pig"));
        animals.add(createAnimal("Geese", ANI + "/geese", "sounds/geese"));
        animals.add(createAnimal("Emu", ANI + "/emu", "sounds/emu"));
        animals.add(createAnimal("Sheep", ANI + "/sheep", "sounds/sheep"));
        animals.add(createAnimal("Bee", ANI + "/bee", "sounds/bee"));
        animals.add(createAnimal("Quail", ANI + "/quail", "sounds/quail"));
        animals.add(createAnimal("Yak", ANI + "/yak", "sounds/yak"));
        animals.add(createAnimal("Zebra", ANI + "/zebras", "sounds/zebra"));
        animals.add(createAnimal("Camel", ANI + "/camel", "sounds/camel"));
        animals.add(createAnimal("Tiger", ANI + "/tigers", "sounds/tiger"));
        animals.add(createAnimal("Fox", ANI + "/fox", "sounds/fox"));
        animals.add(createAnimal("Dog", ANI + "/dog", "sounds/dog"));
        animals.add(createAnimal("Cat", ANI + "/cat", "sounds/cat"));
        animals.add(createAnimal("Lemur", ANI + "/lemur", "sounds/lemur"));
        animals.add(createAnimal("Snake", ANI + "/snake", "sounds/snake"));
        animals.add(createAnimal("Hyena", ANI + "/hyena", "sounds/hyena"));
        animals.add(createAnimal("Otter", ANI + "/otter", "sounds/otter"));
        animals.add(createAnimal("Moose", ANI + "/moose", "sounds/moose"));
        animals.add(createAnimal("Koala", ANI + "/koala", "sounds/koala"));
        animals.add(createAnimal("Coypu", ANI + "/coypu", "sounds/coypu"));
        animals.add(createAnimal("Bison", ANI + "/bison", "sounds/bison"));
        animals.add(createAnimal("Roe", ANI + "/roe", "sounds/roe"));
        animals.add(createAnimal("Sloth", ANI + "/sloth", "sounds/sloth"));
        animals.add(createAnimal("Mouse", ANI + "/mouse", "sounds/mouse"));
        animals.add(createAnimal("Fly", ANI + "/fly", "sounds/fly"));
        animals.add(createAnimal("Eagle", BIRD + "/eagle", "sounds/eagle"));
        animals.add(createAnimal("Goat", ANI + "/goat", "sounds/goat"));
        animals.add(createAnimal("Duck", ANI + "/duck", "sounds/duck"));
        animals.add(createAnimal("Bull", ANI + "/bull", "sounds/bull"));
        animals.add(createAnimal("Lama", ANI + "/lama", "sounds/lama"));
        animals.add(createAnimal("Swan", ANI + "/swan", "sounds/swan"));
        animals.add(createAnimal("Rhea", ANI + "/rhea", "sounds/rhea"));
        animals.add(createAnimal("Zebu", ANI + "/zebu", "sounds/zebu"));
        animals.add(createAnimal("bear", ANI + "/bear", "sounds/bear"));
        animals.add(createAnimal("Wolf", ANI + "/wolf", "sounds/wolf"));
        animals.add(createAnimal("Lion", ANI + "/lion", "sounds/lion"));
        animals.add(createAnimal("Lynx", ANI + "/lynx", "sounds/lynx"));
        animals.add(createAnimal("Puma", ANI + "/puma", "sounds/puma"));
        animals.add(createAnimal("Deer", ANI + "/deer", "sounds/deer"));
        animals.add(createAnimal("Orca", ANI + "/orca", "sounds/orca"));
        animals.add(createAnimal("Frog", ANI + "/frog", "sounds/frog"));
        animals.add(createAnimal("Wasp", ANI + "/wasp", "sounds/wasp"));
        animals.add(createAnimal("Loon", BIRD + "/loon", "sounds/loon"));
        animals.add(createAnimal("Dove", BIRD + "/dove", "sounds/dove"));
        animals.add(createAnimal("Hawk", BIRD + "/hawk", "sounds/hawk"));
    }

    /**
     * Thin wrapper over the Animal constructor, taking its arguments in name, image, sound order.
     */
    private Animal createAnimal(String name, String image, String sound) {
        return new Animal(name, image, sound);
    }

    /**
     * Callback for the selected page index, which onCreate implements to refresh both previews.
     */
    public interface PageSelectedListener {
        void onPageSelected(int position);
    }
}
