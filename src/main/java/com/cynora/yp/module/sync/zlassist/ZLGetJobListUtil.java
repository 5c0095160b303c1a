/*
 * Fetches a job site's vacancy list page by page with the session cookies, then, for each listed
 * job not yet bound in JobDataCache, downloads its edit form and uploads it through
 * BindController, caching the returned id. Work moves between VIAsyncTask callbacks, background
 * threads that parse HTML with Jsoup, and the main-looper handler, which resumes the chain. The
 * fields jobs, index, repeatCount and the paging values are shared across these steps, and each
 * step starts the next one, so only one request is in flight at a time. The constructor starts the
 * chain, and it finishes through syncCallBack onSuccess or onFail.
 */
package com.cynora.yp.module.sync.zlassist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.BindController;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestBean;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.bean.SyncCallBack;
import com.cynora.yp.module.sync.bean.SyncJob;
import com.cynora.yp.module.sync.task.VIAsyncTask;
import com.cynora.yp.module.sync.util.JobDataCache;
import com.cynora.yp.module.sync.util.SharePrefUtils;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.network.api.ResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 
 * get jobs
 * 
 */
public class ZLGetJobListUtil {

	private static final String TAG = "ZLGetJobListUtil";

	private Context context;
	private SyncCallBack syncCallBack;
	/**
	 * The host part of both URLs can be set through a system property; otherwise the default host
	 * is used.
	 */
	private String vacancyUrl = System.getProperty("yp.site2.url", "https://rd2.zhaopin.com") + "/s/resuadmi/vacancyList.asp";
	private String modifyjobUrl = System.getProperty("yp.site2.url", "https://jobads.zhaopin.com") + "/Position/PositionModify/";

	private Cookies mainCookies = new Cookies();
	private List<SyncJob> jobs = new ArrayList<>();

	private String companyName = "";
	private String posState = "";
	private String pageNoURL1 = "";
	/**
	 * Set from the pager text of each parsed page; if a page has no pager, the values from the
	 * previous page are kept.
	 */
	private int currentPage = 1;
	private int totalPage = 0;
	/**
	 * Counts jobs that were skipped because they were already bound. It is never reset, so the
	 * count carries across pages.
	 */
	private int repeatCount = 0;
	/**
	 * Runs on the main looper so getJobDetail and winFromUploadJob always run on the main thread.
	 * Message 1 is sent after a page is parsed, and message 2 carries the encoded form HTML.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				getJobDetail();
			} else if (msg.what == 2) {
				final String fromStr = (String) msg.obj;
				winFromUploadJob(fromStr);
			}
		}
	};

	public ZLGetJobListUtil(final Context context, Cookies mainCookies,
			SyncCallBack syncCallBack) {
		this.context = context;
		this.syncCallBack = syncCallBack;
		this.mainCookies = mainCookies;
		getPublishjob();
	}

	/**
	 * A non-200 response is passed to onFail with its code replaced by 9999.
	 */
	private void getPublishjob() {
		Log.e(TAG, "开始获取职位");
		RequestBean requestBean = new RequestBean();
		requestBean.setRequestMethod("GET");
		requestBean.setUrl(vacancyUrl);
		requestBean.setCookies(mainCookies.toString());
		new VIAsyncTask(new RequestCallBack() {
			public void onFinish(ResponseData responseData) {
				super.onFinish(responseData);
				if (responseData.getCode() == 200) {
					Log.e(TAG, "获取职位第一页 成功");
					SyncUtil.sendZLEvent("正在加载职位列表...");
					parseData(responseData.getData());
				} else {
					responseData.setCode(9999);
					syncCallBack.onFail(responseData);
				}
			};
		}).execute(requestBean);
	}

	/**
	 * Parses on a worker thread and keeps the hidden form values that initData echoes back when it
	 * posts for the next page.
	 */
	private void parseData(final String htmlStr) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				Document doc = Jsoup.parse(htmlStr);

