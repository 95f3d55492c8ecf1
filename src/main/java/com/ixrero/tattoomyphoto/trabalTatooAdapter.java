/*
 * Presents fifteen tattoo thumbnails in an adapter-driven view, decoding the drawable at each
 * position when the view requests it.
 */
package com.ixrero.tattoomyphoto;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class trabalTatooAdapter extends BaseAdapter {
	private Context ctx;
	/**
	 * Positions index straight into this array, so entries 0 to 14 are valid and reordering it
	 * reorders the display.
	 */
	private int[] stickersicon = { R.drawable.tumtattoo_65,
			R.drawable.tumtattoo_66, R.drawable.tumtattoo_67,
			R.drawable.tumtattoo_68, R.drawable.tumtattoo_69,
			R.drawable.tumtattoo_70, R.drawable.tumtattoo_71,
			R.drawable.tumtattoo_72, R.drawable.tumtattoo_73,
			R.drawable.tumtattoo_74, R.drawable.tumtattoo_75,
			R.drawable.tumtattoo_76, R.drawable.tumtattoo_77,
			R.drawable.tumtattoo_78, R.drawable.tumtattoo_79, };

	public trabalTatooAdapter() {

	}

	/**
	 * Stores the Context that getView needs to create ImageViews and reach resources.
	 */
	public trabalTatooAdapter(Context c) {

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
		ImageView img = new ImageView(ctx);
		img.setAdjustViewBounds(true);
		img.setMaxHeight(140);
		img.setMaxWidth(140);
		// BitmapFactory decodes the full resource, which the view then limits to at most 140
		// pixels per side.
		img.setImageBitmap(BitmapFactory.decodeResource(ctx.getResources(),
				stickersicon[position]));
		return img;
	}

}
