/*
 * Syncs job applications from a recruiting site's web back office, page by page, using the
 * account's session cookies. The constructor starts the first step at once: a GET of the first
 * list page, either for one job or for the latest-applications list, or a POST of saved paging
 * form data. Each list page is parsed on a worker thread into SyncResume rows and the hidden form
 * fields needed for the next page. A main-looper handler then walks the rows one at a time: fetch
 * the detail page, pull out the phone and avatar, optionally re-host the avatar, upload through
 * BindController, record the row in JobDataCache and advance. The fields resumes, resumeIndex,
 * currentPage and totalPage carry the state between these asynchronous steps, and the outcome is
 * reported through syncCallBack.
 */
package com.cynora.yp.module.sync.zlassist;

import android.content.Context;
import android.os.Bundle;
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
import com.cynora.yp.module.sync.bean.SyncResume;
import com.cynora.yp.module.sync.task.ImgAsyncTask;
import com.cynora.yp.module.sync.task.VIAsyncTask;
import com.cynora.yp.module.sync.util.JobDataCache;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.sync.util.TimeUtil;
import com.cynora.yp.network.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ZLResumeUtil {
    private static final String TAG = "ZLResumeUtil";
    private Context context;

    /**
     * Replacement avatar, used when the detail page shows the site's placeholder image or when
     * downloading the real avatar fails.
     */
    private String defaultAvatar = "http://file.avatars.example/Resume/Image/Default.jpg";
    /**
     * Marks the site's placeholder avatar. It is compared with equals against the extracted src,
     * and it is also passed to replaceAll as a regex, where each dot matches any character.
     */
    private static final String ZL_AVATAR = "http://rd.zhaopin.com/img/lookResumes.jpg";

    //账户信息
    private Cookies mainCookies = new Cookies();
    /**
     * Holds only the rows of the current list page. It is cleared and refilled on every parsed
     * page, and resumeIndex points into it.
     */
    private List<SyncResume> resumes = new ArrayList<SyncResume>();

    //操作获取数据需要的数据
    private String curSubmitRecord = "";
    /**
     * Hidden form values scraped from the last parsed list page. initData echoes them back to
     * request the next page, and they stay empty strings until the first parse.
     */
    private String curMaxPageNum = "";
    private String buttonAsse = "";
    private String buttonInfo = "";
    private String SF_1_1_45 = "";
    private String MaxRowID = "";
    private String RowsCount = "";
    private String PagesCount = "";
    private String PageType = "";
    private String CID = "";
    private String SF_1_1_50 = "";
    private String click_search_op_type = "";

    /**
     * Both values are set from pager text such as "3/7". If a page has no pager, totalPage stays
     * 0, so 1 >= 0 makes getResumeDetails treat the page as the last one.
     */
    private int currentPage = 1;
    private int totalPage = 0;
    /**
     * Index of the row currently being synced. Each path that finishes, skips or uploads a row
     * increments it before calling getResumeDetails again.
     */
    private int resumeIndex = 0;


    private SyncJob mJob; //当前同步的job
    private SyncCallBack syncCallBack;

    /**
     * 获取简历入口
     *
     * @param mainCookies
     * @param mJob
     */
    public ZLResumeUtil(Context context, Cookies mainCookies, SyncJob mJob, String data, SyncCallBack syncCallBack) {
        // Work begins inside the constructor, so every field must be assigned before the first
        // request is made.
        this.context = context;
        this.syncCallBack = syncCallBack;
        this.mainCookies = mainCookies;
        this.mJob = mJob;
        // A non-empty data string is a saved form body such as the one initData produces, so a new
        // instance can resume paging rather than start from the first page.
        if (!TextUtils.isEmpty(data)) { // 获取下一页
            getNextpageResume(data);
        } else {
            getResumeList();
        }
    }

    /**
     * 获取简历列表
     */
    private void getResumeList() {
        String url = "";
        if (mJob != null) {
            Log.e(TAG, "获取［" + mJob.getJob_name() + "］下简历列表");
            SyncUtil.sendZLEvent("同步［" + mJob.getJob_name() + "］中简历");
            // The host can be overridden with the yp.site2.url system property. The per-job list
            // is filtered by the job's external id in SF_1_1_45.
            url = System.getProperty("yp.site2.url", "https://rd2.zhaopin.com") + "/rdapply/resumes/apply/position?SF_1_1_45=" + mJob.getJobid_ext();
        } else {
            Log.e(TAG, "获取最新简历列表");
            SyncUtil.sendZLEvent("获取最新简历列表");
            url = System.getProperty("yp.site2.url", "https://rd2.zhaopin.com") + "/RdApply/Resumes/Apply/index";
        }

        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("GET");
        requestBean.setUrl(url);
        requestBean.setCookies(mainCookies.toString());
        new VIAsyncTask(new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                if (responseData.getCode() == 200) {
                    Log.e(TAG, "获取简历列表 成功");
                    // The "no resumes" marker ends the sync early only when a job is given. For
                    // the latest list, the page still goes to parseResumeList, which finds no
                    // rows.
                    if (responseData.getData().contains("当前状态下暂无简历") && mJob != null) {
                        Log.e(TAG, "同步完成，当前职位下面无简历");
                        mJob.setIsLoad(true);
                        mJob.setLoadTime(TimeUtil.getCurrentTime());
                        JobDataCache.getInstance(context).addJob(mJob); //添加到本地缓存
                        SyncUtil.sendZLEvent("同步完成，当前职位下面无简历");
                        syncCallBack.onSuccess(null);
                    } else {
                        // A 200 reply that is not the empty-job case is parsed on a worker thread,
                        // and the walk through its rows starts from the handler.
                        parseResumeList(responseData.getData());
                    }
                } else {
                    syncCallBack.onFail(responseData);
                }
            }
        }).execute(requestBean);
    }


    /**
     * 获取下一页 简历
     *
     * @param dataStr
     */
    private void getNextpageResume(String dataStr) {
        Log.e(TAG, "获取下一页 第" + currentPage + "页");
        String url = "";
        if (mJob != null) {
            // The next page is posted to the same URL as the first page, with the paging form as
            // the body. A non-200 reply calls onFail(null) rather than passing on the response.
            url = System.getProperty("yp.site2.url", "https://rd2.zhaopin.com") + "/rdapply/resumes/apply/position?SF_1_1_45=" + mJob.getJobid_ext();
        } else {
            url = System.getProperty("yp.site2.url", "https://rd2.zhaopin.com") + "/RdApply/Resumes/Apply/index";
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("POST");
        requestBean.setUrl(url);
        requestBean.setCookies(mainCookies.toString());
        requestBean.setParameter(dataStr);
        new VIAsyncTask(new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                if (responseData.getCode() == 200) {
                    Log.e(TAG, "获取职位第" + currentPage + "页 成功");
                    parseResumeList(responseData.getData());
                } else {
                    syncCallBack.onFail(null);
                }
            }
        }).execute(requestBean);
    }

    /**
     * Builds the URL-encoded form body from the scraped fields plus currentPage, inserting values
     * as they stand without encoding them; the [%%...%%] placeholders go out literally. Because
     * getResumeDetails increments currentPage before calling this, CurrentPageNum is the page
     * being requested.
     */
    private String initData() {
        String data = "PageList2=&DColumn_hidden=&searchKeyword=&curSubmitRecord=" + curSubmitRecord + "&curMaxPageNum="
                + curMaxPageNum + "&PageList2=buttonAsse=" + buttonAsse + "&buttonInfo=" + buttonInfo + "&SF_1_1_50=" + SF_1_1_50 + "&SF_1_1_51=-1&SF_1_1_45=" + SF_1_1_45
                + "&SF_1_1_44=&SF_1_1_52=0&SF_1_1_49=0&IsInvited=0&position_city=[%%POSITION_CITY%%]&deptName=&select_unique_id=&selectedResumeList=&PageNo=&PosState=&MinRowID=&MaxRowID=" + MaxRowID +
                "&RowsCount=" + RowsCount + "&PagesCount=" + PagesCount + "&PageType=" + PageType + "&CurrentPageNum=" + currentPage + "&Position_IDs=[%%POSITION_IDS%%]&Position_ID=[%%POSITION_ID%%]" +
                "&SortType=0&isCmpSum=0&SelectIndex_Opt=0&Resume_count=0&CID=" + CID + "&forwardingEmailList=" + "&click_search_op_type=" +
                click_search_op_type + "&X-Requested-With=XMLHttpRequest";
        return data;
    }

    /**
     * Runs on a new thread, and getValue re-parses the whole HTML for each of the twelve fields.
     * The parsed rows are handed back through handler message 1, so getResumeDetails runs on the
     * main looper.
     */
    private void parseResumeList(final String htmlStr) {
        new Thread() {
            public void run() {
                super.run();
                Document doc = Jsoup.parse(htmlStr);

                //获取分页下一页信息
                curSubmitRecord = getValue(htmlStr, "curSubmitRecord");
                curMaxPageNum = getValue(htmlStr, "curMaxPageNum");
                buttonAsse = getValue(htmlStr, "buttonAsse");
                buttonInfo = getValue(htmlStr, "buttonInfo");
                SF_1_1_45 = getValue(htmlStr, "SF_1_1_45");
                MaxRowID = getValue(htmlStr, "MaxRowID");
                RowsCount = getValue(htmlStr, "RowsCount");
                PagesCount = getValue(htmlStr, "PagesCount");
                PageType = getValue(htmlStr, "PageType");
                CID = getValue(htmlStr, "CID");
                SF_1_1_50 = getValue(htmlStr, "SF_1_1_50");
                click_search_op_type = getValue(htmlStr, "click_search_op_type");

                Elements pageEl = doc.getElementsByAttributeValue("class", "red12px");
                if (pageEl.size() > 0) {
                    String pageStr = pageEl.get(0).html();
                    Log.e(TAG, "page = " + pageStr);
                    // Pager text "3/7" splits on "/" into currentPage 3 and totalPage 7.
                    String[] ps = pageStr.split("/");
                    currentPage = Integer.parseInt(ps[0]);
                    totalPage = Integer.parseInt(ps[1]);
                }


                // Each element carrying a resume-number attribute is one application row.
                Elements elr = doc.getElementsByAttribute("resume-number");
                List<SyncResume> tempResumes = new ArrayList<SyncResume>();
                for (int i = 0; i < elr.size(); i++) {
                    Element element = elr.get(i);
                    SyncResume resume = new SyncResume();

                    if (mJob != null) {
                        resume.setJobExtID(mJob.getJobid_ext());
                        resume.setJobID(mJob.getJobid_yunhire());
                    } else {
                        // For the latest list, the job comes from the row's pId element. In
                        // jobid="C123", substring(7) drops jobid=" and the last character drops
                        // the closing quote, leaving C123. JobID is set only when that job is
                        // cached locally with a non-empty id.
                        Elements jobEl = element.getElementsByAttributeValue("name", "pId");
                        if (jobEl.size() > 0) {
                            String attriStr = jobEl.get(0).attributes().toString();
                            Pattern pt = Pattern.compile("jobid=\".*?\"");
                            Matcher mt = pt.matcher(attriStr);
                            if (mt.find()) {
                                String jUrl = mt.group().substring(7, mt.group().length() - 1);
                                resume.setJobExtID(jUrl);
                                SyncJob jj = JobDataCache.getInstance(context).getJobByExtID(jUrl);
                                if (jj != null && !TextUtils.isEmpty(jj.getJobid_yunhire())) {
                                    resume.setJobID(jj.getJobid_yunhire());
                                }
                            }
                        }
                    }

                    // The element with an isread attribute holds both the candidate's name and the
                    // link to the detail page.
                    Elements nameELs = element.getElementsByAttribute("isread");
                    if (nameELs.size() > 0) {
                        resume.setName(nameELs.get(0).html());
                        String attriStr = nameELs.get(0).attributes().toString();
                        Pattern pt = Pattern.compile("href=\".*?\"");
                        Matcher mt = pt.matcher(attriStr);
                        if (mt.find()) {
                            // Drops the 6-character href=" prefix. The attribute text is
                            // entity-encoded, so &amp; is turned back into & to get a usable URL.
                            String jUrl = mt.group().substring(6, mt.group().length() - 1).replaceAll("&amp;", "&");
                            resume.setHrefUrl(jUrl);
                        }
                    }
                    //凑时间
                    Pattern pattern = Pattern.compile("title=\"\\d{1,2}/\\d{1,2}/\\d{4}");
                    Matcher m = pattern.matcher(element.html());
                    if (m.find()) {
                        String resultStr = m.group().substring(7, m.group().length());
                        String dateStr = TimeUtil.parseZLDate(resultStr);
                        resume.setTime(dateStr);
                    } else {
                        resume.setTime(TimeUtil.getCurrentTime());
                    }

                    Log.e(TAG, "resume =>" + resume);
                    tempResumes.add(resume);
                }

                // The shared list is replaced only after the whole page has been parsed, then the
                // walk restarts at index 0.
                resumeIndex = 0;
                resumes.clear();
                if (tempResumes.size() > 0) {
                    resumes.addAll(tempResumes);
                }
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }.start();

    }

    /**
     * 获取简历详情 同步每一份简历
     */
    private void getResumeDetails() {
        // An index past the end means the page is done. After the last page the job is marked
        // loaded and cached; otherwise the page number is advanced and the next page is posted.
        if (resumeIndex >= resumes.size()) {
            Log.e(TAG, "本页同步完成");
            if (currentPage >= totalPage) { // 当前页，也是最后一页
                Log.e(TAG, "全部页数同步完成");
                if (mJob != null) {
                    mJob.setIsLoad(true);
                    mJob.setLoadTime(TimeUtil.getCurrentTime());
                    JobDataCache.getInstance(context).addJob(mJob); //添加到本地缓存
                }
                syncCallBack.onSuccess(null); //全部页数同步完成
            } else { // 获取下一页
                currentPage++;
                getNextpageResume(initData());
            }
        } else {
            //取出当前待同步的简历
            SyncResume tempResume = resumes.get(resumeIndex);
            Log.i(TAG, "最小时间=>" + TimeUtil.getMiniTime(context, 2));
            // Only for the latest list, and only when a minimum time is stored: the first row
            // whose time is not later than that minimum ends the whole sync. setMiniTime then
            // records a new minimum for the next run.
            if (mJob == null && !TextUtils.isEmpty(TimeUtil.getMiniTime(context, 2)) && !SyncUtil.fristBig(tempResume.getTime(), TimeUtil.getMiniTime(context, 2))) {
                Log.i(TAG, "最新简历加载结束 ＝》 " + TimeUtil.getMiniTime(context, 2));
                TimeUtil.setMiniTime(context, 2);
                SyncUtil.sendZLEvent("最新简历同步完成");
                syncCallBack.onSuccess(null); //最新简历加载完
                return;
            }

            Log.e(TAG, "获取简历详情");
            RequestBean requestBean = new RequestBean();
            requestBean.setRequestMethod("GET");
            // The stored href is protocol-relative, so the scheme is prefixed here.
            requestBean.setUrl("https:" + tempResume.getHrefUrl());
            requestBean.setCookies(mainCookies.toString());

            new VIAsyncTask(new RequestCallBack() {
                @Override
                public void onFinish(ResponseData responseData) {
                    super.onFinish(responseData);
                    if (responseData.getCode() == 200) {
                        Log.e(TAG, "简历详情 成功");
                        parseResumeDetail(responseData.getData());
                    } else if (responseData.getCode() == 302 || responseData.getCode() == 301) {
                        // On a redirect, the response data is replaced with the current paging
                        // form, so a caller can pass it back as the constructor's data to resume
                        // from this page.
                        responseData.setData(initData());
                        syncCallBack.onFail(responseData);
                    } else {
                        syncCallBack.onFail(responseData);
                    }
                }

                @Override
                public void onFail(ResponseData responseData) {
                    super.onFail(responseData);
                    // A server error or no network gives no response and never reaches onFinish.
                    if (responseData == null) {
                        syncCallBack.onFail(null);
                    }
                }
            }).execute(requestBean);
        }
    }

    /**
     * 解析简历详情
     *
     * @param htmlStr
     */
    private void parseResumeDetail(final String htmlStr) {
        // Runs on a worker thread. The paths that skip a row call getResumeDetails directly on
        // this thread, while the path that continues goes through handler message 2.
        new Thread() {
            public void run() {
                super.run();
                Document doc = Jsoup.parse(htmlStr);

                //获取手机号和头像链接
                String phone = "";
                // Matches an 11-digit number starting with 1 that forms a whole element text; for
                // example, >13800000000< becomes 13800000000 once the angle brackets are stripped.
                Pattern pattern = Pattern.compile(">1\\d{10}<");
                Matcher m = pattern.matcher(htmlStr);
                if (m.find()) {
                    phone = m.group().substring(1, m.group().length() - 1);
                }
                // 若没有手机号，跳过这份简历
                if (TextUtils.isEmpty(phone)) {
                    resumeIndex++;
                    getResumeDetails();
                    return;
                }

                Log.e(TAG, "phone = " + phone);
                // Duplicate check by phone: when a locally saved resume with the same phone has a
                // later time than this row (fristBig), the row is skipped without uploading.
                SyncResume resume = JobDataCache.getInstance(context).getResumeByPhone(phone);
                if (resume != null) {
                    String localTime = resume.getTime();
                    SyncResume resu = resumes.get(resumeIndex);
                    String time = resu.getTime();
                    // 此处需判断 本地保存的该份简历的时间是否大于当前简历的时间，若大于，不再同步该份简历
                    if (SyncUtil.fristBig(localTime, time)) {
                        Log.e(TAG, resumeIndex + "--已经更新过最新简历了-->" + resumes.get(resumeIndex).getName());
                        SyncUtil.sendZLEvent("［" + resu.getName() + "］已经同步过了");
                        resumeIndex++;
                        getResumeDetails();
                        return;
                    }
                }
                String avatarStr = "";
                Elements elAvatar = doc.getElementsByAttributeValue("class", "headerImg");
                if (elAvatar != null && elAvatar.size() > 0) {
                    Pattern avatarp = Pattern.compile("src=\".*?\"");
                    Matcher am = avatarp.matcher(elAvatar.get(0).attributes().toString());
                    if (am.find()) {
                        // substring(5) drops src=" and the closing quote is removed; "http:" is
                        // prefixed because the src is protocol-relative.
                        avatarStr = "http:" + am.group().substring(5, am.group().length() - 1);
                    }
                }

                Message message = new Message();
                message.what = 2;
                Bundle b = new Bundle();

                // 如果是智联默认的头像，则使用默认头像
                if (avatarStr.equals(ZL_AVATAR)) {
                    String newUrl = htmlStr.replaceAll(ZL_AVATAR, defaultAvatar);
                    b.putString("newUrl", newUrl);
                    b.putString("phone", phone);
                } else {
                    b.putString("avatar", avatarStr);
                    b.putString("newUrl", htmlStr);
                    b.putString("phone", phone);
                }
                message.setData(b);
                handler.sendMessage(message);
            }

        }.start();
    }

    /**
     * Bound to the main looper. Message 1 starts walking a freshly parsed page; message 2 carries
     * a parsed detail page to upload, first downloading the avatar when one is present.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getResumeDetails();
            } else if (msg.what == 2) {
                Bundle b = msg.getData();
                String avatar = b.getString("avatar");
                String newUrl = b.getString("newUrl");
                String phone = b.getString("phone");
                if (TextUtils.isEmpty(avatar)) {
                    uploadResume(newUrl, phone);  // 保存本地
                } else {
                    get51Avatr(avatar, newUrl, phone); // 走头像下载流程
                }
            }
        }
    };


    /**
     * 上传简历
     *
     * @param htmlStr
     */
    private void uploadResume(final String htmlStr, final String phone) {
        // Reads the current row, so resumeIndex must still point at the resume whose HTML is being
        // uploaded. The job id comes from mJob when syncing one job, or from the row for the
        // latest list, with source type 2 as the default.
        final SyncResume re = resumes.get(resumeIndex);
        String yunhireID = "";
        int type = 2;
        if (mJob != null) {
            yunhireID = mJob.getJobid_yunhire();
            type = mJob.getSouceType();
        } else {
            yunhireID = re.getJobID();
        }
        // The uploaded HTML carries the row's time as a $$...$$ marker inserted by getNewHtml.
        BindController.AppUploadResume(context, getNewHtml(htmlStr, re.getTime()), yunhireID, type, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // On success the row is saved with its phone and with hrefUrl cleared, then
                    // the walk advances. A failed upload stops the whole sync with onFail(null).
                    if (resumeIndex < resumes.size()) {
                        final SyncResume resu = resumes.get(resumeIndex);
                        resu.setHrefUrl(null);
                        resu.setPhone(phone);
                        Log.i(TAG, resumeIndex + " 保存简历到本地->" + resu.toString());
                        //保存入库:同步完成
                        JobDataCache.getInstance(context).addResume(resu);
                        SyncUtil.sendZLEvent("［" + resu.getName() + "］同步完成");
                        resumeIndex++;
                        getResumeDetails();
                    }
                } else {
                    syncCallBack.onFail(null);
                }
            }
        });
    }


    /**
     * 下载头像并替换简历中的头像链接
     *
     * @param url
     */
    private void get51Avatr(final String url, final String htmlStr, final String phone) {
        // The phone goes to ImgAsyncTask as the request parameter. A JSON reply whose Data field
        // holds a URL gives the re-hosted avatar, and any other outcome falls back to
        // defaultAvatar.
        RequestBean requestBean = new RequestBean();
        requestBean.setUrl(url);
        requestBean.setParameter(phone);
        requestBean.setCookies(mainCookies.toString());

        new ImgAsyncTask(new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                //如果头像下载失败，使用默认的头像
                String newUrl;

                if (responseData.getCode() == 200) {
                    try {
                        JSONObject json = new JSONObject(responseData.getData());
                        String url = json.getString("Data");
                        if (!TextUtils.isEmpty(url)) {
                            newUrl = url;
                        } else {
                            newUrl = defaultAvatar;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        newUrl = defaultAvatar;
                    }
                } else {
                    newUrl = defaultAvatar;
                }

                Log.e(TAG, "替换头像成功：newUrl=" + newUrl);

                //替换头像
                String html = htmlStr.replace(url.substring("http:".length()), newUrl);
                uploadResume(html, phone);
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                Log.e(TAG, "获取ZL头像失败，启用默认：");
                String newUrl = defaultAvatar;
                //替换头像
                String html = htmlStr.replace(url.substring("http:".length()), newUrl);
                uploadResume(html, phone);
            }
        }).execute(requestBean);
    }


    /**
     * Reads the value attribute of the first element whose name equals keyStr. substring(7) drops
     * value=" and the closing quote, so value="42" yields 42. A missing element or attribute
     * yields an empty string, and the text is not entity-decoded.
     */
    public static String getValue(String htmlStr, String keyStr) {
        Document doc = Jsoup.parse(htmlStr);
        String value = "";
        Elements elements = doc.getElementsByAttributeValue("name", keyStr);
        if (elements.size() > 0) {
            String posStr = elements.get(0).attributes().toString();
            Pattern pt = Pattern.compile("value=\".*?\"");
            Matcher mt = pt.matcher(posStr);
            if (mt.find()) {
                String jpos = mt.group().substring(7, mt.group().length() - 1);
                value = jpos;
            }
        }
        return value;
    }

    /**
     * Inserts $$data$$ right after the first "<body>" and rejoins the other pieces with "<body>".
     * For example, a<body>b becomes a<body>$$T$$b; with no "<body>" in the page, split returns a
     * single piece and the HTML comes back unchanged.
     */
    private String getNewHtml(String htmlStr, String data) {
        String newhtml = "";
        String[] html = htmlStr.split("<body>");
        //html 分两份，一份插入 $$...$$  一份获拼接 <body>
        for (int i = 0; i < html.length; i++) {
            if (i == 1) {
                newhtml += "<body>$$" + data + "$$";
            } else if (i > 1) {
                newhtml += "<body>";
            }
            newhtml += html[i];
        }

        return newhtml;
    }
}
