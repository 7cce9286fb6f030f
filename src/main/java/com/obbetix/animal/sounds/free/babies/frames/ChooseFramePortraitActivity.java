/*
 * Shows a swipeable, wrap-around gallery of animal, dinosaur and bird pictures in portrait, naming
 * the current one and playing its sound from the app's assets. onCreate fills the animals list,
 * hands it to a FramePagerAdapter on the ViewPager, and keeps mPosition in step with the selected
 * page through a CircularViewPagerHandler callback. Every page change reloads the two side
 * thumbnails with the neighbours of the current entry, treating the list as a ring, then updates
 * the label and restarts the sound. Arrow, media and thumbnail buttons move the pager one step
 * either way and jump between the ends without animation. At most one MediaPlayer is held at a
 * time; it is released before each new sound and when the activity is destroyed, and back presses
 * may first show an interstitial ad.
 */
package com.obbetix.animal.sounds.free.babies.frames;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.squareup.picasso.Picasso;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.animsounds.Animal;
import com.obbetix.animal.sounds.free.babies.animsounds.InterstitialAdActivity;
import com.obbetix.animal.sounds.free.babies.frames.custom.CircularViewPagerHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on InterstitialAdActivity, whose loadBannerAd and showInterstitialAd are used below.
 */
public class ChooseFramePortraitActivity extends InterstitialAdActivity {

