/*
 * Feeds a list view with one row per Object_SingleTrip, showing the planned pickup and drop-off
 * times and the start and destination descriptions and addresses. getView inflates
 * list_item_single_trip only when no recycled row is passed in, then fills each field from the
 * trip at that position. The pickup and drop-off status rows and icons appear only when the trip's
 * matching performed flag reads YES, and they show the actual time after "Picked @" or "Dropoff
 * @".
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter_AnyTrip extends BaseAdapter {

	Context context;
	ArrayList<Object_SingleTrip> TripList;

	public Adapter_AnyTrip(Context context, ArrayList<Object_SingleTrip> trip_list) {
		this.context = context;
		this.TripList = trip_list;
	}

	@Override
	public int getCount() {
		return TripList.size();
	}

	@Override
	public Object getItem(int position) {
		return TripList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so when the list changes an id follows the slot, not
		// the trip.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object_SingleTrip trip = TripList.get(position);

		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_item_single_trip, null);
		}

		LinearLayout LayPickStatus = (LinearLayout) convertView.findViewById(R.id.LayPickStatus);
		LinearLayout LayDropStatus = (LinearLayout) convertView.findViewById(R.id.LayDropStatus);

		ImageView imgPickup = (ImageView) convertView.findViewById(R.id.imgIconGreenPickup);
		ImageView imgDropOff = (ImageView) convertView.findViewById(R.id.imgIconYellowDropOff);

		((TextView) convertView.findViewById(R.id.tv_Pickup_Time)).setText(trip.getPickup_Time_WithPrefix());
		((TextView) convertView.findViewById(R.id.tv_Dropoff_Time)).setText(trip.getvDropoff_Time_WithPrefix());

		((TextView) convertView.findViewById(R.id.tv_Start_Desc)).setText(trip.getvStart_Desc());
		((TextView) convertView.findViewById(R.id.tv_Start_Addr1)).setText(trip.getvStart_Addr1());
		((TextView) convertView.findViewById(R.id.tv_Dest_Desc)).setText(trip.getvDest_Desc());
		((TextView) convertView.findViewById(R.id.tv_Dest_Addr1)).setText(trip.getvDest_Addr1());

		//** Pickup / drop-off status
		try {
			// All four status views are hidden first because a recycled row may still show a
			// previous trip's status. For example, a reused row from a picked-up trip would
			// otherwise keep its "Picked @" line for a trip not yet picked up.
			LayPickStatus.setVisibility(View.GONE);
			imgPickup.setVisibility(View.GONE);
			LayDropStatus.setVisibility(View.GONE);
			imgDropOff.setVisibility(View.GONE);

			if (trip.getvFlag_PickUpPerformed().equalsIgnoreCase("YES")) {
				LayPickStatus.setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.tv_ActPickTime)).setText("Picked @ " + trip.getvActual_Pickup_Time());
				imgPickup.setVisibility(View.VISIBLE);
			}
			if (trip.getvFlag_DropOffPerformed().equalsIgnoreCase("YES")) {
				LayDropStatus.setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.tv_ActDropTime)).setText("Dropoff @ " + trip.getvActual_Dropoff_Time());
				imgDropOff.setVisibility(View.VISIBLE);

			}
		} catch (Exception e) {
			// An exception while setting the status is only logged; the row is still returned with
			// whatever views were set so far.
			Log.i("Adapter_AnyTrip", e.getMessage());
		}

		return convertView;
	}

}
