/*
 * Shows one image file in a full-screen ImageView. newInstance packs the file path and a position
 * into the fragment's arguments. onCreate copies them into public fields, and onViewCreated
 * decodes the file at that path into the view. getFileExt is a separate static helper for file
 * extensions.
 */
package com.obbetix.animal.sounds.free.babies.frames.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obbetix.animal.sounds.free.babies.R;

public class ImageFragment extends Fragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    public static final String ARG_IMAGE_PATH = "image_path";
    public static final String ARG_IMAGE_POSITION = "image_position";
    public String mPath;
    public int mPosition;

    public ImageFragment() {
        // Required empty public constructor
    }


    /**
     * Factory to use in place of the empty constructor, so the path and position live in the
     * arguments bundle and are available again in onCreate.
     */
    public static ImageFragment newInstance(int position, String path) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        Log.e("Path Passed", path);
        args.putString(ARG_IMAGE_PATH, path);
        args.putInt(ARG_IMAGE_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the bare constructor has no arguments, so mPath stays null and
        // mPosition stays 0.
        if (getArguments() != null) {
            mPath = getArguments().getString(ARG_IMAGE_PATH);
            mPosition = getArguments().getInt(ARG_IMAGE_POSITION);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView image = view.findViewById(R.id.iv_full_screen);
        // decodeFile returns null when the file cannot be decoded, and the view is then given no
        // bitmap.
        image.setImageBitmap(BitmapFactory.decodeFile(mPath));
    }



    public static String getFileExt(final String path)
    {
        // Takes the text after the last dot: "a/b.png" gives "png". With no dot, lastIndexOf gives
        // -1, the start becomes 0 and the whole path comes back. A trailing dot gives "".
        return path.substring(path.lastIndexOf(".") + 1, path.length());
    }
}
