/*
 * Builds ListView rows for a resume's project experiences: a title from the position and project
 * names, a date range to month precision, the duty, and the project description. Edit mode is
 * fixed in the constructor. It moves the date range to a second text view and puts an edit icon on
 * the first. Rows are recycled through convertView, with a ViewHolder stored as the view's tag.
 */
package com.cynora.yp.module.personal.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.Resume_ProjectExperience;
import com.cynora.yp.util.AppStringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectExperienceAdapter extends BaseAdapter {

	private List<Resume_ProjectExperience> list = new ArrayList<Resume_ProjectExperience>();
	private Context context;
	/**
	 * Chooses in getView which time view holds the date range.
	 */
	private boolean isEditStatic;

	public ProjectExperienceAdapter(Context context,
			List<Resume_ProjectExperience> list, boolean isEditStatic) {
		this.list = list;
		this.context = context;
		this.isEditStatic = isEditStatic;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views cached in a tagged ViewHolder; recycled rows take
		// that holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_projectexp_edit, null);
			holder = new ViewHolder();
			holder.mTvTitle = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.mTvTime2 = (TextView) convertView
					.findViewById(R.id.tv_time2);
			holder.mTvWorkduty = (TextView) convertView
					.findViewById(R.id.tv_workduty);
			holder.mTvProjectduty = (TextView) convertView
					.findViewById(R.id.tv_projectduty);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Resume_ProjectExperience pex = list.get(position);
		List<String> strs = new ArrayList<String>();
		strs.add(pex.getPositionName());
		strs.add(pex.getProjectName());
		holder.mTvTitle.setText(AppStringUtil.setInformation(strs));
		String sTime = DateUtil.ConvertJSONDateToDate2(pex.getStartTime());
		String eTime = DateUtil.ConvertJSONDateToDate2(pex.getEndTime());
		// Only the first 7 characters are kept, so a formatted date such as "2015-03-12" becomes
		// "2015-03". A result of 7 characters or fewer counts as missing.
		if (!TextUtils.isEmpty(sTime) && sTime.length() > 7) {
			sTime = sTime.substring(0, 7);
		} else {
			sTime = "";
		}
		// A missing end date is shown as the open-ended label "至今" rather than hidden.
		if (!TextUtils.isEmpty(eTime) && eTime.length() > 7) {
			eTime = eTime.substring(0, 7);
		} else {
			eTime = "至今";
		}
		// Edit mode: the first time view shows only the edit icon, and the range goes to the
		// second one.
		if (isEditStatic) {
			holder.mTvTime.setText("");
			holder.mTvTime.setCompoundDrawablesWithIntrinsicBounds(null, null,
					context.getResources().getDrawable(
							R.drawable.company_resumeedit), null);
			// Without a start date the range view is hidden, even when an end date exists.
			if (TextUtils.isEmpty(sTime)) {
				holder.mTvTime2.setVisibility(View.GONE);
			} else {
				holder.mTvTime2.setVisibility(View.VISIBLE);
				holder.mTvTime2.setText(sTime + "-" + eTime);
			}
		} else {
			if (TextUtils.isEmpty(sTime)) {
				holder.mTvTime.setVisibility(View.GONE);
			} else {
				holder.mTvTime.setVisibility(View.VISIBLE);
				holder.mTvTime.setText(sTime + "-" + eTime);
			}
		}
		String workDuty;
		if(TextUtils.isEmpty(pex.getDuty())){
			workDuty = "(未填写职责)";
		}else{
			workDuty =pex.getDuty();
		}
		// Newlines become <br/> because Html.fromHtml collapses raw line breaks; it turns the tags
		// back into line breaks, and toString keeps only the plain text.
		workDuty = workDuty.replaceAll("\n", "<br/>");
		holder.mTvWorkduty.setText(Html.fromHtml(workDuty).toString());
		String projectDuty;
		// An empty introduction shows a placeholder, like the empty duty above.
		if(TextUtils.isEmpty(pex.getProjectIntroduction())){
			projectDuty = "(未填写项目描述)";
		}else{
			projectDuty = pex.getProjectIntroduction();
		}
		projectDuty = projectDuty.replaceAll("\n", "<br/>");
		holder.mTvProjectduty.setText(Html.fromHtml(projectDuty).toString());
		return convertView;
	}

	/**
	 * Holds the five TextViews that are looked up once per inflated row.
	 */
	class ViewHolder {
		TextView mTvTitle, mTvTime, mTvTime2, mTvWorkduty, mTvProjectduty;
	}
}
