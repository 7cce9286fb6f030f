/*
 * Shows the PNG files of the gallery directory in a three-column grid, with a full-screen fragment
 * and a delete mode over it. onCreate builds the files list once, sorts it and hands that same
 * list object to GalleryRvAdapter; showEmpty reads that list to toggle the empty text. The
 * full-screen container and the fragment back stack change together: a tap shows the container and
 * pushes a fragment, and Back pops it and hides the container.
 */
package com.obbetix.animal.sounds.free.babies.frames;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.frames.fragment.ImageFragment;
import com.obbetix.animal.sounds.free.babies.frames.utils.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * "My creations": the PNGs saved by the frame editor, newest first, in a grid. A tapped one is
 * shown full screen; the delete button enters delete mode and, pressed again, deletes the checked
 * files.
 */
public class GalleryActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate; no method here reloads it from disk.
     */
    List<File> files = new ArrayList<>();
    GalleryRvAdapter adapter;
    TextView tvEmpty;
    View flFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_gallery);

        tvEmpty = findViewById(R.id.tvEmpty);
        flFullScreen = findViewById(R.id.flFullScreen);

        // listFiles returns null when the directory is missing or cannot be read, hence the check
        // below; the filter keeps only names ending in ".png" exactly, so "a.PNG" is skipped.
        File[] saved = new File(FileUtils.getInstance(this).getDirectory(DirType.GALLERY)).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".png");
            }
        });
        if (saved != null) {
            files.addAll(Arrays.asList(saved));
        }
        // Newest first.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Comparing f2 to f1 gives descending order: with f1 modified at 100 and f2 at 200
                // the result is positive, so f2 sorts first.
                return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
            }
        });

        adapter = new GalleryRvAdapter(this, files).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each picture with its position.
                int position = (Integer) v.getTag();
                // The container is made visible before the transaction so the replaced fragment
                // has somewhere to show, and addToBackStack gives onBackPressed an entry to pop.
                flFullScreen.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flFullScreen, ImageFragment.newInstance(position, files.get(position).getAbsolutePath()))
                        .addToBackStack(null)
                        .commit();
            }
        });
        RecyclerView rvGallery = findViewById(R.id.rvGallery);
        rvGallery.setLayoutManager(new GridLayoutManager(this, 3));
        rvGallery.setAdapter(adapter);
        showEmpty();

        findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isDeleteMode()) {
                    adapter.deleteSelected();
                    // Rechecks the same list after deleting, so the empty text follows whatever
                    // the list holds now.
                    showEmpty();
                } else {
                    adapter.setDeleteMode(true);
                }
            }
        });
    }

    private void showEmpty() {
        tvEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Back from the full-screen picture returns to the grid.
            getSupportFragmentManager().popBackStack();
            flFullScreen.setVisibility(View.GONE);
        } else if (adapter.isDeleteMode()) {
            // Back in delete mode only leaves it.
            adapter.clearList();
        } else {
            super.onBackPressed();
        }
    }
}
