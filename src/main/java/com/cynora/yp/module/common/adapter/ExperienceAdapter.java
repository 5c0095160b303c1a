/*
 * Renders a mixed list of work, project and education entries in one shared row layout. getView
 * reuses rows through a ViewHolder and dispatches on each item's runtime type to one of three
 * setters. Each setter writes the texts it needs and sets the visibility of the month label and
 * the content lines, because a recycled row can still hold fields from another type. Dates
 * converted by DateUtil are cut to their first seven characters. An empty or short start shows
 * "未知时间" (unknown time), and an empty or short end shows "至今" (until now).
 */
package com.cynora.yp.module.common.adapter;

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
import com.cynora.yp.bean.EducationExperience;
import com.cynora.yp.bean.Resume_ProjectExperience;
import com.cynora.yp.bean.WorkExperience;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作、项目、教育经历适配器ExperienceAdapter
 *
 */
public class ExperienceAdapter extends BaseAdapter {
    /**
     * The list is raw so one list can hold all three entry types. The constructor replaces it with
     * the caller's list, so getCount and getItem follow that list.
     */
    private List list = new ArrayList();
    private Context context;

    public ExperienceAdapter(Context context, List list){
        this.list = list;
        this.context = context;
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
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            // A new row is inflated without a parent and its holder is stored as the tag, so
            // reused rows skip the findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_experience,null);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.name);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mTvMonth = (TextView) convertView.findViewById(R.id.tv_month);
            holder.mTvContent1 = (TextView) convertView.findViewById(R.id.tv_content1);
            holder.mTvContent2 = (TextView) convertView.findViewById(R.id.tv_content2);
            holder.mTvContent3 = (TextView) convertView.findViewById(R.id.tv_content3);
            holder.mTvContent4 = (TextView) convertView.findViewById(R.id.tv_content4);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // An item of any other type matches no branch. A recycled row then keeps its previous
        // content.
        if(list.get(position) instanceof WorkExperience){
            setWorkExpData(holder, (WorkExperience) list.get(position));
        }else if(list.get(position) instanceof Resume_ProjectExperience){
            setProExpData(holder, (Resume_ProjectExperience) list.get(position));
        }else if(list.get(position) instanceof EducationExperience){
            setEduExpData(holder, (EducationExperience) list.get(position));
        }
        return convertView;
    }

    private void setWorkExpData(ViewHolder holder,WorkExperience workExperience){
        // These are the converted display strings. The raw values are tested separately below to
        // decide whether a duration is shown.
        String sTime = DateUtil.ConvertJSONDateToDate2(workExperience.getStartWorkTime());
        String eTime = DateUtil.ConvertJSONDateToDate2(workExperience.getEndWorkTime());
        if (!TextUtils.isEmpty(workExperience.getStartWorkTime()) && !TextUtils.isEmpty(workExperience.getEndWorkTime())) {
            // The month count is shown only when both raw times are present, and is hidden
            // otherwise so a recycled row loses its old count.
            holder.mTvMonth.setText(DateUtil.ConvertJsonToMonth(workExperience.getStartWorkTime(), workExperience.getEndWorkTime()));
            holder.mTvMonth.setVisibility(View.VISIBLE);
        } else {
            holder.mTvMonth.setVisibility(View.GONE);
        }

        // Only a value longer than seven characters is kept, as its first seven characters. A
        // value that is empty or exactly seven characters long becomes the unknown-time text.
        if (!TextUtils.isEmpty(sTime) && sTime.length() > 7) {
            sTime = sTime.substring(0, 7);
        } else {
            sTime = "未知时间";
        }
        // An empty or short end time reads as ongoing.
        if (!TextUtils.isEmpty(eTime) && eTime.length() > 7) {
            eTime = eTime.substring(0, 7);
        } else {
            eTime = "至今";
        }
        holder.mTvTime.setText(sTime + " - " + eTime);
        String nameStr = "";
        if (!TextUtils.isEmpty(workExperience.getPositionName())) {
            // A missing part gets placeholder text. For example, position "Engineer" with no
            // company gives "Engineer | 公司名称未知".
            nameStr += workExperience.getPositionName() + " | ";
        } else {
            nameStr += "无职位" + " | ";
        }
        if (!TextUtils.isEmpty(workExperience.getCompanyName())) {
            nameStr += workExperience.getCompanyName();
        } else {
            nameStr += "公司名称未知";
        }
        holder.mTvName.setText(nameStr);
        holder.mTvContent1.setText("工作内容：");
        String dutyStr = workExperience.getDuty();
        if (!TextUtils.isEmpty(dutyStr)) {
            // Newlines become <br/> before Html.fromHtml, which would otherwise fold them into
            // spaces. toString keeps the plain text with the breaks.
            dutyStr = dutyStr.replaceAll("\n", "<br/>");
            holder.mTvContent2.setText(Html.fromHtml(dutyStr).toString());
            holder.mTvContent2.setVisibility(View.VISIBLE);
        }else{
            holder.mTvContent2.setVisibility(View.GONE);
        }
        holder.mTvContent3.setVisibility(View.GONE);
        holder.mTvContent4.setVisibility(View.GONE);
    }

