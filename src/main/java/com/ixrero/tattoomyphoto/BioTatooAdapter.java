/*
 * Supplies an adapter-backed widget with one image per drawable in stickersicon, in array order,
 * each position serving as both item and id.
 */
package com.ixrero.tattoomyphoto;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class BioTatooAdapter extends BaseAdapter {
    /**
     * Set only by the constructor that takes a Context.
     */
    private Context ctx;

    public BioTatooAdapter() {
    }

    public BioTatooAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Position i shows stickersicon[i], and getCount is the array length, so reordering entries
     * changes what each position shows.
     */
    public int[] stickersicon = { R.drawable.gt1, R.drawable.gt2,
            R.drawable.gt3, R.drawable.gt5, R.drawable.gt6, R.drawable.gt7,
            R.drawable.gt8, R.drawable.gt9, R.drawable.gt10, R.drawable.ot1,
            R.drawable.ot2, R.drawable.ot3,R.drawable.ot4, R.drawable.ot5, R.drawable.ot6,
            R.drawable.ot7, R.drawable.ot8, R.drawable.ot9, R.drawable.ot10,
            R.drawable.ot11, R.drawable.ot12, R.drawable.ot13, R.drawable.ot14,
            R.drawable.ot15, R.drawable.ot16

    };

    @Override
    public int getCount() {
        return stickersicon.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The passed-in view is not reused: each call makes a new ImageView and decodes the full
        // resource, and adjustViewBounds lets the 140-pixel limits shrink it while keeping its
        // aspect ratio.
        ImageView imageView = new ImageView(ctx);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(140);
        imageView.setMaxWidth(140);
        imageView.setImageBitmap(BitmapFactory.decodeResource(
                ctx.getResources(), stickersicon[position]));
        return imageView;
    }
}
