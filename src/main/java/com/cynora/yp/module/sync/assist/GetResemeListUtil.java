/*
 * Collects the resume list for one job from the recruiting site and uploads each resume that has a
 * mobile number, one at a time. The constructor sends a GET for the job's inbox page. Each page is
 * parsed on a background thread into SyncResume entries, and later pages are fetched by posting
 * the page's view state back until the shown page reaches the total. The shared resumeIndex then
 * walks the list: each detail page is skipped or has its avatar resolved and is uploaded. The
 * main-looper handler links the background threads to the next requests, and the job is cached as
 * loaded before onSuccess.
 */
package com.cynora.yp.module.sync.assist;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/** 获取职位下简历 */
public class GetResemeListUtil
{
    private final static String TAG = "GetResemeListUtil";

    private Context context;

    private SyncCallBack syncCallBack;

    private SyncJob mJob;

    /**
     * Substituted when the page shows the site's placeholder avatar, or when the avatar lookup
     * fails or returns nothing.
     */
    private String defaultAvatar = "http://files.recruit-app.example/Resume/Image/Default.jpg";

    /**
     * Replaced by the constructor argument; its cookie string is attached to every request made
     * here.
     */
    private Cookies mainCookies = new Cookies();

    /**
     * Filled page by page by parseResemeList and only appended to; the detail pass reads it by
     * resumeIndex.
     */
    private List<SyncResume> resumes;

    /**
     * Construction starts the whole sync immediately, so results arrive only through syncCallBack;
     * every field must be set before getResumeByJobid runs.
     */
    public GetResemeListUtil(Context context, SyncJob mJob, Cookies mainCookies, SyncCallBack syncCallBack)
    {
        this.context = context;
        this.mJob = mJob;
        this.syncCallBack = syncCallBack;
        this.mainCookies = mainCookies;
        resumes = new ArrayList<>();

        getResumeByJobid();

    }

