/*
 * Shows a swipeable, wrap-around carousel of animal, bird and dinosaur pictures from bundled
 * assets, with the previous and next pictures as side thumbnails, the current name as text and the
 * current sound played on each change. onCreate fills the animals list, hands it to
 * PuzzlePagerAdapter, and registers a page callback that stores the selected index in mPosition
 * and refreshes the thumbnails, name and sound from it. Six buttons read mPosition to step one
 * page either way, wrapping between the ends. At most one MediaPlayer is held at a time, and back
 * may first show an interstitial ad.
 */
package com.obbetix.animal.sounds.free.babies.puzzle.choose;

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
import com.obbetix.animal.sounds.free.babies.frames.ChooseFrameActivity;
import com.obbetix.animal.sounds.free.babies.frames.custom.CircularViewPagerHandler;

import java.util.ArrayList;
import java.util.List;

public class ChoosePuzzleActivity extends InterstitialAdActivity {

    /**
     * Folder prefixes for image assets; the same strings begin the image paths passed in
     * initAnimals, for example "dianosaurs/tyrannosaurus" and "birds/eagle".
     */
    public static final String DIANO = "dianosaurs";
    public static final String ANI = "animals";
    public static final String BIRD = "birds";
    ViewPager mViewPager;
    TextView tvAnimalName;

    /**
     * Index of the page on screen. It starts at 0 and is changed only by the page-selected
     * callback; the click handlers and playAssetSound read it.
     */
    private int mPosition;

