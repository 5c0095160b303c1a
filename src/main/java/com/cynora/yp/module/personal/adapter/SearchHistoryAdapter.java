/*
 * Shows a list of keyword strings, one TextView per row; with isSearchHint set, the row loses its
 * compound drawables and gets left padding of 24 pixels. The list passed in must not be null, as
 * getCount calls size on it directly.
 */
package com.cynora.yp.module.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynora.yp.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

	private List<String> keyWords = new ArrayList<String>();
	private Context context;
	private boolean isSearchHint=false;
	public SearchHistoryAdapter(Context context, List<String> keyWords) {
		this.context = context;
		this.keyWords = keyWords;
	}
	public SearchHistoryAdapter(Context context, List<String> keyWords,boolean isSearchHint) {
		this.context = context;
		this.keyWords = keyWords;
		this.isSearchHint = isSearchHint;
	}
	@Override
	public int getCount() {
		return keyWords.size();
	}

	@Override
	public Object getItem(int position) {
		return keyWords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Each call inflates a fresh row and ignores convertView, so no state from a recycled row
		// carries over.
		convertView = inflater.inflate(R.layout.item_search_history, null);
		TextView mTvKey = (TextView) convertView.findViewById(R.id.tv_keyword);
		mTvKey.setText(keyWords.get(position));
		// Outside hint mode the drawables and padding from the layout stay as they are.
		if(isSearchHint){
			mTvKey.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
			mTvKey.setPadding(24, 0, 0, 0);
		}
		return convertView;
	}
}
