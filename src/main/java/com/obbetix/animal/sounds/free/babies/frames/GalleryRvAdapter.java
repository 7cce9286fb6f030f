/*
 * A RecyclerView adapter that shows saved image files in a grid and supports a delete mode. In
 * delete mode each item shows a checkbox whose taps toggle the file in deleteList. deleteSelected
 * then removes those files from disk and from itemList and leaves delete mode. itemList is the
 * caller's list, not a copy, so removals also change the caller's data.
 */
package com.obbetix.animal.sounds.free.babies.frames;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.obbetix.animal.sounds.free.babies.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvHolders> {

    private List<File> itemList;
    /**
     * Files chosen for deletion; filled by addFile and by the checkbox toggle, and emptied by
     * clearList and deleteSelected.
     */
    private List<File> deleteList = new ArrayList<>();
    private Context context;
    private View.OnClickListener mOnClickListener;
    private boolean delete;

    public GalleryRvAdapter(Context context, List<File> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    public GalleryRvAdapter setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        return this;
    }

    /**
     * Adds without checking for duplicates, unlike the checkbox toggle, which adds or removes.
     */
    public void addFile(File file) {
        deleteList.add(file);
    }

    /**
     * Drops the selection and leaves delete mode, rebinding all items so their checkboxes hide.
     */
    public void clearList() {
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    public List<File> getDeleteList() {
        return deleteList;
    }

    public void setDeleteMode(boolean delete) {
        this.delete = delete;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return delete;
    }

    /**
     * Each file is removed from itemList with List.remove(Object), which matches by File.equals
     * (path comparison). The return value of File.delete is not checked.
     */
    public void deleteSelected() {
        for (File file : deleteList) {
            file.delete();
            itemList.remove(file);
        }
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    @Override
    public GalleryRvHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, null);
        return new GalleryRvHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final GalleryRvHolders holder, final int position) {

        Picasso.get().load(Uri.fromFile(itemList.get(position))).centerCrop(Gravity.CENTER).fit().into(holder.ivGallery);
        // The position is stored as a tag so the shared click listener can find which item was
        // tapped.
        holder.ivGallery.setTag(position);
        /*GONE if delete false*/
        holder.acCheckBoxDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        holder.acCheckBoxDelete.setChecked(deleteList.contains(itemList.get(position)));
        // Both the image click and the checkbox toggle are wired only after setOnClickListener has
        // been called.
        if (mOnClickListener != null) {

            holder.ivGallery.setOnClickListener(mOnClickListener);
            holder.acCheckBoxDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    File item = itemList.get(position);
                    /*If Item Exists Then Remove*/
                    if (deleteList.contains(item)) {
                        deleteList.remove(item);
                    } else {
                        deleteList.add(item);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
