/*
 * Feeds a list view with one row per Object_SingleFarecardBalanceRecord, showing the fare card id
 * and the balance prefixed with a dollar sign and a space. For example, a balance of 12.50 shows
 * as "$ 12.50".
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter_FarecardBalance extends BaseAdapter {

	Context context;
	ArrayList<Object_SingleFarecardBalanceRecord> FC_Bal_Record;

	public Adapter_FarecardBalance(Context context, ArrayList<Object_SingleFarecardBalanceRecord> fc_bal_record) {
		this.context = context;
		// The list is kept by reference, so the adapter reads whatever the list holds at the time
		// each row is drawn.
		this.FC_Bal_Record = fc_bal_record;
	}

	@Override
	public int getCount() {
		return FC_Bal_Record.size();
	}

	@Override
	public Object getItem(int position) {
		return FC_Bal_Record.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object_SingleFarecardBalanceRecord record = FC_Bal_Record.get(position);

		// A recycled row is reused as it is; both text fields are overwritten on every call, so no
		// earlier record's values remain.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_item_single_fc_bal_record, null);
		}

		((TextView) convertView.findViewById(R.id.tv_FC_ID)).setText(record.getvFC_ID());
		((TextView) convertView.findViewById(R.id.tv_FC_BALANCE)).setText("$ " + record.getvFC_BALANCE());

		return convertView;
	}

}
