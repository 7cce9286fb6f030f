package com.obbetix.animal.sounds.free.babies.puzzle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetix.animal.sounds.free.babies.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Jigsaw puzzle: the asset picture named by the "photo_path" extra cut into a 3x3 grid of pieces,
 * shuffled. Tapping one piece and then another swaps them; the puzzle is solved when every piece is
 * back in its place. Each piece's tag is the index of the ninth of the picture it shows.
 */
public class PuzzleActivity extends AppCompatActivity {

    ImageView[] pieces = new ImageView[9];
    ImageView selected;
    TextView tvSolved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_puzzle);

        tvSolved = findViewById(R.id.tvSolved);
        Bitmap picture;
        try {
            InputStream stream = getAssets().open(getIntent().getStringExtra("photo_path"));
            picture = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }

        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            order.add(i);
        }
        do {
            Collections.shuffle(order);
        } while (isInPlace(order));

        int width = picture.getWidth() / 3;
        int height = picture.getHeight() / 3;
        LinearLayout llPuzzle = findViewById(R.id.llPuzzle);
        for (int i = 0; i < 9; i++) {
            int ninth = order.get(i);
            pieces[i] = (ImageView) ((LinearLayout) llPuzzle.getChildAt(i / 3)).getChildAt(i % 3);
            pieces[i].setImageBitmap(Bitmap.createBitmap(picture, ninth % 3 * width, ninth / 3 * height, width, height));
            pieces[i].setTag(ninth);
            pieces[i].setOnClickListener(pieceClick);
        }
    }

    View.OnClickListener pieceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageView piece = (ImageView) v;
            if (selected == null) {
                // First tap: the piece is picked and shown faded.
                selected = piece;
                selected.setAlpha(0.5f);
                return;
            }
            // Second tap: the two pieces change places.
            Drawable drawable = selected.getDrawable();
            Object tag = selected.getTag();
            selected.setImageDrawable(piece.getDrawable());
            selected.setTag(piece.getTag());
            piece.setImageDrawable(drawable);
            piece.setTag(tag);
            selected.setAlpha(1f);
            selected = null;

            List<Integer> order = new ArrayList<>();
            for (ImageView p : pieces) {
                order.add((Integer) p.getTag());
            }
            tvSolved.setVisibility(isInPlace(order) ? View.VISIBLE : View.GONE);
        }
    };

    private boolean isInPlace(List<Integer> order) {
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i) != i) {
                return false;
            }
        }
        return true;
    }
}
