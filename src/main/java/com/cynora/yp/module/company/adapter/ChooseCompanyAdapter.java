package com.cynora.yp.module.company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.module.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 可切换的公司列表：logo、公司名、认证标识、联系人
 */
public class ChooseCompanyAdapter extends BaseAdapter {
    private Context context;
    private List<CompanyInfo> companyInfos;

    public ChooseCompanyAdapter(Context context, List<CompanyInfo> companyInfos) {
        this.context = context;
        this.companyInfos = companyInfos;
    }

    @Override
    public int getCount() {
        return companyInfos != null ? companyInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return companyInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_choose_company, viewGroup, false);
            holder.mIvLogo = (CircleImageView) view.findViewById(R.id.iv_avatar);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            holder.mIvAuth = (ImageView) view.findViewById(R.id.iv_authentication);
            holder.mTvContact = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CompanyInfo companyInfo = companyInfos.get(i);
        holder.mTvName.setText(companyInfo.getCompanyName());
        holder.mTvContact.setText(TextUtils.isEmpty(companyInfo.getContact()) ? "" : "联系人：" + companyInfo.getContact());
        if (!TextUtils.isEmpty(companyInfo.getLogo())) {
            ImageLoader.getInstance().displayImage(companyInfo.getLogo(), holder.mIvLogo);
        } else {
            holder.mIvLogo.setImageResource(R.drawable.avatar_default);
        }
        Integer auth = companyInfo.getIsAuthenticated();
        holder.mIvAuth.setImageResource(auth != null && auth == 1 ? R.drawable.ic_authentication_on : R.drawable.ic_authentication_off);
        return view;
    }

    class ViewHolder {
        CircleImageView mIvLogo;
        TextView mTvName;
        ImageView mIvAuth;
        TextView mTvContact;
    }
}
