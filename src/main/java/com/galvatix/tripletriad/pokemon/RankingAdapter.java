/*
 * Turns an array of ranking strings into list rows, one per element, using the itemranking layout
 * and the bundled font in bold.
 */
package com.galvatix.tripletriad.pokemon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class RankingAdapter extends BaseAdapter{
	protected Context activity;
	protected String[] items;
	private Typeface tf;

	public RankingAdapter(Context activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		return 9098908;
	}

	// builds a ranking row, colouring the first three positions
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A row is inflated only when there is no view to recycle; a recycled row gets its text,
		// colour and font reset below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.itemranking, null);
		}

		String name = items[position];
		TextView tvNombre1 = (TextView) vi.findViewById(R.id.tvNombre);
		tvNombre1.setText(name);
		// The prefix checks colour places one to three; "10º ..." falls through to white because
		// its second character is 0, not º.
		if (name.startsWith("1º")){
			tvNombre1.setTextColor(Color.YELLOW);
		}else if (name.startsWith("2º")){
			tvNombre1.setTextColor(Color.GRAY);
		}else if (name.startsWith("3º")){
			tvNombre1.setTextColor(Color.RED);
		}else{
			tvNombre1.setTextColor(Color.WHITE);
		}
		tf = Typeface.create(Typeface.createFromAsset(activity.getAssets(), "font.ttf"), Typeface.BOLD);
		tvNombre1.setTypeface(tf);
		return vi;
	}
}
