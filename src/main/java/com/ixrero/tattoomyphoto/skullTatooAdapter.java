/*
 * Backs a list or grid with seven tattoo thumbnails taken from a fixed drawable array, returning
 * each position as its own item and ID.
 */
package com.ixrero.tattoomyphoto;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class skullTatooAdapter extends BaseAdapter {

	private Context ctx;
	private int[] stickersicon = { R.drawable.tumtattoo_48,
			R.drawable.tumtattoo_49, R.drawable.tumtattoo_50,
			R.drawable.tumtattoo_51, R.drawable.tumtattoo_52,
			R.drawable.tumtattoo_53, R.drawable.tumtattoo_54, };

	public skullTatooAdapter() {

	}

	public skullTatooAdapter(Context c) {

		ctx = c;

	}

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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh ImageView is made on every call and convertView is not reused, so each scroll
		// decodes the drawable again.
		ImageView img = new ImageView(ctx);
		img.setAdjustViewBounds(true);
		// Together with adjusted view bounds, these caps keep the thumbnail within 140 by 140
		// pixels while preserving its shape.
		img.setMaxHeight(140);
		img.setMaxWidth(140);
		img.setImageBitmap(BitmapFactory.decodeResource(ctx.getResources(),
				stickersicon[position]));
		return img;
	}

}