    /**
     * Player for the sound now playing, or null when none. playAssetSound replaces it and
     * stopSound releases it.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_choose_puzzle);

        tvAnimalName = findViewById(R.id.tvAnimalName);
        final ImageView ivAnimLeft = findViewById(R.id.ivAnimLeft);
        final ImageView ivAnimRight = findViewById(R.id.ivAnimRight);
        mViewPager = findViewById(R.id.viewPager);

        // The list must be filled before the adapter is built, because the adapter keeps this same
        // list and reports its size as the page count.
        initAnimals();
        mViewPager.setAdapter(new PuzzlePagerAdapter(this, animals));

        // All six buttons share one listener that branches on the clicked view's id.
        findViewById(R.id.ivRightArrow).setOnClickListener(clickListener);
        findViewById(R.id.ivLeftArrow).setOnClickListener(clickListener);
        findViewById(R.id.ivMediaNext).setOnClickListener(clickListener);
        findViewById(R.id.ivMediaPrev).setOnClickListener(clickListener);
        findViewById(R.id.ivAnimLeft).setOnClickListener(clickListener);
        findViewById(R.id.ivAnimRight).setOnClickListener(clickListener);

        // The callback given to the handler receives the index of each newly selected page and
        // drives every screen update below.
        mViewPager.addOnPageChangeListener(new CircularViewPagerHandler(mViewPager)
                .setPageSelectedListener(new ChooseFrameActivity.PageSelectedListener() {
                    @Override
                    public void onPageSelected(int position) {
                        mPosition = position;
                        // Neighbours wrap around the ends. With N entries, page 0 shows N-1 on the
                        // left and 1 on the right, page N-1 shows N-2 and 0, and any other page p
                        // shows p-1 and p+1. For example, with 5 entries page 4 shows 3 and 0. At
                        // least two entries are needed, or index 1 at page 0 is out of range.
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
                        // Name and sound are read after mPosition is updated, so they match the
                        // new page.
                        setText(animals.get(mPosition).getName());
                        playAssetSound();
                    }
                }));
        // onPageSelected is not fired for the initial page, so the neighbour thumbnails, name and
        // sound for position 0 are set here by hand.
        loadImage(ivAnimLeft, animals.get(animals.size() - 1));
        // mPosition still holds its default 0 here, so the right thumbnail is entry 1 and the left
        // one is the last entry.
        loadImage(ivAnimRight, animals.get(mPosition + 1));
        setText(animals.get(mPosition).getName());
        // Plays the first entry's sound as soon as the screen opens, before any swipe.
        playAssetSound();
        // The play button replays the current entry's sound from the start, since playAssetSound
        // builds a fresh player on each call.
        findViewById(R.id.ivPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAssetSound();
            }
        });
        loadBannerAd();
    }

    public void loadImage(ImageView view, Animal animal) {
        String url = "file:///android_asset/" + animal.getImage() + ".jpg";
        Picasso.get().load(url).fit().into(view);
    }

    /**
     * Appends one entry per page in display order. Each image is an asset path without extension,
     * and each sound is a full asset path with extension. It adds rather than replaces, so a
     * second call would double the pages. Some names appear more than once, for example Quail,
     * Koala and Coypu, and each copy is its own page.
     */
    public void initAnimals() {
        animals.add(createAnimal("Cow", "animals/cow", "sounds/cow.mp3"));
        animals.add(createAnimal("Horse", "animals/horse", "sounds/horse.mp3"));
        animals.add(createAnimal("Hen", "animals/hen", "sounds/hen.mp3"));
        animals.add(createAnimal("Pig", "animals/pig", "sounds/pig.mp3"));
        animals.add(createAnimal("Geese", "animals/geese", "sounds/geese.mp3"));
        animals.add(createAnimal("Emu", "animals/emu", "sounds/emu.mp3"));
        animals.add(createAnimal("Sheep", "animals/sheep", "sounds/sheep.mp3"));
        animals.add(createAnimal("Bee", "animals/bee", "sounds/bee.mp3"));
        animals.add(createAnimal("Quail", "animals/quail", "sounds/quail.mp3"));
        animals.add(createAnimal("Yak", "animals/yak", "sounds/yak.mp3"));
        animals.add(createAnimal("Zebra", "animals/zebras", "sounds/zebra.mp3"));
        animals.add(createAnimal("Camel", "animals/camel", "sounds/camel.mp3"));
        animals.add(createAnimal("Tiger", "animals/tigers", "sounds/tiger.mp3"));
        animals.add(createAnimal("Fox", "animals/fox", "sounds/fox.mp3"));
        animals.add(createAnimal("Dog", "animals/dog", "sounds/dog.mp3"));
        animals.add(createAnimal("Cat", "animals/cat", "sounds/cat.mp3"));
        animals.add(createAnimal("Lemur", "animals/lemur", "sounds/lemur.mp3"));
        animals.add(createAnimal("Snake", "animals/snake", "sounds/snake.mp3"));
        animals.add(createAnimal("Hyena", "animals/hyena", "sounds/hyena.mp3"));
        animals.add(createAnimal("Otter", "animals/otter", "sounds/otter.mp3"));
        animals.add(createAnimal("Moose", "animals/moose", "sounds/moose.mp3"));
        animals.add(createAnimal("Koala", "animals/koala", "sounds/koala.mp3"));
        animals.add(createAnimal("Coypu", "animals/coypu", "sounds/coypu.mp3"));
        animals.add(createAnimal("Bison", "animals/bison", "sounds/bison.mp3"));
        animals.add(createAnimal("Roe", "animals/roe", "sounds/roe.mp3"));
        animals.add(createAnimal("Sloth", "animals/sloth", "sounds/sloth.mp3"));
        animals.add(createAnimal("Mouse", "animals/mouse", "sounds/mouse.mp3"));
        animals.add(createAnimal("Fly", "animals/fly", "sounds/fly.mp3"));
        animals.add(createAnimal("Eagle", "birds/eagle", "sounds/eagle.mp3"));
        animals.add(createAnimal("Goat", "animals/goat", "sounds/goat.mp3"));
        animals.add(createAnimal("Duck", "animals/duck", "sounds/duck.mp3"));
        animals.add(createAnimal("Bull", "animals/bull", "sounds/bull.mp3"));
        animals.add(createAnimal("Lama", "animals/lama", "sounds/lama.mp3"));
        animals.add(createAnimal("Swan", "animals/swan", "sounds/swan.mp3"));
        animals.add(createAnimal("Rhea", "animals/rhea", "sounds/rhea.mp3"));
        animals.add(createAnimal("Zebu", "animals/zebu", "sounds/zebu.mp3"));
        animals.add(createAnimal("bear", "animals/bear", "sounds/bear.mp3"));
        animals.add(createAnimal("Wolf", "animals/wolf", "sounds/wolf.mp3"));
        animals.add(createAnimal("Lion", "animals/lion", "sounds/lion.mp3"));
        animals.add(createAnimal("Lynx", "animals/lynx", "sounds/lynx.mp3"));
        animals.add(createAnimal("Puma", "animals/puma", "sounds/puma.mp3"));
        animals.add(createAnimal("Deer", "animals/deer", "sounds/deer.mp3"));
        animals.add(createAnimal("Orca", "animals/orca", "sounds/orca.mp3"));
        animals.add(createAnimal("Frog", "animals/frog", "sounds/frog.mp3"));
        animals.add(createAnimal("Wasp", "animals/wasp", "sounds/wasp.mp3"));
        animals.add(createAnimal("Loon", "birds/loon", "sounds/loon.mp3"));
        animals.add(createAnimal("Dove", "birds/dove", "sounds/dove.mp3"));
        animals.add(createAnimal("Hawk", "birds/hawk", "sounds/hawk.mp3"));
        animals.add(createAnimal("Rabbit", "animals/rabbit", "sounds/rabbit.mp3"));
        animals.add(createAnimal("Donkey", "animals/donkey", "sounds/donkey.mp3"));
        animals.add(createAnimal("Guineapig", "animals/guineapig", "sounds/guineapig.mp3"));
        animals.add(createAnimal("Rooster", "animals/rooster", "sounds/rooster.mp3"));
        animals.add(createAnimal("Turkey", "animals/turkey", "sounds/turkey.mp3"));
        animals.add(createAnimal("Buffalo", "animals/buffalo", "sounds/buffalo.mp3"));
        animals.add(createAnimal("Hamster", "animals/hamsters", "sounds/hamster.mp3"));
        animals.add(createAnimal("Quail", "animals/quail", "sounds/quail.mp3"));
        animals.add(createAnimal("Monkey", "animals/monkey", "sounds/monkey.mp3"));
        animals.add(createAnimal("Rhinoceros", "animals/rhino", "sounds/rhinoceros.mp3"));
        animals.add(createAnimal("Kangaroo", "animals/kangaroo", "sounds/kangaroo.mp3"));
        animals.add(createAnimal("Dolphin", "animals/dolphin", "sounds/dolphin.mp3"));
        animals.add(createAnimal("Cheetah", "animals/cheetah", "sounds/cheetah.mp3"));
        animals.add(createAnimal("Gorilla", "animals/gorilla", "sounds/gorilla.mp3"));
        animals.add(createAnimal("Sealion", "animals/sealion", "sounds/sealion.mp3"));
        animals.add(createAnimal("Elephant", "animals/elephant", "sounds/elephant.mp3"));
        animals.add(createAnimal("Giraffe", "animals/giraffe", "sounds/giraffe.mp3"));
        animals.add(createAnimal("Polarbear", "animals/polarbear", "sounds/polarbear.mp3"));
        animals.add(createAnimal("Blackjaguar", "animals/blackjaguar", "sounds/blackjaguar.mp3"));
        animals.add(createAnimal("Ferret", "animals/ferret", "sounds/ferret.mp3"));
        animals.add(createAnimal("Leopard", "animals/leopard", "sounds/leopard.mp3"));
        animals.add(createAnimal("Crocodile", "animals/crocodile", "sounds/crocodile.mp3"));
        animals.add(createAnimal("Jackal", "animals/jackal", "sounds/jackal.mp3"));
        animals.add(createAnimal("Redpanda", "animals/redpanda", "sounds/redpanda.mp3"));
        animals.add(createAnimal("Turtle", "animals/turtle", "sounds/turtle.mp3"));
        animals.add(createAnimal("Mongoose", "animals/mongoose", "sounds/mongoose.mp3"));
        animals.add(createAnimal("Gibbon", "animals/gibbon", "sounds/gibbon.mp3"));
        animals.add(createAnimal("Meerkat", "animals/meerkat", "sounds/meerkat.mp3"));
        animals.add(createAnimal("Armadillo", "animals/armadillo", "sounds/armadillo.mp3"));
        animals.add(createAnimal("Baboon", "animals/baboon", "sounds/baboon.mp3"));
        animals.add(createAnimal("Raccoon", "animals/raccoon", "sounds/raccoon.mp3"));
        animals.add(createAnimal("Anteater", "animals/anteater", "sounds/anteater.mp3"));
        animals.add(createAnimal("Orangutan", "animals/orangutan", "sounds/orangutan.mp3"));
        animals.add(createAnimal("Ostrich", "animals/ostrich", "sounds/ostrich.mp3"));
        animals.add(createAnimal("Marmot", "animals/marmot", "sounds/marmot.mp3"));
        animals.add(createAnimal("Coyote", "animals/coyote", "sounds/coyote.mp3"));
        animals.add(createAnimal("Chimpanzee", "animals/chimpanzee", "sounds/chimpanzee.mp3"));
        animals.add(createAnimal("Hippopotamus", "animals/hippo", "sounds/hippopotamus.mp3"));
        animals.add(createAnimal("Giantpanda", "animals/giantpanda", "sounds/giantpanda.mp3"));
        animals.add(createAnimal("Reindeer", "animals/reindeer", "sounds/reindeer.mp3"));
        animals.add(createAnimal("Antelope", "animals/antelope", "sounds/antelope.mp3"));
        animals.add(createAnimal("Capybara", "animals/capybara", "sounds/capy.mp3"));
        animals.add(createAnimal("Koala", "animals/koala", "sounds/koala.mp3"));
        animals.add(createAnimal("Coypu", "animals/coypu", "sounds/coypu.mp3"));
        animals.add(createAnimal("Porcupine", "animals/porcupine", "sounds/porcupine.mp3"));
        animals.add(createAnimal("Beaver", "animals/beaver", "sounds/beaver.mp3"));
        animals.add(createAnimal("Squirrel", "animals/squirrel", "sounds/squirrel.mp3"));
        animals.add(createAnimal("Hedgehog", "animals/hedgehog", "sounds/hedgehog.mp3"));
        animals.add(createAnimal("Parrot", "animals/parrot", "sounds/parrot.mp3"));
        animals.add(createAnimal("Chameleon", "animals/chameleon", "sounds/chameleon.mp3"));
        animals.add(createAnimal("Penguin", "animals/penguin", "sounds/penguin.mp3"));
        animals.add(createAnimal("Walrus", "animals/walrus", "sounds/walrus.mp3"));
        animals.add(createAnimal("Mosquito", "animals/mosquito", "sounds/mosquito.mp3"));
        animals.add(createAnimal("Grasshopper", "animals/grasshopper", "sounds/grasshopper.mp3"));
        // Dinosaur entries take .ogg sounds from their own folder. playAssetSound opens them the
        // same way as the .mp3 files.
        animals.add(createAnimal("Ankylosaurus", "dianosaurs/ankylosaurus", "dinosaursounds/ankylosaurus.ogg"));
        animals.add(createAnimal("Spinosaurus", "dianosaurs/spinosaurus", "dinosaursounds/spinosaurus.ogg"));
        animals.add(createAnimal("Irritator", "dianosaurs/irritator", "dinosaursounds/irritator.ogg"));
        animals.add(createAnimal("Brachiosaurus", "dianosaurs/brachiosaurus", "dinosaursounds/brachiosaurus.ogg"));
        animals.add(createAnimal("Albertosaurus", "dianosaurs/albertosaurus", "dinosaursounds/albertosaurus.ogg"));
        animals.add(createAnimal("Achelousaurus", "dianosaurs/achelousaurus", "dinosaursounds/achelousaurus.ogg"));
        animals.add(createAnimal("Abelisaurus", "dianosaurs/abelisaurus", "dinosaursounds/abelisaurus.ogg"));
        animals.add(createAnimal("Tyrannosaurus", "dianosaurs/tyrannosaurus", "dinosaursounds/tyrannosaurus.ogg"));
        animals.add(createAnimal("Pterodactyl", "dianosaurs/pterodactyl", "dinosaursounds/pterodactyl.ogg"));
        animals.add(createAnimal("Compsognathus", "dianosaurs/compsognathus", "dinosaursounds/compsognathus.ogg"));
        // Bird entries take images from the birds folder. Several names, such as Parrot, Rooster,
        // Turkey and Ostrich, also appear earlier with images from the animals folder.
        animals.add(createAnimal("Hoopoe", "birds/hoopoe", "sounds/hoopoe.mp3"));
        animals.add(createAnimal("Kingfisher", "birds/kingfisher", "sounds/kingfisher.mp3"));
        animals.add(createAnimal("Nightingale", "birds/nightingale", "sounds/nightingale.mp3"));
        animals.add(createAnimal("Parrot", "birds/parrot", "sounds/parrot.mp3"));
        animals.add(createAnimal("Peacock", "birds/peacock", "sounds/peacock.mp3"));
        animals.add(createAnimal("Rooster", "birds/rooster", "sounds/rooster.mp3"));
        animals.add(createAnimal("Seagull", "birds/seagull", "sounds/seagull.mp3"));
        animals.add(createAnimal("Sparrow", "birds/sparrow", "sounds/sparrow.mp3"));
        animals.add(createAnimal("Turkey", "birds/turkey", "sounds/turkey.mp3"));
        animals.add(createAnimal("Blackbird", "birds/blackbird", "sounds/blackbird.mp3"));
        animals.add(createAnimal("Bluejay", "birds/bluejay", "sounds/bluejay.mp3"));
        animals.add(createAnimal("Canary", "birds/canary", "sounds/canary.mp3"));
        animals.add(createAnimal("Chaffinch", "birds/chaffinch", "sounds/chaffinch.mp3"));
        animals.add(createAnimal("Ostrich", "birds/ostrich", "sounds/ostrich.mp3"));
        animals.add(createAnimal("Flamingo", "birds/flamingo", "sounds/flamingo.mp3"));
        animals.add(createAnimal("greywagtail", "birds/greywagtail", "sounds/greywagtail.mp3"));
    }
    /**
     * Declared below initAnimals, but as an instance field initializer it is created when the
     * activity object is constructed, so it exists before onCreate calls initAnimals.
     */
    List<Animal> animals = new ArrayList<>();