				Elements nameEl = doc.getElementsByAttributeValue("name",
						"buttonSelDep");
				if (nameEl.size() > 0) {
					// attributes().toString() renders the tag's attributes as name="value" pairs.
					// substring(7, length-1) removes the 7-character prefix title=" and the
					// closing quote, so title="Sales" becomes Sales.
					String nameStr = nameEl.get(0).attributes().toString();
					Pattern pt = Pattern.compile("title=\".*?\"");
					Matcher mt = pt.matcher(nameStr);
					if (mt.find()) {
						String jname = mt.group().substring(7,
								mt.group().length() - 1);
						companyName = jname;
					}
				}
				Elements posEl = doc.getElementsByAttributeValue("name",
						"PosState");
				if (posEl.size() > 0) {
					String posStr = posEl.get(0).attributes().toString();
					Pattern pt = Pattern.compile("value=\".*?\"");
					Matcher mt = pt.matcher(posStr);
					if (mt.find()) {
						// The prefix value=" is also 7 characters long, so the same offsets apply.
						String jpos = mt.group().substring(7,
								mt.group().length() - 1);
						posState = jpos;
					}
				}
				Elements purlEl = doc.getElementsByAttributeValue("name",
						"PageNoURL1");
				if (purlEl.size() > 0) {
					String purlStr = purlEl.get(0).attributes().toString();
					Pattern pt = Pattern.compile("value=\".*?\"");
					Matcher mt = pt.matcher(purlStr);
					if (mt.find()) {
						String purl = mt.group().substring(7,
								mt.group().length() - 1);
						pageNoURL1 = purl;
					}
				}
				// Pager text such as "2/5" gives currentPage 2 and totalPage 5. Text that is not a
				// number makes parseInt throw on this thread, so no message is sent.
				Elements pageEl = doc.getElementsByAttributeValue("class",
						"red12px");
				if (pageEl.size() > 0) {
					String pageStr = pageEl.get(0).html();
					Log.e(TAG, "page = " + pageStr);
					String[] ps = pageStr.split("/");
					currentPage = Integer.parseInt(ps[0]);
					totalPage = Integer.parseInt(ps[1]);
				}