    /**
     * Asset folder prefixes that initAnimals joins with a file name to form an image path without
     * extension, so "animals" plus "/cow" gives "animals/cow".
     */
    public static final String ANI = "animals";
    public static final String DIANO = "dianosaurs";
    public static final String BIRD = "birds";
    ViewPager mViewPager;
    /**
     * The one player currently allocated, or null; stopSound releases it and clears the field
     * before a new one is made.
     */
    MediaPlayer mediaPlayer;
    /**
     * Display order of the pager: index i here is page i, and the side thumbnails, label and sound
     * are all looked up by index into this list.
     */
    List<Animal> animals = new ArrayList<>();
    /**
     * Index of the page now shown; it starts at 0 and is changed only by the page-selected
     * callback, so the buttons and playAssetSound read the page most recently reported.
     */
    private int mPosition;
    private TextView tvAnimalName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.activity_choose_frame_portrait);

        final ImageView ivAnimLeft = findViewById(R.id.ivAnimLeft);
        final ImageView ivAnimRight = findViewById(R.id.ivAnimRight);
        tvAnimalName = findViewById(R.id.tvAnimalName);

        mViewPager = findViewById(R.id.viewPager);
        // Must fill the list before the adapter is built, since the adapter receives this list and
        // the startup code below indexes into it.
        initAnimals();
        FramePagerAdapter framePagerAdapter = new FramePagerAdapter(ChooseFramePortraitActivity.this, animals);
        mViewPager.setAdapter(framePagerAdapter);


        // All six navigation views share one listener, which tells them apart by view id.
        findViewById(R.id.ivRightArrow).setOnClickListener(clickListener);
        findViewById(R.id.ivLeftArrow).setOnClickListener(clickListener);
        findViewById(R.id.ivMediaNext).setOnClickListener(clickListener);
        findViewById(R.id.ivMediaPrev).setOnClickListener(clickListener);
        findViewById(R.id.ivAnimLeft).setOnClickListener(clickListener);
        findViewById(R.id.ivAnimRight).setOnClickListener(clickListener);

        // The handler is given the pager and the listener below; the listener records the new
        // index and refreshes the side thumbnails, the label and the sound.
        mViewPager.addOnPageChangeListener(new CircularViewPagerHandler(mViewPager).setPageSelectedListener(new ChooseFrameActivity.PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {

                mPosition = position;
                // Neighbours are taken as on a ring of N entries: at 0 the left shows N-1 and the
                // right 1; at N-1 the left shows N-2 and the right 0; elsewhere they are
                // position-1 and position+1. With N = 5 and position 4, left is 3 and right is 0.
                if (mPosition == 0){
                    loadImage(ivAnimLeft,animals.get(animals.size()-1));
                    loadImage(ivAnimRight,animals.get(mPosition+1));
                }else if (mPosition == animals.size() - 1){
                    loadImage(ivAnimLeft,animals.get(mPosition-1));
                    loadImage(ivAnimRight,animals.get(0));
                } else{
                    loadImage(ivAnimLeft,animals.get(mPosition -1));
                    loadImage(ivAnimRight,animals.get(mPosition+1));
                }
                setText(animals.get(mPosition).getName());
                // Restarts the sound for the new page; playAssetSound releases any sound still
                // playing first.
                playAssetSound();
            }
        }));

        // onPageSelected does not run for the first page, so the neighbour thumbnails, label and
        // sound for page 0 are set here by hand.
        loadImage(ivAnimLeft,animals.get(animals.size()-1));
        // mPosition is still 0 here, so this loads entry 1; it needs at least two entries, which
        // initAnimals provides.
        loadImage(ivAnimRight,animals.get(mPosition+1));
        setText(animals.get(mPosition).getName());
        playAssetSound();
        // Replays the current entry's sound from the start, since a new player is created on every
        // call.
        findViewById(R.id.ivPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAssetSound();
            }
        });
        // Banner loading is inherited from InterstitialAdActivity.
        loadBannerAd();
    }

    /**
     * Only changes the pager's current item; the thumbnails, label and sound are then updated by
     * the page-selected callback.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ivRightArrow:
                case R.id.ivMediaNext:
                case R.id.ivAnimRight:
                    // Forward wraps from the last entry to 0 without animation, so the pager does
                    // not scroll back across every page; otherwise it animates one step. With N =
                    // 5, position 4 goes to 0 and position 2 goes to 3.
                    if (mPosition == animals.size() - 1){
                        mViewPager.setCurrentItem(0,false);
                    }else {
                        mViewPager.setCurrentItem(mPosition + 1,true);
                    }
                    break;
                case R.id.ivLeftArrow :
                case R.id.ivMediaPrev:
                case R.id.ivAnimLeft:

                    // Backward mirrors forward: from 0 it jumps straight to N-1, otherwise it
                    // animates to the previous page.
                    if (mPosition == 0){
                        mViewPager.setCurrentItem(animals.size()-1,false);
                    }else {
                        mViewPager.setCurrentItem(mPosition - 1,true);
                    }

                    break;

            }
        }
    };

    /**
     * Returns four drawable resource ids in a fixed order.
     */
    private List<Integer> createFrameList(){

           List <Integer> frameList = new ArrayList<>();
           frameList.add(R.drawable.wild001);
           frameList.add(R.drawable.wild002);
           frameList.add(R.drawable.wild004);
           frameList.add(R.drawable.wild006);
           return frameList;
    }

    /**
     * Callback that receives the index of a newly selected page.
     */
    public interface PageSelectedListener {
        void onPageSelected(int position);
    }


    public void loadImage(ImageView imageView, Animal animal){
        String imageUrl = "file:///android_asset/"+animal.getImage()+".jpg";
        Picasso.get().load(imageUrl).fit().into(imageView);
    }

    /**
     * Appends every entry in display order: animals first, then dinosaurs, then birds. Each entry
     * holds a display name, an image path relative to the assets without extension, and a sound
     * path relative to the assets with its extension; the image and sound names need not match, as
     * with Zebra, whose image is zebras. The list is never cleared, so a second call would append
     * a second copy.
     */
    public void initAnimals(){

        //animals
        animals.add(createAnimal("Cow", ANI+"/cow", "sounds/cow.mp3"));
        animals.add(createAnimal("Horse", ANI+"/horse", "sounds/horse.mp3"));
        animals.add(createAnimal("Hen", ANI+"/hen", "sounds/hen.mp3"));
        animals.add(createAnimal("Pig",ANI+"/pig", "sounds/pig.mp3"));
        animals.add(createAnimal("Geese",ANI+"/geese", "sounds/geese.mp3"));
        animals.add(createAnimal("Emu",ANI+"/emu", "sounds/emu.mp3"));
        animals.add(createAnimal("Sheep",ANI+"/sheep", "sounds/sheep.mp3"));
        animals.add(createAnimal("Bee",ANI+"/bee", "sounds/bee.mp3"));
        animals.add(createAnimal("Quail",ANI+"/quail", "sounds/quail.mp3"));
        animals.add(createAnimal("Yak",ANI+"/yak", "sounds/yak.mp3"));
        animals.add(createAnimal("Zebra",ANI+"/zebras", "sounds/zebra.mp3"));
        animals.add(createAnimal("Camel",ANI+"/camel", "sounds/camel.mp3"));
        animals.add(createAnimal("Tiger",ANI+"/tigers", "sounds/tiger.mp3"));
        animals.add(createAnimal("Fox",ANI+"/fox", "sounds/fox.mp3"));
        animals.add(createAnimal("Dog",ANI+"/dog", "sounds/dog.mp3"));
        animals.add(createAnimal("Cat",ANI+"/cat", "sounds/cat.mp3"));
        animals.add(createAnimal("Lemur",ANI+"/lemur", "sounds/lemur.mp3"));
        animals.add(createAnimal("Snake",ANI+"/snake", "sounds/snake.mp3"));
        animals.add(createAnimal("Hyena",ANI+"/hyena", "sounds/hyena.mp3"));
        animals.add(createAnimal("Otter",ANI+"/otter", "sounds/otter.mp3"));
        animals.add(createAnimal("Moose",ANI+"/moose", "sounds/moose.mp3"));
        animals.add(createAnimal("Koala",ANI+"/koala", "sounds/koala.mp3"));
        animals.add(createAnimal("Coypu",ANI+"/coypu", "sounds/coypu.mp3"));
        animals.add(createAnimal("Bison",ANI+"/bison", "sounds/bison.mp3"));
        animals.add(createAnimal("Roe",ANI+"/roe", "sounds/roe.mp3"));
        animals.add(createAnimal("Sloth",ANI+"/sloth", "sounds/sloth.mp3"));
        animals.add(createAnimal("Mouse",ANI+"/mouse", "sounds/mouse.mp3"));
        animals.add(createAnimal("Fly",ANI+"/fly", "sounds/fly.mp3"));
        animals.add(createAnimal("Eagle",BIRD+"/eagle", "sounds/eagle.mp3"));
        animals.add(createAnimal("Goat",ANI+"/goat", "sounds/goat.mp3"));
        animals.add(createAnimal("Duck",ANI+"/duck", "sounds/duck.mp3"));
        animals.add(createAnimal("Bull",ANI+"/bull", "sounds/bull.mp3"));
        animals.add(createAnimal("Lama",ANI+"/lama", "sounds/lama.mp3"));
        animals.add(createAnimal("Swan",ANI+"/swan", "sounds/swan.mp3"));
        animals.add(createAnimal("Rhea",ANI+"/rhea", "sounds/rhea.mp3"));
        animals.add(createAnimal("Zebu",ANI+"/zebu", "sounds/zebu.mp3"));
        animals.add(createAnimal("bear",ANI+"/bear", "sounds/bear.mp3"));
        animals.add(createAnimal("Wolf",ANI+"/wolf", "sounds/wolf.mp3"));
        animals.add(createAnimal("Lion",ANI+"/lion", "sounds/lion.mp3"));
        animals.add(createAnimal("Lynx",ANI+"/lynx", "sounds/lynx.mp3"));
        animals.add(createAnimal("Puma",ANI+"/puma", "sounds/puma.mp3"));
        animals.add(createAnimal("Deer",ANI+"/deer", "sounds/deer.mp3"));
        animals.add(createAnimal("Orca",ANI+"/orca", "sounds/orca.mp3"));
        animals.add(createAnimal("Frog",ANI+"/frog", "sounds/frog.mp3"));
        animals.add(createAnimal("Wasp",ANI+"/wasp", "sounds/wasp.mp3"));
        animals.add(createAnimal("Loon",BIRD+"/loon", "sounds/loon.mp3"));
        animals.add(createAnimal("Dove",BIRD+"/dove", "sounds/dove.mp3"));
        animals.add(createAnimal("Hawk",BIRD+"/hawk", "sounds/hawk.mp3"));
        animals.add(createAnimal("Rabbit",ANI+"/rabbit", "sounds/rabbit.mp3"));
        animals.add(createAnimal("Donkey",ANI+"/donkey", "sounds/donkey.mp3"));
        animals.add(createAnimal("Guineapig",ANI+"/guineapig", "sounds/guineapig.mp3"));
        animals.add(createAnimal("Rooster",ANI+"/rooster", "sounds/rooster.mp3"));
        animals.add(createAnimal("Turkey",ANI+"/turkey", "sounds/turkey.mp3"));
        animals.add(createAnimal("Buffalo",ANI+"/buffalo", "sounds/buffalo.mp3"));
        animals.add(createAnimal("Hamster",ANI+"/hamsters", "sounds/hamster.mp3"));
        animals.add(createAnimal("Quail",ANI+"/quail", "sounds/quail.mp3"));
        animals.add(createAnimal("Monkey",ANI+"/monkey", "sounds/monkey.mp3"));
        animals.add(createAnimal("Rhinoceros",ANI+"/rhino", "sounds/rhinoceros.mp3"));
        animals.add(createAnimal("Kangaroo",ANI+"/kangaroo", "sounds/kangaroo.mp3"));
        animals.add(createAnimal("Dolphin",ANI+"/dolphin", "sounds/dolphin.mp3"));
        animals.add(createAnimal("Cheetah",ANI+"/cheetah", "sounds/cheetah.mp3"));
        animals.add(createAnimal("Gorilla",ANI+"/gorilla", "sounds/gorilla.mp3"));
        animals.add(createAnimal("Sealion",ANI+"/sealion", "sounds/sealion.mp3"));
        animals.add(createAnimal("Elephant",ANI+"/elephant", "sounds/elephant.mp3"));
        animals.add(createAnimal("Giraffe",ANI+"/giraffe", "sounds/giraffe.mp3"));
        animals.add(createAnimal("Polarbear",ANI+"/polarbear", "sounds/polarbear.mp3"));
        animals.add(createAnimal("Blackjaguar",ANI+"/blackjaguar", "sounds/blackjaguar.mp3"));
        animals.add(createAnimal("Ferret",ANI+"/ferret", "sounds/ferret.mp3"));
        animals.add(createAnimal("Leopard",ANI+"/leopard", "sounds/leopard.mp3"));
        animals.add(createAnimal("Crocodile",ANI+"/crocodile", "sounds/crocodile.mp3"));
        animals.add(createAnimal("Jackal",ANI+"/jackal", "sounds/jackal.mp3"));
        animals.add(createAnimal("Redpanda",ANI+"/redpanda", "sounds/redpanda.mp3"));
        animals.add(createAnimal("Turtle",ANI+"/turtle", "sounds/turtle.mp3"));
        animals.add(createAnimal("Mongoose",ANI+"/mongoose", "sounds/mongoose.mp3"));
        animals.add(createAnimal("Gibbon",ANI+"/gibbon", "sounds/gibbon.mp3"));
        animals.add(createAnimal("Meerkat",ANI+"/meerkat", "sounds/meerkat.mp3"));
        animals.add(createAnimal("Armadillo",ANI+"/armadillo", "sounds/armadillo.mp3"));
        animals.add(createAnimal("Baboon",ANI+"/baboon", "sounds/baboon.mp3"));
        animals.add(createAnimal("Raccoon",ANI+"/raccoon", "sounds/raccoon.mp3"));
        animals.add(createAnimal("Anteater",ANI+"/anteater", "sounds/anteater.mp3"));
        animals.add(createAnimal("Orangutan",ANI+"/orangutan", "sounds/orangutan.mp3"));
        animals.add(createAnimal("Ostrich",ANI+"/ostrich", "sounds/ostrich.mp3"));
        animals.add(createAnimal("Marmot",ANI+"/marmot", "sounds/marmot.mp3"));
        animals.add(createAnimal("Coyote",ANI+"/coyote", "sounds/coyote.mp3"));
        animals.add(createAnimal("Chimpanzee",ANI+"/chimpanzee", "sounds/chimpanzee.mp3"));
        animals.add(createAnimal("Hippopotamus",ANI+"/hippo", "sounds/hippopotamus.mp3"));
        animals.add(createAnimal("Giantpanda",ANI+"/giantpanda", "sounds/giantpanda.mp3"));
        animals.add(createAnimal("Reindeer",ANI+"/reindeer", "sounds/reindeer.mp3"));
        animals.add(createAnimal("Antelope",ANI+"/antelope", "sounds/antelope.mp3"));
        animals.add(createAnimal("Capybara",ANI+"/capybara", "sounds/capy.mp3"));
        animals.add(createAnimal("Koala",ANI+"/koala", "sounds/koala.mp3"));
        animals.add(createAnimal("Coypu",ANI+"/coypu", "sounds/coypu.mp3"));
        animals.add(createAnimal("Porcupine",ANI+"/porcupine", "sounds/porcupine.mp3"));
        animals.add(createAnimal("Beaver",ANI+"/beaver", "sounds/beaver.mp3"));
        animals.add(createAnimal("Squirrel",ANI+"/squirrel", "sounds/squirrel.mp3"));
        animals.add(createAnimal("Hedgehog",ANI+"/hedgehog", "sounds/hedgehog.mp3"));
        animals.add(createAnimal("Parrot",ANI+"/parrot", "sounds/parrot.mp3"));
        animals.add(createAnimal("Chameleon",ANI+"/chameleon", "sounds/chameleon.mp3"));
        animals.add(createAnimal("Penguin",ANI+"/penguin", "sounds/penguin.mp3"));
        animals.add(createAnimal("Walrus",ANI+"/walrus", "sounds/walrus.mp3"));
        animals.add(createAnimal("Mosquito",ANI+"/mosquito", "sounds/mosquito.mp3"));
        animals.add(createAnimal("Grasshopper",ANI+"/grasshopper", "sounds/grasshopper.mp3"));

        //dinosaurs
        animals.add(createAnimal("Ankylosaurus",DIANO+"/ankylosaurus", "dinosaursounds/ankylosaurus.ogg"));
        animals.add(createAnimal("Spinosaurus",DIANO+"/spinosaurus", "dinosaursounds/spinosaurus.ogg"));
        animals.add(createAnimal("Irritator",DIANO+"/irritator", "dinosaursounds/irritator.ogg"));
        animals.add(createAnimal("Brachiosaurus",DIANO+"/brachiosaurus", "dinosaursounds/brachiosaurus.ogg"));
        animals.add(createAnimal("Albertosaurus",DIANO+"/albertosaurus", "dinosaursounds/albertosaurus.ogg"));
        animals.add(createAnimal("Achelousaurus",DIANO+"/achelousaurus", "dinosaursounds/achelousaurus.ogg"));
        animals.add(createAnimal("Abelisaurus",DIANO+"/abelisaurus", "dinosaursounds/abelisaurus.ogg"));
        animals.add(createAnimal("Tyrannosaurus",DIANO+"/tyrannosaurus", "dinosaursounds/tyrannosaurus.ogg"));
        animals.add(createAnimal("Pterodactyl",DIANO+"/pterodactyl", "dinosaursounds/pterodactyl.ogg"));
        animals.add(createAnimal("Compsognathus",DIANO+"/compsognathus", "dinosaursounds/compsognathus.ogg"));

        //birds
        animals.add(createAnimal("Hoopoe",BIRD+"/hoopoe", "sounds/hoopoe.mp3"));
        animals.add(createAnimal("Kingfisher",BIRD+"/kingfisher", "sounds/kingfisher.mp3"));
        animals.add(createAnimal("Nightingale",BIRD+"/nightingale", "sounds/nightingale.mp3"));
        animals.add(createAnimal("Parrot",BIRD+"/parrot", "sounds/parrot.mp3"));
        animals.add(createAnimal("Peacock",BIRD+"/peacock", "sounds/peacock.mp3"));
        animals.add(createAnimal("Rooster",BIRD+"/rooster", "sounds/rooster.mp3"));
        animals.add(createAnimal("Seagull",BIRD+"/seagull", "sounds/seagull.mp3"));
        animals.add(createAnimal("Sparrow",BIRD+"/sparrow", "sounds/sparrow.mp3"));
        animals.add(createAnimal("Turkey",BIRD+"/turkey", "sounds/turkey.mp3"));
        animals.add(createAnimal("Blackbird",BIRD+"/blackbird", "sounds/blackbird.mp3"));
        animals.add(createAnimal("Bluejay",BIRD+"/bluejay", "sounds/bluejay.mp3"));
        animals.add(createAnimal("Canary",BIRD+"/canary", "sounds/canary.mp3"));
        animals.add(createAnimal("Chaffinch",BIRD+"/chaffinch", "sounds/chaffinch.mp3"));
        animals.add(createAnimal("Ostrich",BIRD+"/ostrich", "sounds/ostrich.mp3"));
        animals.add(createAnimal("Flamingo",BIRD+"/flamingo", "sounds/flamingo.mp3"));
        animals.add(createAnimal("greywagtail",BIRD+"/greywagtail", "sounds/greywagtail.mp3"));


    }



    /**
     * Thin factory around the Animal constructor, with arguments in the order name, image, sound.
     */
    private Animal createAnimal(String name, String image, String sound) {
        return new Animal(name, image, sound);
    }


    private void setText(String name) {
        tvAnimalName.setText(name);
    }

    /**
     * Plays the sound of the entry at mPosition from the assets. The old player is released before
     * the new one is built, so at most one sound plays at a time. The asset is opened as a
     * descriptor with an offset and length because it is stored inside the packaged app rather
     * than as a separate file.
     */
    public void playAssetSound() {
        try {
          String sound = animals.get(mPosition).getSound();
          stopSound();
          mediaPlayer = new MediaPlayer();
          AssetFileDescriptor afd = getAssets().openFd(sound);
          mediaPlayer.setDataSource(
                 afd.getFileDescriptor(),
                   afd.getStartOffset(),
                   afd.getLength());
          // MediaPlayer keeps its own reference to the data, so the descriptor can be closed once
          // setDataSource returns.
          afd.close();

          // prepare runs synchronously, so start can follow at once without waiting for a
          // callback.
          mediaPlayer.prepare();
          mediaPlayer.setVolume(1f, 1f);
          mediaPlayer.setLooping(false);
          mediaPlayer.start();

        } catch (Exception e) {
         e.printStackTrace();
     Log.e("error", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Releasing frees the player's resources, and setting the field to null lets later calls skip
     * it.
     */
    private void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so that no sound keeps playing after the screen is destroyed.
        stopSound();
    }

    @Override
    public void onBackPressed() {
        // If showInterstitialAd returns true, the back action waits until the ad is closed; if it
        // returns false, back is handled at once.
        if (!showInterstitialAd(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The qualified super is needed because a plain super inside the anonymous
                // AdListener refers to AdListener, not to the activity.
                ChooseFramePortraitActivity.super.onBackPressed();
            }
        })){
            super.onBackPressed();
        }
    }
}
