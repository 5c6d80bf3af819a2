/*
 * Grid adapter that supplies one icon cell per string in gridValues, picking the icon by an exact,
 * case-sensitive match on the label. Cells reuse a recycled view when the grid offers one and
 * inflate grid_view_android_example otherwise.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class CustomGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Its length sets the number of cells, and each position indexes it directly in getView.
	 */
	private final String[] gridValues;

	// Constructor to initialize values
	public CustomGridAdapter(Context context, String[] gridValues) {
		this.context = context;
		this.gridValues = gridValues;
	}

	@Override
	public int getCount() {

		// Number of times getView method call depends upon gridValues.length
		return gridValues.length;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("cg", "1");
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Log.i("cg", "2");

		Log.i("cg", "3");
		// A new cell is inflated only when no recycled view is offered; since convertView is null
		// here, no root is passed and the view is not attached.
		if (convertView == null) {
			Log.i("cg", "4");
			new View(context);
			Log.i("cg", "4-1");
			// get layout file grid_view_android_example.xml
			convertView = inflater.inflate(R.layout.grid_view_android_example, (ViewGroup) convertView);
			Log.i("cg", "4-2");
		} else {
			Log.i("cg", "5");
		}
		// The icon is set for every position, also on a recycled cell.
		Log.i("cg", "4-3");
		// If the image view is missing or the position is out of range, the exception is logged
		// and the cell is returned without a new icon.
		try {
			Log.i("cg", "4-4");
			ImageView imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);
			Log.i("cg", "4-5");
			String gridString = gridValues[position];
			Log.i("cg", "4-6");

			// Three labels map to the stats, sync and erase icons; any other label, such as
			// "Android", gets the scan-farecard icon.
			if (gridString.equals("Windows")) {
				Log.i("cg", "4-7");
				imageView.setImageResource(R.drawable.icon_data_stats);
			} else if (gridString.equals("iOS")) {
				Log.i("cg", "4-8");
				imageView.setImageResource(R.drawable.icon_data_sync);
			} else if (gridString.equals("Blackberry")) {
				Log.i("cg", "4-9");
				imageView.setImageResource(R.drawable.icon_erase);
			} else {
				Log.i("cg", "4-10");
				imageView.setImageResource(R.drawable.icon_scan_farecard);
			}
		} catch (Exception e) {
			Log.i("cg-catche", "4-10" + e.getMessage());
		}

		return convertView;
	}

}
