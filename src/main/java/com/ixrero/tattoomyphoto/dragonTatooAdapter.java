/*
 * Supplies an adapter-backed widget with one image per drawable in stickersicon, in array order;
 * each position is both the item and its id.
 */
package com.ixrero.tattoomyphoto;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class dragonTatooAdapter extends BaseAdapter {
    private Context ctx;

    public dragonTatooAdapter() {
    }

    public dragonTatooAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Six entries, so positions 0 to 5 are valid; getView indexes the array directly.
     */
    private int[] stickersicon = {R.drawable.tumtattoo_13,
            R.drawable.tumtattoo_14, R.drawable.tumtattoo_18,
            R.drawable.tumtattoo_19, R.drawable.tumtattoo_20,
            R.drawable.tumtattoo_21};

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
        // A new ImageView per call with the full resource decoded each time; the 140-pixel limits,
        // with adjustViewBounds, only shrink its displayed size and keep the aspect ratio.
        ImageView imageView = new ImageView(ctx);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(140);
        imageView.setMaxWidth(140);
        imageView.setImageBitmap(BitmapFactory.decodeResource(
                ctx.getResources(), stickersicon[position]));
        return imageView;
    }
}