				List<SyncJob> tempJobs = new ArrayList<SyncJob>();
				Elements ListDiv = doc.getElementsByAttributeValue("class",
						"bolditem");
				for (int i = 0; i < ListDiv.size(); i++) {
					Element element = ListDiv.get(i);
					SyncJob job = new SyncJob();
					job.setSouceType(2);
					job.setStatus(1);
					// The id is the first ('...', in the element's HTML. substring(2, length-2)
					// drops the leading (' and the trailing ', so ('123', gives 123.
					Pattern pt = Pattern.compile("\\(\\'.*?\\',");
					Matcher mt = pt.matcher(element.html());
					if (mt.find()) {
						String jid = mt.group().substring(2,
								mt.group().length() - 2);
						job.setJobid_ext(jid);
					}

					// The name is the first text between > and < in the element's HTML.
					Pattern ptJname = Pattern.compile(">.*?<");
					Matcher mtJname = ptJname.matcher(element.html());
					if (mtJname.find()) {
						String jname = mtJname.group().substring(1,
								mtJname.group().length() - 1);
						job.setJob_name(jname);
					}
					tempJobs.add(job);
				}
				// index is reset before the list is replaced so that getJobDetail starts at the
				// first job of the new page.
				index = 0;
				jobs.clear();
				if (tempJobs.size() > 0) {
					jobs.addAll(tempJobs);
				}
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}.start();
	}

	// 获取职位详情
	private void getJobDetail() {
		// A page with no jobs fails the whole sync, even when it is a later page.
		if (jobs.size() == 0) {
			syncCallBack.onFail(null);
		} else if (index >= jobs.size()) {
			Log.e(TAG, "本页同步完成");
			getNextpageJob();
		} else {
			final SyncJob tempJob = jobs.get(index);
			Log.e(TAG, "开始获取［" + tempJob.getJob_name() + "］详情");
			SyncJob job = JobDataCache.getInstance(context).getJobByExtID(
					tempJob.getJobid_ext());
			// Only jobs with no cached bound id are fetched. A job that has a bound id counts as a
			// duplicate.
			if (job == null || TextUtils.isEmpty(job.getJobid_yunhire())) {
				String url = modifyjobUrl + tempJob.getJobid_ext();
				RequestBean requestBean = new RequestBean();
				requestBean.setRequestMethod("GET");
				requestBean.setUrl(url);
				requestBean.setCookies(mainCookies.toString());
				requestBean
						.setReferer("http://jobads.zhaopin.com/Position/PositionManage");
				new VIAsyncTask(new RequestCallBack() {
					public void onFinish(ResponseData responseData) {
						super.onFinish(responseData);
						Log.e(TAG, "获取［" + tempJob.getJob_name() + "］code = "
								+ responseData.getCode());
						if (responseData.getCode() == 200) {
							parseJobDetail(responseData.getData());
						} else {
							syncCallBack.onFail(responseData);
						}
					};
				}).execute(requestBean);
			} else {
				Log.e(TAG, "［" + tempJob.getJob_name() + "］已存在");
				SyncUtil.sendZLEvent("［" + tempJob.getJob_name() + "］已存在");
				// Until a full load has been recorded, every duplicate is skipped. After that, the
				// first two duplicates are skipped (repeatCount goes 0 to 1, then 1 to 2), and the
				// third duplicate ends the sync with success.
				if (!SharePrefUtils.isLoadAllZLJob(context) || repeatCount < 2) {
					repeatCount++;
					index++;
					getJobDetail();
				} else {
					Log.e(TAG, "全部同步完成,已经重复三个了");
					SyncUtil.sendZLEvent("职位同步完成");
					syncCallBack.onSuccess(null);
				}

			}
		}
	}

	/**
	 * Keeps only the first form's inner HTML and wraps it in html and body tags. With no form, the
	 * body is empty. The result is URL-encoded before it is handed to the main thread.
	 */
	private void parseJobDetail(final String html) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				Document doc = Jsoup.parse(html);
				Elements elBody = doc.getElementsByTag("form");
				String fromStr = "";
				if (elBody.size() > 0) {
					fromStr = elBody.get(0).html();
				}
				fromStr = "<html><body>" + fromStr + "</body></html>";
				try {
					fromStr = URLEncoder.encode(fromStr, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.what = 2;
				message.obj = fromStr;
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * Reads the job at the current index, which getJobDetail has not advanced yet. On success it
	 * caches a copy that carries the returned id and the company name from SharePrefUtils, then
	 * moves on to the next job.
	 */
	private void winFromUploadJob(String htmlStr) {
		final SyncJob tempJob = jobs.get(index);
		BindController.winFromUploadJob(context, htmlStr,
				tempJob.getSouceType(), tempJob.getStatus(),
				tempJob.getJobid_ext(), new ResponseListener() {
					@Override
					public void onResponse(RequestResult result) {
						super.onResponse(result);
						if (result.isSuccess()) {
							try {
								String myID = result.getData();
								SyncJob job1 = new SyncJob();
								job1.setStatus(tempJob.getStatus());
								job1.setJob_status(tempJob.getJob_status());
								job1.setJob_name(tempJob.getJob_name());
								job1.setSouceType(tempJob.getSouceType());
								job1.setJobid_ext(tempJob.getJobid_ext());
								job1.setJobid_yunhire(myID);
								job1.setLoadCompany(SharePrefUtils
										.getZLCompanyName(context));
								Log.e(TAG, "同步完成 job=" + job1);
								JobDataCache.getInstance(context).addJob(job1);
								SyncUtil.sendZLEvent("同步完成［"
										+ tempJob.getJob_name() + "］");
								index++;
								getJobDetail();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							syncCallBack.onFail(null);
						}
					}
				});
	}

	/**
	 * The position in jobs of the job being processed. Only the main-thread steps advance it, and
	 * parseData resets it to zero.
	 */
	int index = 0;

	/**
	 * Posted as the next-page request body. currentPage has already been incremented, so PageNo
	 * names the page being requested. posState is inserted without encoding.
	 */
	private String initData() {
		String data = "vacancyid=-1&rdpersonid=&personid=&cvid=&operator=&ResumeCount=&existed=no&ids=&Position_ID=&Position_IDs=&Position_Name=&CmpID=&position_ver=&DeptName="
				+ encodeValue(companyName)
				+ "&DeptID=&orderby1=&orderby2=&orderby3=&orderby4=&OrderDesc1=&OrderDesc2=&OrderDesc3=&OrderDesc4=&PosState="
				+ posState
				+ "&PageNoURL1="
				+ encodeValue(pageNoURL1)
				+ "&vacancyidsel=&PageNo="
				+ currentPage
				+ "&PageList2="
				+ totalPage
				+ "&__HiddenPostField=OperateType&__HiddenPostField_OperateType=&__HiddenPostField=Type&__HiddenPostField_Type=";
		return data;
	}

	/**
	 * If UTF-8 encoding fails, the raw value is returned.
	 */
	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return value;
		}
	}

	private void getNextpageJob() {
		if (currentPage >= totalPage) {
			SharePrefUtils.loadAllZLJob(context);
			Log.e(TAG, "全部同步完成,已经是最后一页了");
			SyncUtil.sendZLEvent("职位同步完成");
			syncCallBack.onSuccess(null);
		} else {
			// Incremented before initData so the request body asks for the next page.
			currentPage++;
			Log.e(TAG, "第" + currentPage + "页");
			RequestBean requestBean = new RequestBean();
			requestBean.setRequestMethod("POST");
			requestBean.setUrl(vacancyUrl);
			requestBean.setCookies(mainCookies.toString());
			requestBean.setParameter(initData());
			new VIAsyncTask(new RequestCallBack() {
				public void onFinish(ResponseData responseData) {
					super.onFinish(responseData);
					if (responseData.getCode() == 200) {
						Log.e(TAG, "获取职位第" + currentPage + "页 成功");
						parseData(responseData.getData());
					} else {
						syncCallBack.onFail(null);
					}
				};
			}).execute(requestBean);
		}
	}
}