    private void getResumeByJobid()
    {

        Log.e(TAG, "获取［" + mJob.getJob_name() + "］简历列表");

        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("GET");
        // The first page is requested with strIsHis=N, while later pages use strIsHis=Y in
        // getNextResumeByJobid; the base URL can be overridden with the yp.site1.url system
        // property.
        requestBean.setUrl(System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/Inbox/InboxViewEngine.aspx?bigCode=tp&code=0202&linkType=readResume&strIsHis=N&JobID=" + mJob.getJobid_ext());
        requestBean.setCookies(mainCookies.toString());
        new VIAsyncTask(new RequestCallBack()
        {
            @Override
            public void onFinish(ResponseData responseData)
            {
                super.onFinish(responseData);
                // Only a 200 response is parsed; a 301 or 302 is reported to syncCallBack as a
                // failure.
                if (responseData.getCode() == 200)
                {
                    parseResemeList(responseData);
                } else if (responseData.getCode() == 301 || responseData.getCode() == 302)
                {
                    syncCallBack.onFail(responseData);
                }
            }

            @Override
            public void onFail(ResponseData responseData)
            {
                super.onFail(responseData);
                syncCallBack.onFail(responseData);
            }
        }).execute(requestBean);
    }

    private void parseResemeList(final ResponseData responseData)
    {
        // Jsoup parsing and the regex scans run on a separate thread; follow-up requests and the
        // empty-job case go back through handler, so they are started from the main looper.
        new Thread()
        {
            @Override
            public void run()
            {
                super.run();
                String dataStr = responseData.getData();
                // An empty body fails the whole job before any page count or view state is read.
                if (TextUtils.isEmpty(dataStr))
                {
                    Log.e(TAG, "数据为空，简历列表解析失败");
                    syncCallBack.onFail(responseData);
                    return;
                }

                Document doc = Jsoup.parse(responseData.getData());
                // Each candidate link on the list page carries this exact onclick value; its text
                // becomes the name and one of its attributes holds the numeric resume id.
                Elements ListDiv = doc.getElementsByAttributeValue("onclick", "ActionClick('51','')");

                if (ListDiv != null && ListDiv.size() != 0)
                {
                    for (int i = 0; i < ListDiv.size(); i++)
                    {
                        SyncResume resume = new SyncResume();

                        String attri = ListDiv.get(i).attributes().toString();

                        // Takes the first attribute of the form value="<digits>"; substring(7,
                        // length-1) drops the seven characters of value=" and the closing quote,
                        // so value="12345" gives 12345. With no match the resume's id is left
                        // unset.
                        Pattern pt = Pattern.compile("value=\"\\d{1,}\"");
                        Matcher mt = pt.matcher(attri);
                        if (mt.find())
                        {
                            String rid = mt.group().substring(7, mt.group().length() - 1);
                            resume.setId(rid);
                        }
                        resume.setName(ListDiv.get(i).html());
                        resume.setJobExtID(mJob.getJobid_ext());
                        resume.setJobID(mJob.getJobid_yunhire());
                        resumes.add(resume);
                    }

                    int indexPage = 0;
                    int totalPage = 0;

                    // The first a/b match in the raw page (one to three digits on each side) is
                    // read as current/total, e.g. 2/5 gives indexPage 2 and totalPage 5; with no
                    // match both stay 0, so the list counts as finished.
                    Pattern p1 = Pattern.compile("\\d{1,3}/\\d{1,3}");
                    Matcher m1 = p1.matcher(dataStr);
                    if (m1.find())
                    {
                        String pageStr = m1.group();
                        indexPage = Integer.parseInt(pageStr.split("/")[0]);
                        totalPage = Integer.parseInt(pageStr.split("/")[1]);
                    }

                    Log.e(TAG, "加载第" + indexPage + "页，共" + totalPage + "页");
                    SyncUtil.sendEvent("加载［" + mJob.getJob_name()+ "］下简历，第" + indexPage + "页，共" + totalPage + "页");

                    // On the last page the detail pass starts over all resumes gathered from every
                    // page.
                    if (indexPage >= totalPage)
                    {
                        Log.e(TAG, "获取简历列表完成，共" + resumes.size() + "条简历");
                        Log.e(TAG, "开始保存简历...");
                        SyncUtil.sendEvent("开始同步［" + mJob.getJob_name() + "］中简历");
                        getResumeDetail();

                    } else
                    {// 获取下页简历
                        String viewstateRx = "";
                        // The view state is copied from this page so the next POST continues from
                        // it; the non-greedy match stops at the first closing quote.
                        Pattern pattern = Pattern.compile("id=\"__VIEWSTATE\" value=\".*?\"");
                        Matcher m = pattern.matcher(dataStr);
                        if (m.find())
                        {
                            viewstateRx = m.group();
                        }
                        if (!TextUtils.isEmpty(viewstateRx))
                        {
                            // 24 is the length of id="__VIEWSTATE" value=", and the trailing quote
                            // is dropped.
                            String qzxxData = viewstateRx.substring(24, viewstateRx.length() - 1);
                            String postDataStr = "";
                            try
                            {
                                // Asks for page indexPage + 1 through the pager's go field and
                                // next button, where %24 is the encoded $ in the control names; if
                                // encoding throws, the empty string is still posted.
                                postDataStr = "__VIEWSTATE=" + URLEncoder.encode(qzxxData, "UTF-8") + "&pagerBottom%24txtGO="
                                        + (indexPage + 1) + "&pagerTop%24nextButton=+";
                            } catch (UnsupportedEncodingException e)
                            {
                                e.printStackTrace();
                            }
                            // what 1 makes the handler post this body through
                            // getNextResumeByJobid.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = postDataStr;
                            handler.sendMessage(message);
                        } else
                        {
                            // Without a view state the next page cannot be requested, so the job
                            // is reported as failed.
                            syncCallBack.onFail(responseData);
                        }
                    }
                } else
                {
                    // A page with no candidate links ends the job through handler with what 3,
                    // marking it loaded without a detail pass.
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Same inbox address as the first request but with strIsHis=Y and the view-state body as a
     * POST; a 200 reply loops back into parseResemeList for the next page.
     */
    private void getNextResumeByJobid(String data)
    {

        String url = System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/Inbox/InboxViewEngine.aspx?bigCode=tp&code=0202&linkType=readResume&strIsHis=Y&JobID="
                + mJob.getJobid_ext();

        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("POST");
        requestBean.setUrl(url);
        requestBean.setCookies(mainCookies.toString());
        requestBean.setParameter(data);
        new VIAsyncTask(new RequestCallBack()
        {
            @Override
            public void onFinish(ResponseData responseData)
            {
                super.onFinish(responseData);
                // 其他状态已由onFail回调
                if (responseData.getCode() == 200)
                {
                    parseResemeList(responseData);
                }
            }

            @Override
            public void onFail(ResponseData responseData)
            {
                super.onFail(responseData);
                syncCallBack.onFail(responseData);
            }
        }).execute(requestBean);
    }

    /**
     * Cursor shared by the detail pass; the skip paths in parseResumeDetail and both upload
     * outcomes advance it, and the upload callback reads it for logging and saving.
     */
    int resumeIndex = 0;

    /**
     * Handles resumes strictly one after another: each call either finishes the job or fetches the
     * detail page of resumes[resumeIndex], and the next call happens only after that resume is
     * skipped or its upload returns.
     */
    private void getResumeDetail()
    {
        // Past the last resume the job is stamped as loaded with the current time, stored in
        // JobDataCache, and success is reported with no data.
        if (resumeIndex >= resumes.size())
        {
            Log.e(TAG, mJob.getJob_name() + "解析结束，共" + resumes.size() + "个简历");
            //提交数据库
            mJob.setIsLoad(true);
            mJob.setLoadTime(TimeUtil.getCurrentTime());
            JobDataCache.getInstance(context).addJob(mJob);
            syncCallBack.onSuccess(null);
        } else
        {
            SyncResume resume = resumes.get(resumeIndex);
            // hidSeqID takes the numeric id parsed from the list page.
            String url = System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/Candidate/ResumeViewFolder.aspx?hidSeqID=" + resume.getId()
                    + "&hidFolder=EMP&hidFilter=0";

            RequestBean requestBean = new RequestBean();
            requestBean.setRequestMethod("GET");
            requestBean.setUrl(url);
            requestBean.setCookies(mainCookies.toString());
            new VIAsyncTask(new RequestCallBack()
            {
                @Override
                public void onFinish(final ResponseData responseData)
                {
                    super.onFinish(responseData);
                    // 其他状态已由onFail回调
                    if (responseData.getCode() != 200)
                    {
                        return;
                    }

                    // 开启线程进行初步简历解析+简历更新判断，判断后对简历数据进行入库处理
                    new Thread()
                    {
                        @Override
                        public void run()
                        {
                            super.run();
                            parseResumeDetail(responseData.getData());
                        }
                    }.start();

                }

                @Override
                public void onFail(ResponseData responseData)
                {
                    super.onFail(responseData);
                    // A failed detail fetch fails the whole job instead of skipping that one
                    // resume.
                    syncCallBack.onFail(responseData);
                }
            }).execute(requestBean);
        }
    }

    /**
     * 简历解析
     */
    private void parseResumeDetail(String htmlStr)
    {

        Document doc = Jsoup.parse(htmlStr);

        String phone = "";
        // The phone is the first 11-digit text starting with 1 that fills a whole element, e.g.
        // >13812345678< gives 13812345678; a resume without one is skipped and not uploaded.
        Pattern pattern = Pattern.compile(">1\\d{10}<");
        Matcher m = pattern.matcher(htmlStr);
        if (m.find())
        {
            phone = m.group().substring(1, m.group().length() - 1);
        }

        if (TextUtils.isEmpty(phone))
        {
            resumeIndex++;
            getResumeDetail(); //获取下一个简历
        } else
        {
            String tdStr = "";
            // The delivery time is the text after the label up to the closing span, cut between
            // the first > and the last <.
            Pattern toudiPattern = Pattern.compile("投递时间：.*?</span>");
            Matcher toudiM = toudiPattern.matcher(htmlStr);
            if (toudiM.find())
            {
                String toudiStr = toudiM.group();
                tdStr = toudiStr.substring(toudiStr.indexOf(">") + 1, toudiStr.lastIndexOf("<"));
            }

            String gxStr = "";
            // The update time is the inner HTML of the element with id lblResumeUpdateTime.
            Elements ListDiv = doc.getElementsByAttributeValue("id", "lblResumeUpdateTime");
            if (ListDiv != null && ListDiv.size() > 0)
            {
                gxStr = ListDiv.get(0).html();
            }

            // 根据手机号从本地简历库取出已同步的简历，已同步过更新版本的则跳过
            String bigTimeStr = SyncUtil.getBigTime(tdStr, gxStr);
            // When a cached resume with this phone exists, both times are known, and fristBig
            // holds for the stored time against the newer of the delivery and update times, the
            // resume counts as already synced.
            SyncResume tr = JobDataCache.getInstance(context).getResumeByPhone(phone);
            if (tr != null && !TextUtils.isEmpty(bigTimeStr) && !TextUtils.isEmpty(tr.getTime())
                    && SyncUtil.fristBig(tr.getTime(), bigTimeStr))
            {
                Log.e(TAG, resumeIndex + "--已经更新过最新简历了-->" + resumes.get(resumeIndex).getName());
                SyncUtil.sendEvent("［" + resumes.get(resumeIndex).getName() + "］已同步");
                resumeIndex++;
                getResumeDetail();
                return;
            }

            // what 2 hands the upload to the main looper; the bundle always carries phone and
            // bigTimeStr, and carries htmlStr only when the avatar must be fetched first.
            Message message = new Message();
            message.what = 2;
            Bundle b = new Bundle();

            // 替换头像,这里是自动生成的头像需要替换
            Elements elAvatar = doc.getElementsByAttributeValue("style", "background:#fff;");
            if (elAvatar != null && elAvatar.size() > 0)
            {
                String avatarStr = elAvatar.get(0).attributes().toString();

                // The avatar path is cut from the attribute text between the first .. and two
                // characters before width, so src="../a/b.jpg" width= yields /a/b.jpg.
                String urlStr = avatarStr.substring(avatarStr.indexOf("..") + 2, avatarStr.indexOf("width") - 2);
                // With the placeholder avatar, defaultAvatar is written into the page text and the
                // rewritten page goes into newUrl, so the handler uploads it directly.
                if (urlStr.contains("man.png"))
                {
                    Log.e(TAG, "不需要替换头像" + urlStr);
                    // 需要使用用户默认头像
                    String newUrl = htmlStr.replace("http://img01.51jobcdn.com/imehire/ehire2007/default/image/resumedetails/man.png",
                            defaultAvatar);
                    b.putString("newUrl", newUrl);
                    b.putString("phone", phone);
                    b.putString("bigTimeStr", bigTimeStr);
                } else
                {
                    // A real avatar path is made absolute against the site base and sent with the
                    // page, so the handler fetches it through get51Avatr before uploading.
                    b.putString("newUrl", System.getProperty("yp.site1.url", "http://ehire.51job.com") + urlStr);
                    b.putString("htmlStr", htmlStr);
                    b.putString("phone", phone);
                    b.putString("bigTimeStr", bigTimeStr);
                }
            } else
            {
                Log.e(TAG, "不需要替换头像2");
                // With no avatar element, the page is uploaded unchanged, or with the placeholder
                // swapped for defaultAvatar.
                if (htmlStr.contains("man.png"))
                {
                    String newUrl = htmlStr.replace(
                            "http://img01.51jobcdn.com/imehire/ehire2007/default/image/resumedetails/man.png",
                            defaultAvatar);
                    b.putString("newUrl", newUrl);
                    b.putString("phone", phone);
                    b.putString("bigTimeStr", bigTimeStr);
                } else
                {
                    b.putString("newUrl", htmlStr);
                    b.putString("phone", phone);
                    b.putString("bigTimeStr", bigTimeStr);
                }
            }
            message.setData(b);
            handler.sendMessage(message);

        }
    }

    // 在主线程处理后台线程发来的结果
    Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // what 1 requests the next list page, 2 uploads one resume, and 3 ends a job that has
            // no resumes.
            if (msg.what == 1)
            { // 获取下页简历
                String postDataStr = (String) msg.obj;
                getNextResumeByJobid(postDataStr);

            } else if (msg.what == 2)
            {// 获取简历信息

                Bundle b = msg.getData();
                String htmlStr = b.getString("htmlStr");
                String newUrl = b.getString("newUrl");
                String phone = b.getString("phone");
                String bigTimeStr = b.getString("bigTimeStr");
                // Without htmlStr, newUrl already holds the full page text to upload rather than
                // an address.
                if (TextUtils.isEmpty(htmlStr))
                {// 只使用简历地址进行上传
                    uploadResume(newUrl, phone, bigTimeStr);
                } else
                {
                    get51Avatr(newUrl, htmlStr, phone, bigTimeStr);
                }

            } else if (msg.what == 3)
            {// 该职位下无简历
                Log.e(TAG, "该职位下暂无简历");
                SyncUtil.sendEvent("［" + mJob.getJob_name() + "］下暂无简历");
                //提交数据库
                mJob.setIsLoad(true);
                mJob.setLoadTime(TimeUtil.getCurrentTime());
                JobDataCache.getInstance(context).addJob(mJob);

                syncCallBack.onSuccess(null);
            }
        }
    };

    /** 保存简历 */
    private void uploadResume(String htmlStr, final String phone, final String bigTimeStr)
    {

        // 保存简历
        BindController.AppUploadResume(context, htmlStr, mJob.getJobid_yunhire(), mJob.getSouceType(), new ResponseListener()
        {
            @Override
            public void onResponse(RequestResult result)
            {
                super.onResponse(result);
                // Success and failure both advance resumeIndex and move on, so a rejected upload
                // skips that resume without failing the job.
                if (result.isSuccess())
                {
                    Log.e(TAG, resumeIndex + " 保存简历成功 " + resumes.get(resumeIndex).getName());
                    // 保存到本地数据库去,进行下一个简历的处理
                    final int savedIndex = resumeIndex;
                    new Thread()
                    {
                        @Override
                        public void run()
                        {
                            super.run();

                            if (savedIndex < resumes.size())
                            {
                                SyncResume re = resumes.get(savedIndex);
                                SyncResume resume = new SyncResume();
                                resume.setId(re.getId());
                                resume.setName(re.getName());
                                resume.setJobID(re.getJobID());
                                resume.setJobExtID(re.getJobExtID());

                                resume.setPhone(phone);
                                String currentTime = TimeUtil.getCurrentTime();
                                // The stored time is the newer of the delivery and update times,
                                // or now when neither was found; the next sync compares against it
                                // by phone.
                                resume.setTime(!TextUtils.isEmpty(bigTimeStr) ? bigTimeStr : currentTime);
                                Log.i(TAG, "保存简历到本地->" + resume.toString());
                                SyncUtil.sendEvent("同步成功［" + resume.getName() + "］");

                                JobDataCache.getInstance(context).addResume(resume);
                            }
                        }
                    }.start();

                    resumeIndex++;
                    getResumeDetail(); // 获取下一简历
                }
                else
                {
                    resumeIndex++;
                    getResumeDetail();
                }
            }
        });
    }

    /** 获取51的头像链接地址进行保存 */
    private void get51Avatr(String url, final String htmlStr, final String phone, final String bigTimeStr)
    {
        // The phone goes as the request parameter with the avatar address; the reply is read as
        // JSON whose Data field is the new avatar address.
        RequestBean requestBean = new RequestBean();
        requestBean.setUrl(url);
        requestBean.setParameter(phone);
        requestBean.setCookies(mainCookies.toString());

        new ImgAsyncTask(new RequestCallBack()
        {
            @Override
            public void onFinish(ResponseData responseData)
            {
                super.onFinish(responseData);
                String newUrl = "";

                // A non-200 code, unparsable JSON or an empty Data value falls back to
                // defaultAvatar, and onFail does the same, so either callback still ends in an
                // upload.
                if (responseData.getCode() == 200)
                {
                    JSONObject object;
                    try
                    {
                        object = new JSONObject(responseData.getData());
                        newUrl = object.getString("Data");
                        if (TextUtils.isEmpty(newUrl))
                        {
                            newUrl = defaultAvatar;
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        newUrl = defaultAvatar;
                    }
                } else
                {
                    newUrl = defaultAvatar;
                }
                Log.e(TAG, "替换头像成功：" + newUrl);
                // The page handed to uploadResume is the result of SyncUtil.replaceUrl with the
                // resolved avatar address.
                String imgReplaceUrl = SyncUtil.replaceUrl(htmlStr, newUrl);
                uploadResume(imgReplaceUrl, phone, bigTimeStr);
            }

            @Override
            public void onFail(ResponseData responseData)
            {
                super.onFail(responseData);
                Log.e(TAG, "获取51头像失败，启用默认：");
                String newUrl = defaultAvatar;
                String imgReplaceUrl = SyncUtil.replaceUrl(htmlStr, newUrl);
                uploadResume(imgReplaceUrl, phone, bigTimeStr);
            }
        }).execute(requestBean);
    }
}