    private Animal createAnimal(String name, String image, String sound) {
        return new Animal(name, image, sound);
    }

    /**
     * Listener on pages
     */
    public interface PageSelectedListener {
        void onPageSelected(int position);
    }

    private void setText(String text) {
        tvAnimalName.setText(text);
    }

    /**
     * Each direction moves one page. At the first or last page, the jump to the other end is made
     * without smooth scrolling (false), while ordinary steps animate (true). For N entries,
     * stepping back on page 0 goes to N-1, and stepping forward on page N-1 goes to 0.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ivLeftArrow, ivMediaPrev and ivAnimLeft all step back, and ivRightArrow, ivMediaNext
            // and ivAnimRight all step forward, each with identical logic. A change to one
            // direction must be copied to all three of its cases.
            switch (v.getId()) {
                case R.id.ivLeftArrow:
                    if (mPosition == 0)
                        mViewPager.setCurrentItem(animals.size() - 1, false);
                    else
                        mViewPager.setCurrentItem(mPosition - 1, true);
                    break;
                case R.id.ivMediaNext:
                    if (mPosition == animals.size() - 1) {
                        mViewPager.setCurrentItem(0, false);
                    } else
                        mViewPager.setCurrentItem(mPosition + 1, true);

                    break;
                case R.id.ivMediaPrev:
                    if (mPosition == 0)
                        mViewPager.setCurrentItem(animals.size() - 1, false);
                    else
                        mViewPager.setCurrentItem(mPosition - 1, true);

                    break;
                case R.id.ivRightArrow:
                    if (mPosition == animals.size() - 1) {
                        mViewPager.setCurrentItem(0, false);
                    } else
                        mViewPager.setCurrentItem(mPosition + 1, true);
                    break;
                case R.id.ivAnimLeft:
                    if (mPosition == 0)
                        mViewPager.setCurrentItem(animals.size() - 1, false);
                    else
                        mViewPager.setCurrentItem(mPosition - 1, true);
                    break;
                case R.id.ivAnimRight:
                    if (mPosition == animals.size() - 1) {
                        mViewPager.setCurrentItem(0, false);
                    } else
                        mViewPager.setCurrentItem(mPosition + 1, true);
                    break;
            }
        }
    };

    /**
     * Looks up the current entry's sound, releases the old player, then plays the asset once at
     * full volume without looping. prepare() is synchronous, so loading finishes on the calling
     * thread before start().
     */
    public void playAssetSound() {
        try {
            String sound = animals.get(mPosition).getSound();
            // Releasing first keeps a single player alive, so quick page changes cut off the
            // previous sound instead of overlapping it.
            stopSound();

            mediaPlayer = new MediaPlayer();
            // openFd returns a descriptor into the packaged app with an offset and length, so the
            // three-argument setDataSource is needed to read only this asset's bytes.
            // AssetManager.openFd works only for assets stored uncompressed.
            AssetFileDescriptor descriptor = getAssets().openFd(sound);

            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // MediaPlayer lets the caller close the descriptor once setDataSource has returned.
            descriptor.close();

            mediaPlayer.prepare();
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text "null", so Log.e always
            // gets a string.
            Log.e("error", String.valueOf(e.getMessage()));
        }
    }


    /**
     * Nulling the field after release lets this be called repeatedly, from playAssetSound and
     * onDestroy, without releasing the same player twice.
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
        // Releases the player when the screen is destroyed, so the sound stops and its resources
        // are freed.
        stopSound();
    }

    @Override
    public void onBackPressed() {
        // The boolean from showInterstitialAd picks the path. When it is true, leaving waits for
        // onAdClosed; when it is false, back is handled at once below.
        if (!showInterstitialAd(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The qualified super is needed because, inside the anonymous AdListener, a plain
                // super would refer to AdListener rather than to the activity.
                ChoosePuzzleActivity.super.onBackPressed();
            }
        })) {
            super.onBackPressed();
        }
    }
}
