/*
 * Lists score or order detail records in a RecyclerView, with one load-more footer as the last row
 * whenever the list is non-empty. With no header, adapter positions equal list indexes, and
 * getItemViewType marks only the last position as the footer. The type given to the constructor
 * decides in setItemData whether an amount is shown as a floored whole number or as money or a
 * download count. setLastPage stores the flag that switches the footer between a spinner with
 * loading text and a hidden state on its next bind.
 */
package com.cynora.yp.module.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.OrderDetail;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.util.AppStringUtil;

import java.util.List;

public class ScoreDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OrderDetail> mList;
    /**
     * 0 shows amounts floored to an int; any other value shows money with the currency string, or
     * the download count when the amount is zero.
     */
    private int type;
    private OnItemClickListener onItemClickListener;
    private boolean isLastPage = false;
    private LayoutInflater mInflater;

    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    public ScoreDetailAdapter(Context context, List<OrderDetail> scoreDetails,int type) {
        mList = scoreDetails;
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows shift.
        return position;
    }

	@Override
	public int getItemCount() {
		// A null or empty list gives 0 rows, so no lone footer appears. Otherwise there is one row
		// per record plus the footer, so 4 records give 5 rows.
		return mList == null || mList.size() ==0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
    	return position+1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	RecyclerView.ViewHolder holder = null;
    	if(viewType==TYPE_ITEM){
    		View view=LayoutInflater.from(context).inflate(R.layout.item_score_detail, parent , false);
    		holder=new ItemViewHolder(view);
    	}else if(viewType==TYPE_FOOTER){
    		View view=LayoutInflater.from(context).inflate(R.layout.item_foot, parent , false);
    		holder=new FootViewHolder(view);
    	}
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,  final int position) {
    	if(holder instanceof ItemViewHolder){
        	if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// The position is captured when the row is bound and is passed unchanged as
                	// the list index.
                	onItemClickListener.onItemClick(holder.itemView, position);
                }
		});
             }
       		setItemData((ItemViewHolder) holder, mList.get(position));
    	}else if(holder instanceof FootViewHolder){
    		FootViewHolder footViewHolder = (FootViewHolder)holder;
	          // On the last page the spinner and the text are both hidden, so the text set just
	          // before it never shows.
	          if (isLastPage) {
	        	  footViewHolder.mProgressBar.setVisibility(View.GONE);
	        	  footViewHolder.mTvLoad.setText("没有更多牛人了");
	        	  footViewHolder.mTvLoad.setVisibility(View.GONE);
	          } else {
	        	  footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
	        	  footViewHolder.mTvLoad.setVisibility(View.VISIBLE);
	        	  footViewHolder.mTvLoad.setText(context.getResources().getString(R.string.loading));
	          }
    	}
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
    	ProgressBar mProgressBar;
    	TextView mTvLoad;
        public FootViewHolder(View view) {
            super(view);
            mProgressBar=(ProgressBar)view.findViewById(R.id.progressBar);
            mTvLoad=(TextView)view.findViewById(R.id.tv_laoding);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
    	 
    	//名称
    	TextView mTvTitle;
    	//时间
    	TextView mTvTime;
    	//分数
    	TextView mTvScore;
    	
    	 public ItemViewHolder(View view) {
    	     super(view);
    	     mTvTitle=(TextView)view.findViewById(R.id.tv_title);
    	     mTvTime=(TextView)view.findViewById(R.id.tv_date);
    	     mTvScore=(TextView)view.findViewById(R.id.tv_score);
    	 }
    }
    
    /**
     * For example, with type 0, 12.7 floors to 12 and shows "+12", and -3.2 floors to -4 and shows
     * "-4" in black. With another type, an amount of 0 shows the download count followed by "个".
     */
    private void setItemData(ItemViewHolder holder, OrderDetail detail){
    	holder.mTvTitle.setText(detail.getTitle());
    	holder.mTvTime.setText(DateUtil.ConvertJSONDateToStr(detail.getCreateTime(), false));
    	double totalMoney=detail.getTotalMoney();
    	String totalStr="";
        if(type==0){
        	totalStr=(int)Math.floor(totalMoney)+"";
        }else{
        	if(totalMoney == 0){
        		totalStr=detail.getDownloadNum()+"个";
        	}else{
        		totalStr=AppStringUtil.formatDouble(totalMoney)+context.getResources().getString(R.string.yun_money);
        	}
        }
    	
    	// Only positive amounts get a plus sign and the app color; zero and negative amounts are
    	// black. Both branches set the color because the view is recycled.
    	if(totalMoney > 0){
    		totalStr="+"+totalStr;
    		holder.mTvScore.setTextColor(context.getResources().getColor(R.color.app_color));
    	}else{
    		holder.mTvScore.setTextColor(context.getResources().getColor(R.color.black_common));
    	}
    	holder.mTvScore.setText(totalStr);
    }
}
