/*
 * Builds a drawer-based home screen. onCreate sets up the toolbar, the navigation drawer and
 * twelve category tiles, and all the tiles share one click listener. Eleven tiles open
 * DetailActivity with a category id built by getDetailIntent, and the piano tile opens
 * PianoActivity directly. Drawer items open the piano, frame chooser or word-search screens and
 * then close the drawer. The back key closes an open drawer before it leaves the screen.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.frames.ChooseFrameActivity;
import com.obbetix.animal.sounds.free.babies.piano.PianoActivity;
import com.obbetix.animal.sounds.free.babies.utils.CategoryIdUtils;
import com.obbetix.animal.sounds.free.babies.wordsearch.Letter5Activity;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dash_main);
        // Starts the Mobile Ads SDK with this app id when the screen is created.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer. Registering it as a drawer
        // listener lets the icon follow the drawer as it opens and closes, and syncState sets the
        // icon to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer menu taps arrive in onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // clickListener is a field that is set when the activity object is constructed, so it
        // already holds its listener when onCreate attaches it here to each of the twelve tiles.
        findViewById(R.id.ivFarmAnimals).setOnClickListener(clickListener);
        findViewById(R.id.ivMammals).setOnClickListener(clickListener);
        findViewById(R.id.ivCarnivorous).setOnClickListener(clickListener);
        findViewById(R.id.ivOmnivorous).setOnClickListener(clickListener);
        findViewById(R.id.ivHerbivorous).setOnClickListener(clickListener);
        findViewById(R.id.ivPets).setOnClickListener(clickListener);
        findViewById(R.id.ivWateranimals).setOnClickListener(clickListener);
        findViewById(R.id.ivReptiles).setOnClickListener(clickListener);
        findViewById(R.id.ivInsects).setOnClickListener(clickListener);
        findViewById(R.id.ivAnimalspiano).setOnClickListener(clickListener);
        findViewById(R.id.ivDinosaur).setOnClickListener(clickListener);
        findViewById(R.id.ivBirds).setOnClickListener(clickListener);
    }

    /**
     * Maps each tile id to a screen. The piano tile starts PianoActivity, and every other listed
     * tile starts the detail screen with its CategoryIdUtils id; for example, ivBirds sends
     * ID_BIRDS. An id not listed falls out of the switch and nothing starts.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.ivAnimalspiano:
                    startActivity(new Intent(MainActivity.this, PianoActivity.class));
                    return;
                case R.id.ivBirds:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_BIRDS));
                    return;
                case R.id.ivCarnivorous:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_CARNIVORES));
                    return;
                case R.id.ivDinosaur:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_DINOSAURS));
                    return;
                case R.id.ivFarmAnimals:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_FARM_ANIMALS));
                    return;
                case R.id.ivInsects:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_INSECTS));
                    return;
                case R.id.ivMammals:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_MAMMALS));
                    return;
                case R.id.ivHerbivorous:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_HERBIVORES));
                    return;
                case R.id.ivOmnivorous:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_OMNIVORES));
                    return;
                case R.id.ivPets:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_PET));
                    return;
                case R.id.ivReptiles:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_REPTILES));
                    return;
                case R.id.ivWateranimals:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_WATER_ANIMALS));
                    return;

            }


        }
    };

    /**
     * Builds the Intent for DetailActivity and carries the given category id under the key
     * DetailActivity.EXTRA_TYPE.
     */
    private Intent getDetailIntent(int type) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra(DetailActivity.EXTRA_TYPE, type);

        return intent;
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it and the screen stays. With the drawer closed,
        // the default back handling runs.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is reported as handled by returning true. Every other item goes to the
        // superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Starts the screen that matches the drawer item, and any other id starts nothing. In
        // every case the drawer is closed and true is returned, so the tapped item is shown as
        // selected.
        int id = item.getItemId();

        if (id == R.id.animalPiano) {
            startActivity(new Intent(this, PianoActivity.class));
        } else if (id == R.id.animalFrames) {
            startActivity(new Intent(this, ChooseFrameActivity.class));
        } else if (id == R.id.animalWordsSearch) {
            startActivity(new Intent(this, Letter5Activity.class));
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