    private void setProExpData(ViewHolder holder,Resume_ProjectExperience proExp){
        String sTime = DateUtil.ConvertJSONDateToDate2(proExp.getStartTime());
        String eTime = DateUtil.ConvertJSONDateToDate2(proExp.getEndTime());

        if (!TextUtils.isEmpty(proExp.getStartTime()) && !TextUtils.isEmpty(proExp.getEndTime())) {
            holder.mTvMonth.setText(DateUtil.ConvertJsonToMonth(proExp.getStartTime(), proExp.getEndTime()));
            holder.mTvMonth.setVisibility(View.VISIBLE);
        } else {
            holder.mTvMonth.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(sTime) && sTime.length() > 7) {
            sTime = sTime.substring(0, 7);
        } else {
            sTime = "未知时间";
        }
        if (!TextUtils.isEmpty(eTime) && eTime.length() > 7) {
            eTime = eTime.substring(0, 7);
        } else {
            eTime = "至今";
        }
        holder.mTvTime.setText(sTime + " - " + eTime);
        String name="";
        // Unlike work rows, missing parts are left out instead of replaced. A row with only a
        // position ends in " | ", and a row with neither part has an empty title.
        if (!TextUtils.isEmpty(proExp.getPositionName())) {
            name += proExp.getPositionName() + " | ";
        }
        if (!TextUtils.isEmpty(proExp.getProjectName())) {
            name += proExp.getProjectName();
        }
        holder.mTvName.setText(name);
        holder.mTvContent1.setText("职责描述：");
        // The placeholder means the duty line is always shown, even when the duty is empty.
        String workDuty="(未填写职责)";
        if (!TextUtils.isEmpty(proExp.getDuty())) {
            workDuty = proExp.getDuty();
        }
        workDuty = workDuty.replaceAll("\n", "<br/>");
        holder.mTvContent2.setText(Html.fromHtml(workDuty).toString());
        holder.mTvContent2.setVisibility(View.VISIBLE);
        holder.mTvContent3.setText("项目描述：");
        holder.mTvContent3.setVisibility(View.VISIBLE);

        String projectDuty="(未填写项目描述)";
        if (!TextUtils.isEmpty(proExp.getProjectIntroduction())) {
            projectDuty = proExp.getProjectIntroduction();
        }
        projectDuty = projectDuty.replaceAll("\n", "<br/>");
        holder.mTvContent4.setText(Html.fromHtml(projectDuty).toString());
        holder.mTvContent4.setVisibility(View.VISIBLE);
    }

    private void setEduExpData(ViewHolder holder,EducationExperience edu){
        String sTime = DateUtil.ConvertJSONDateToDate2(edu.getStartTime());
        String eTime = DateUtil.ConvertJSONDateToDate2(edu.getEndTime());

        // Education rows never show a month count.
        holder.mTvMonth.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(sTime) && sTime.length() > 7) {
            sTime = sTime.substring(0, 7);
        } else {
            sTime = "未知时间";
        }
        if (!TextUtils.isEmpty(eTime) && eTime.length() > 7) {
            eTime = eTime.substring(0, 7);
        } else {
            eTime = "至今";
        }
        holder.mTvTime.setText(sTime + " - " + eTime);
        if (!TextUtils.isEmpty(edu.getSchoolName())) {
            holder.mTvName.setText(edu.getSchoolName());
        } else {
            holder.mTvName.setText("校名未知");
        }
        // For example, major "Math" with no education type gives "Math | ".
        String majar="";
        if (!TextUtils.isEmpty(edu.getProfessionalName())) {
            majar += edu.getProfessionalName() + " | ";
        } else {
            majar += "未知专业" + " | ";
        }
        if (!TextUtils.isEmpty(edu.getEducationType())) {
            majar += edu.getEducationType();
        }
        holder.mTvContent1.setText(majar);
        holder.mTvContent4.setVisibility(View.GONE);
        // The honours heading and text appear only when a remark exists. The remark is set as is,
        // without the newline-to-HTML step.
        if (!TextUtils.isEmpty(edu.getRemark())){
            holder.mTvContent2.setText("获得荣誉或奖励：");
            holder.mTvContent2.setVisibility(View.VISIBLE);
            holder.mTvContent3.setText(edu.getRemark());
            holder.mTvContent3.setVisibility(View.VISIBLE);
        }else{
            holder.mTvContent2.setVisibility(View.GONE);
            holder.mTvContent3.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the seven text views of one row. Every setter writes to the same fields.
     */
    class ViewHolder{
        TextView mTvMonth,mTvTime,mTvName,mTvContent1,mTvContent2,mTvContent3,mTvContent4;
    }

}
