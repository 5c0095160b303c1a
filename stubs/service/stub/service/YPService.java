// Stand-in for the app's HTTP service (<base>/YHService.svc/<name>, envelope {"Code","Success","Message","Data"}):
// a loopback server that keeps its state in memory and answers each endpoint from what the app sent and what it stored.
package stub.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class YPService {

    private static final String PATH = "/YHService.svc/";
    /** Keys the app sends when nobody is logged in (TalentsFragment, MeetFragment, JobController, ResumeController). */
    private static final Set<String> GUEST_KEYS = new HashSet<>(Arrays.asList("", "YOUR_GUEST_USER_KEY",
            "DEFAULT_USER_KEY_PLACEHOLDER", "YOUR_DEFAULT_USER_KEY", "YOUR_DEFAULT_USERKEY"));
    private static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final String[] RESUME_LISTS = {"WorkExperiences", "EducationExperiences", "Resume_ProjectExperience", "WorkIntention"};
    /** Fields the service owns: an update never writes them (beans also send unset primitives as 0). */
    private static final Set<String> PERSON_OWNED = new HashSet<>(Arrays.asList("UserId", "Phone", "Role", "TeamTalkId",
            "IsAuthenticated", "Status", "JobID", "JobResumeID", "UpdateTime", "ExternalResumeId", "SourceType",
            "CompanyOperationType", "RecommendPepleID", "RecommendTeamtalkID", "RecommendName", "RecommendTime",
            "RecommendMoney", "RecommendFaceImg", "IsView", "IsSelect", "IsCollection", "CollectionTime", "IntentionTime",
            "idsString", "CardExpridTime", "VideoUrl", "VideoCoverImg"));
    private static final Set<String> COMPANY_OWNED = new HashSet<>(Arrays.asList("UserId", "UserKey", "Role", "TeamTalkId",
            "IsAuthenticated", "JobCount", "ListEmp", "Username", "ContactMobile", "HuiYiKey", "Yyzz",
            "BusinessLicensePictureUrl", "ListBannelUrl", "IsOpenHelp", "VideoUrl", "VideoCoverImg"));
    /** What the service says about a job (its own fields and what it counts): PublishJob and UpdateJob never write them. */
    private static final Set<String> JOB_OWNED = new HashSet<>(Arrays.asList("JobId", "CompanyId", "JobStatus", "PublishTime",
            "UpdateTime", "IsInterViewRoom", "CompanyName", "Logo", "IsAuthenticated", "TeamTalkId", "Name", "HrPositionName",
            "SizeTypeId", "PreviewNum", "CollectionNum", "ResumNum", "JobResumCount", "ShareNum", "IsConcerned", "isDeliverJob",
            "CompanyInfo", "AppointmentMans", "isCheck", "CollectionTime", "IntentionTime"));
    private static final Set<String> APPOINTMENT_OWNED = new HashSet<>(Arrays.asList("InterviewInfoID", "CompanyId", "PersonID",
            "JobResumID", "iMsStatus"));
    /** iMsStatus of an interview the job seeker confirmed (EditInterViewActivity greys its button out). */
    private static final int CONFIRMED = 8;
    private static final String BUCKET = "yp-video";
    /** Counted from the event log: bean field, event type, whether the viewer is the event's sender or receiver. */
    private static final String[][] PERSON_COUNTS = {{"Delivery", "deliver", "from"}, {"CollectionCount", "collectJob", "from"},
            {"BrowseCount", "viewJob", "from"}, {"ShareCount", "shareJob", "from"}, {"GTCount", "chat", "from"},
            {"ResumeBrowseCount", "viewResume", "to"}, {"ResumeCollectionCount", "collectResume", "to"},
            {"ResumeShareCount", "shareResume", "to"}, {"Booking", "appointment", "to"}, {"NewsCount", "notice", "to"}};
    private static final String[][] COMPANY_COUNTS = {{"ResumeCount", "deliver", "to"}, {"CollectionCount", "collectResume", "from"},
            {"GTCount", "chat", "to"}, {"AppointMentCount", "appointment", "from"}, {"RecordingVideoCount", "video", "to"},
            {"NewsCount", "notice", "to"}};

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Random random = new Random();
    private final String sigSecret = UUID.randomUUID().toString();
    /** The form secret of the video storage: GetYouPYAccount hands it out, the storage checks upload signatures with it. */
    private final String storageSecret = UUID.randomUUID().toString().replace("-", "");
    private final JsonObject data;
    private final JsonObject firstConstant;
    private HttpServer server;
    private ExecutorService executor;

    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> keys = new HashMap<>();
    private final Map<String, String> imageCodes = new HashMap<>();
    private String lastImageCode;
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<Long, JsonObject> persons = new HashMap<>();
    private final Map<Long, JsonObject> resumes = new HashMap<>();
    private final Map<Long, JsonObject> companies = new LinkedHashMap<>();
    /** company id -> recruiter phone -> EmployeeData */
    private final Map<Long, Map<String, JsonObject>> members = new HashMap<>();
    private final Map<Long, JsonObject> jobs = new LinkedHashMap<>();
    /** What users did to each other (viewJob, collectJob, deliver, viewResume, collectResume, ...); later endpoints write it. */
    private final List<Event> events = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The video storage: bucket + save-key -> bytes */
    private final Map<String, byte[]> storage = new HashMap<>();
    private final Map<Long, JsonObject> appointments = new LinkedHashMap<>();
    private final Map<String, List<String>> videos = new HashMap<>();
    /** Own tags an owner ("p"+person id, "c"+company id) added to the presets */
    private final Map<String, JsonArray> tagPools = new HashMap<>();
    /** QR codes of the computer page scanned with SetGuid: GUID -> who and what for */
    private final Map<String, Map<String, Object>> scans = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    /** Outside job-site accounts bound to a company: company id -> site type (1, 2) -> AccountInfo */
    private final Map<Long, Map<Integer, JsonObject>> platforms = new HashMap<>();
    /** Mail accounts whose resumes an account collects: account id -> Mail list */
    private final Map<Long, List<JsonObject>> mails = new HashMap<>();
    private final Wallet wallet = new Wallet();
    private long nextId = 10001;
    private long nextJob = 1;
    private int nextItem = 1;
    private int nextFile = 1;
    private long nextEvent = 1;
    private long nextResume = 70001;
    private long nextAppointment = 1;
    private int nextEmployee = 1;
    private int nextTag = 1001;

    private static final class Account {
        long id, companyId, created;
        String phone, password, latitude, longitude, awardDay;
        int role, integral, downloads;
        /** a job seeker whose resume was imported from an outside job site: no account of the app, so no IM id */
        boolean platformBound, imported;
    }

    private static final class Sms {
        String code, text;
        long time;
        boolean used;
    }

    private static final class Event {
        String type;
        long id, from, to, jobId, time;
    }

    private static final class Req {
        final String name;
        final List<String> path;
        final JsonObject body;
        final byte[] file;
        String message = "操作成功";
        int code;

        Req(String name, List<String> path, JsonObject body, byte[] file) {
            this.name = name;
            this.path = path;
            this.body = body;
            this.file = file;
        }
    }

    private interface Handler {
        Object handle(Req r);
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private YPService() {
        InputStream in = YPService.class.getResourceAsStream("constants.json");
        if (in == null) throw new IllegalStateException("stub/service/constants.json is not on the class path");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        firstConstant = data.getAsJsonObject("FristConstant");
        int i = 0;
        for (JsonElement e : data.getAsJsonArray("Advertisement")) {
            files.put("ad-" + (++i) + ".png", Png.solid(640, 240, Integer.parseInt(str(e.getAsJsonObject(), "Color"), 16)));
        }

        on("GetConstantInfo_1", this::constantInfo);
        on("GetConstantCache", r -> data.get("ConstantCache"));
        on("IsUserExists", r -> byPhone(r.path.isEmpty() ? "" : r.path.get(0)) != null);
        on("GetImgVerification", this::imageCode);
        on("SendVerificationCode_1", this::sendCode);
        on("Register", this::register);
        on("Login", this::login);
        on("FindPassword", this::findPassword);
        on("ChangePassword", this::changePassword);
        on("ResetPhone", this::resetPhone);
        on("SwitchRole", this::switchRole);
        on("GetAllCompanyInfo", this::allCompanies);
        on("ChangCompany", this::changeCompany);
        on("InvitationInterview", this::invite);
        on("GetPersonInfo", r -> person(user(r)));
        on("UpdatePersonInfo", this::updatePerson);
        on("GetResume", r -> resume(user(r)));
        on("UpdateWorkIntention", saveItems("WorkIntention", "jobIntentions", null, "求职意向"));
        on("DeleteWorkIntention", deleteItem("WorkIntention", "求职意向"));
        on("updateWorkExperience", saveItems("WorkExperiences", "workExperiences", "CompanyName", "工作经历"));
        on("DeleteWorkExperience", deleteItem("WorkExperiences", "工作经历"));
        on("updateEducationExperience", saveItems("EducationExperiences", "educationExperiences", "SchoolName", "教育经历"));
        on("DeleteEducationExperience", deleteItem("EducationExperiences", "教育经历"));
        on("updateResume_ProjectExperience", saveItems("Resume_ProjectExperience", "Resume_ProjectExperience", "ProjectName", "项目经验"));
        on("DeleteResume_ProjectExperience", deleteItem("Resume_ProjectExperience", "项目经验"));
        on("GetTags", this::tags);
        on("SaveTags", this::saveTags);
        on("GetCompanyInfo", r -> companyView(user(r), key(r)));
        on("UpdateCompanyInfo", this::updateCompany);
        on("UpdateInterviewInfo", this::updateInterviewer);
        on("GetStatisticsInfo", this::companyStatistics);
        on("GetPersonMyStatistics", this::personStatistics);
        on("GetUserSig", this::userSig);
        on("IsSynchronousPlatform", r -> user(r).platformBound);
        on("GetWinfromParameter_1", this::syncParameter);
        on("UpLoadUserLatitudeAndLongitude", this::location);
        on("PublishJob", this::publishJob);
        on("UpdateJob", this::updateJob);
        on("DeleteJob", r -> operate(r, String.valueOf(num(r.body, "jobId")), 3));
        on("RefreshJobInfo", r -> operate(r, String.valueOf(num(r.body, "jobID")), 1));
        on("StopJobInfo", r -> operate(r, String.valueOf(num(r.body, "jobID")), 2));
        on("BatchOprJob", r -> operate(r, str(r.body, "IDs"), (int) num(r.body, "OprType")));
        on("GetALLJobs_1", this::ownJobs);
        on("GetALLCompanyJobs", this::companyJobList);
        on("GetJobById", this::jobById);
        on("JobCollection", r -> collectJob(r, true));
        on("CancelJobCollection", r -> collectJob(r, false));
        on("DeliverResume", this::deliver);
        on("GetAllAttentedJob", r -> jobRecords(r, "collectJob", "CollectionTime"));
        on("GetPersonResumeDeliveries", r -> jobRecords(r, "deliver", "IntentionTime"));
        on("CommunicatedJob", r -> jobRecords(r, "chat", "IntentionTime"));
        on("JobShare", this::shareJob);
        on("GetRASContent", r -> shareToken(r.path.isEmpty() ? "" : r.path.get(0)));
        on("JobAccusation", r -> report(r, "job", str(r.body, "jobID"), str(r.body, "Remark")));
        on("ResumAccusation", r -> report(r, "resume", str(r.body, "personId"), str(r.body, "remark")));
        on("GetRecommendAllCompanyInfo", this::recommendCompanies);
        on("GetResumeByPersonID_1", this::resumeByPerson);
        on("ResumCollection_1", r -> collectResume(r, true));
        on("CancelResumCollection", r -> collectResume(r, false));
        on("GetAllAttentedPerson", this::collectedResumes);
        on("SearchMyResume", this::myResumes);
        on("DownLoadRecommendedResumeNeedPoints", r -> download(r, false));
        on("DownLoadRecommendedResume", r -> download(r, true));
        on("SendSmsToResume", this::smsToResume);
        on("ResumShare_1", this::shareResume);
        on("InferResume", this::chatResume);
        on("AddAppointmentAPP", r -> saveAppointment(r, true));
        on("UpdateAppointmentAPP", r -> saveAppointment(r, false));
        on("ConfimInterView", this::confirmInterview);
        on("GetAppointmentListByCompanyId", r -> appointmentList(r, false));
        on("GetAppointmentListByIntervieweeId", r -> appointmentList(r, true));
        on("GetJobSimpleInfos", this::jobSimpleInfos);
        on("FindJob", this::findJob);
        on("GetHotJobList", this::hotJobs);
        on("SearchPrompt", this::searchPrompt);
        on("GetRecommendedResume", this::recommendedResumes);
        on("GetAdvertisement", this::advertisement);
        on("PersonOpreationNotice", this::personNotices);
        on("CompanyOpreationNotice", this::companyNotices);
        on("UpdateRecordVideo", this::recordVideo);
        on("GetAllVideoInfo", this::recordedVideos);
        on("GetTeamTalkInfo", this::teamTalkInfo);
        on("GetMessageListPanelData", this::messagePanel);
        on("RegisterAgreement", this::agreement);
        on("SendFeedback", this::sendFeedback);
        on("SetGuid", this::setGuid);
        on("IsCompanyAuthenticated", this::isAuthenticated);
        on("ChangeJJRStatus", this::helperSwitch);
        on("GetAllEmpInfoByCompanyId", r -> employees(employer(r).companyId, true));
        on("DeleteEmployee", this::deleteEmployee);
        on("GetYouPYAccount", this::videoAccount);
        on("UploadPersonVideo", r -> setVideo(r, true));
        on("UploadCompanyVideo", r -> setVideo(r, false));
        on("ClearPersonPropertyValue", r -> clearProperty(r, true));
        on("ClearCompanyPropertyValue", r -> clearProperty(r, false));
        on("UploadCompanyBannel", this::uploadBanner);
        on("DeleteCompanyBannel", this::deleteBanner);
        on("UploadPersonImg", upload("person", "ProfilePicture"));
        on("UploadPersonVideoConver", upload("person", "VideoCoverImg"));
        on("UploadCompanyLogo", upload("company", "Logo"));
        on("UploadCompanyYyzz", upload("company", "Yyzz", "BusinessLicensePictureUrl"));
        on("UploadCompanyVideoCover", upload("company", "VideoCoverImg"));
        on("UploadInterviewLogo", upload("member", "HeadImg"));
        on("UploadBoxLogo", upload("none"));
        on("GetBoxInfoByUserKey", this::boxByKey);
        on("CreateBoxInfo", this::saveBox);
        on("GetListAllEmpInfo", r -> employees(employer(r).companyId, true));
        on("CreateBoxShare", this::saveBoxShare);
        on("GetVideBoxInfo", this::boxShare);
        on("GetVideBoxSharInfo", this::boxShares);
        on("GetVideBoxAppointInfoByBoxID", this::boxSlots);
        on("CreateAppointVideBoxInfo", this::bookBox);
        on("GetMyAppointVideoBoxInfo", this::myBoxBookings);
        on("CheckPayResultInfo", this::boxPayInfo);
        on("ThirdBindAccount", this::bindPlatform);
        on("GetThirdPlatFormList", this::platformList);
        on("SynchroJobInfo", this::platformSync);
        on("WinFromUploadJob_1", this::importJob);
        on("AppUploadResume", this::importResume);
        on("WinFromUploadResumeFile", r -> {
            employer(r);
            r.message = "上传成功";
            return keep(r);
        });
        on("GetUserEmailList", r -> mailsOf(user(r)));
        on("SaveUserEmail", this::saveMail);
        on("DeleteUserEmail", this::deleteMail);
        on("GetAccountInfo", this::accountInfo);
        on("GetListProduct", this::products);
        on("AddOrder", this::addOrder);
        on("NotificationPaymentSuccess", this::paymentDone);
        on("GetUseTicket", this::ticketValue);
        on("UseTicket", this::useTicket);
        on("CashOut", this::cashOut);
        on("GetListIntegrationTaskInfo", this::scoreTasks);
        on("GetListIntegrationExchange", this::scoreExchange);
        on("BuyGaoLiangKa", this::buyCard);
        on("CompanyUseCard", this::useCard);
        on("GetListJiFenInfo", r -> records(r, wallet.points));
        on("GetListOrderInfo", r -> records(r, wallet.money));
        on("GetSharResumeSetting", this::shareSetting);
        on("GetCanShareResumNum", this::shareCount);
        on("SaveShareResumRole", this::shareResumes);
        on("ReCommendedResumeIds", this::recommendIds);
        on("MyRecommendedResume", this::myRecommended);
        on("GetJobResumeCount", this::jobResumeCount);
        on("GetMsInfo", this::msInfo);
        on("InviteInterview", this::inviteInterview);
        on("JobResumeRecommendChangeStatus", this::recommendStatus);
        on("TransferAccounts_1", this::transfer);
        on("GetJJRInfo", this::adviserInfo);
        on("UpdateJJRInfo", this::updateAdviser);
        on("FindJJR", this::findAdvisers);
        on("ServiceEnterpriseListJobInfo", this::servedJobs);
        on("CandidateForInterview", this::candidates);
        on("CallPerson", this::callPerson);
        on("ChangeResumStatus", this::changeMeetStatus);
        on("ColseInterviewRoom", this::closeRoom);
        on("GetSaveList", this::saveList);
    }

    private void on(String name, Handler h) {
        handlers.put(name, h);
    }

    // ---- server ----

    public static YPService start() {
        YPService s = new YPService();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.server.createContext(PATH, s::serve);
        s.server.createContext("/files/", s::serveFile);
        s.server.createContext("/upyun/", s::serveStorage);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "yp-service");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    /** e.g. http://127.0.0.1:PORT/YHService.svc/ , the value for the system property yp.service.url */
    public String baseUrl() {
        return root() + "YHService.svc/";
    }

    /** e.g. http://127.0.0.1:PORT/upyun/ , the value for the system property yp.upload.url (the app appends the bucket) */
    public String uploadUrl() {
        return root() + "upyun/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            String[] parts = ex.getRequestURI().getRawPath().substring(PATH.length()).split("/");
            List<String> path = new ArrayList<>();
            for (int i = 1; i < parts.length; i++) path.add(URLDecoder.decode(parts[i], "UTF-8"));
            reply = answer(parts[0], path, readAll(ex.getRequestBody()));
        } catch (RuntimeException e) {
            reply = envelope(0, false, "服务器错误: " + e, null);
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        byte[] b;
        synchronized (this) {
            b = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            boolean png = b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
            send(ex, 200, png ? "image/png" : "image/jpeg", b);
        }
    }

    /**
     * The video storage: a form POST to /upyun/<bucket> (policy, signature, file; signature = md5(policy&secret)) keeps
     * the file under the policy's save-key and answers {"code":200,"path":save-key}; GET /upyun/<bucket><save-key> serves it.
     */
    private void serveStorage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/upyun/".length());
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] b;
            synchronized (this) {
                b = storage.get(path);
            }
            if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "video/3gpp", b);
            return;
        }
        JsonObject o = new JsonObject();
        int status = 200;
        try {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            if (!m.find()) throw new Fail(400, "not a multipart form");
            String key = store(path, multipart(readAll(ex.getRequestBody()), m.group(1)));
            o.addProperty("code", 200);
            o.addProperty("message", "ok");
            o.addProperty("path", key);
        } catch (Fail f) {
            status = f.code;
            o.addProperty("code", f.code);
            o.addProperty("message", f.getMessage());
        }
        send(ex, status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized String store(String bucket, Map<String, byte[]> form) {
        byte[] file = form.get("file");
        String policy = form.containsKey("policy") ? new String(form.get("policy"), StandardCharsets.UTF_8) : "";
        String signature = form.containsKey("signature") ? new String(form.get("signature"), StandardCharsets.UTF_8) : "";
        if (policy.isEmpty() || file == null) throw new Fail(400, "policy and file are required");
        if (!md5(policy + "&" + storageSecret).equals(signature)) throw new Fail(401, "signature not match");
        JsonObject p = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        String key = str(p, "save-key");
        if (!bucket.equals(str(p, "bucket"))) throw new Fail(401, "bucket not match");
        if (num(p, "expiration") * 1000 < System.currentTimeMillis()) throw new Fail(401, "policy expired");
        if (p.has("file_size") && num(p, "file_size") != file.length) throw new Fail(400, "file size not match");
        if (!key.startsWith("/")) throw new Fail(400, "save-key must start with /");
        storage.put(bucket + key, file);
        return key;
    }

    /** The parts of a multipart/form-data body by their name */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> out = new HashMap<>();
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.UTF_8);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        for (int at = find(b, delim, 0); at >= 0; ) {
            int start = at + delim.length;
            int head = find(b, blank, start);
            int next = head < 0 ? -1 : find(b, delim, head + blank.length);
            if (next < 0) break;
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(b, start, head - start, StandardCharsets.UTF_8));
            if (m.find()) out.put(m.group(1), Arrays.copyOfRange(b, head + blank.length, next));
            at = next;
        }
        return out;
    }

    private static int find(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int k = 0; k < what.length; k++) if (b[i + k] != what[k]) continue outer;
            return i;
        }
        return -1;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized JsonObject answer(String name, List<String> path, byte[] raw) {
        calls.add(name);
        Handler h = handlers.get(name);
        if (h == null) return envelope(0, false, "未知接口: " + name, null);
        // POST bodies are one JSON object; uploads (network/api/UploadTask) put the file's bytes right after it
        int split = raw.length > 0 && raw[0] == '{' ? jsonEnd(raw) : 0;
        JsonObject body = split > 0
                ? JsonParser.parseString(new String(raw, 0, split, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        byte[] file = split < raw.length ? Arrays.copyOfRange(raw, split, raw.length) : null;
        Req r = new Req(name, path, body, file);
        try {
            Object d = h.handle(r);
            return envelope(r.code, true, r.message, d);
        } catch (Fail f) {
            return envelope(f.code, false, f.getMessage(), null);
        }
    }

    /** Data travels as a string: JSON text for objects and lists, plain text for scalars. */
    private JsonObject envelope(int code, boolean success, String message, Object d) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Success", success);
        o.addProperty("Message", message);
        if (d == null) o.add("Data", JsonNull.INSTANCE);
        else o.addProperty("Data", d instanceof String ? (String) d : d instanceof JsonElement ? d.toString() : gson.toJson(d));
        return o;
    }

    private static int jsonEnd(byte[] b) {
        int depth = 0;
        boolean inString = false;
        for (int i = 0; i < b.length; i++) {
            byte c = b[i];
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return i + 1;
            }
        }
        return b.length;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    // ---- sessions ----

    /** The key travels as "userkey" in the body, as info.UserKey (UpdateCompanyInfo) or as the first path segment. */
    private static String key(Req r) {
        if (r.body.has("userkey")) return str(r.body, "userkey");
        if (obj(r.body, "info").has("UserKey")) return str(obj(r.body, "info"), "UserKey");
        return r.path.isEmpty() ? "" : r.path.get(0);
    }

    private Account keyed(String key) {
        Long id = keys.get(key);
        return id == null ? null : accounts.get(id);
    }

    private Account user(Req r) {
        Account a = keyed(key(r));
        if (a == null) throw new Fail(-3, "登录信息过期，请重新登录");
        return a;
    }

    /** The caller, or null for a visitor; an unknown key that is no visitor's answers -3. */
    private Account userOrGuest(Req r) {
        return GUEST_KEYS.contains(key(r)) ? null : user(r);
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) if (a.phone.equals(phone)) return a;
        return null;
    }

    private Account byTeamTalk(String id) {
        for (Account a : accounts.values()) if (String.valueOf(teamTalkId(a)).equals(id.trim())) return a;
        return null;
    }

    private static long teamTalkId(Account a) {
        return a.imported ? 0 : 90000000L + a.id;
    }

    private JsonObject userInfo(Account a, String key) {
        JsonObject u = new JsonObject();
        u.addProperty("UserKey", key);
        u.addProperty("Role", a.role);
        // a company user's UserId is the company's id (GetALLCompanyJobs, IsCompanyAuthenticated, JobInfo.CompanyId)
        u.addProperty("UserId", a.role == 2 || a.role == 64 ? a.companyId : a.id);
        u.addProperty("TeamTalkId", String.valueOf(teamTalkId(a)));
        u.addProperty("Phone", a.phone);
        return u;
    }

    // ---- constants ----

    private Object constantInfo(Req r) {
        JsonObject c = firstConstant.deepCopy();
        c.addProperty("ConstantUpdateTime", str(data.getAsJsonObject("ConstantCache"), "UpdateTime"));
        Account a = keyed(str(r.body, "userkey"));
        // a company that named a box gets its key (CompanyMessageFragment's box button then lists its colleagues)
        if (a != null) for (Map.Entry<String, JsonObject> b : boxes.entrySet()) if (num(b.getValue(), "CompanyID") == a.companyId) c.addProperty("BoxKey", b.getKey());
        int award = 0;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (a != null && !today.equals(a.awardDay)) {
            // the first start of the day with a valid key earns the login points
            a.awardDay = today;
            award = data.get("LoginIntegral").getAsInt();
            a.integral += award;
        }
        c.addProperty("Integre", award);
        return c;
    }

    private JsonArray constants(String name) {
        return data.getAsJsonObject("ConstantCache").getAsJsonArray(name);
    }

    private JsonObject node(String list, long id) {
        JsonArray all = constants(list);
        if (all != null) for (JsonElement e : all) if (num(e.getAsJsonObject(), "Id") == id) return e.getAsJsonObject();
        return new JsonObject();
    }

    private String label(String list, long id) {
        return str(node(list, id), "Value");
    }

    private boolean jobInCity(JsonObject job, String city) {
        String want = bareCity(city);
        if (want.isEmpty()) return true;
        JsonObject n = node("Province", num(job, "CityId"));
        return want.equals(str(n, "Value")) || want.equals(label("Province", num(n, "ParentId")));
    }

    private static String bareCity(String city) {
        String c = city.trim().replaceAll("[市省]$", "");
        return c.equals("全国") ? "" : c;
    }

    // ---- sign-in ----

    private Object imageCode(Req r) {
        String phone = phone(str(r.body, "phone"));
        String code = digits(4);
        imageCodes.put(phone, code);
        lastImageCode = code;
        String name = "code-" + (nextFile++) + ".png";
        files.put(name, Png.code(code));
        return root() + "files/" + name;
    }

    private Object sendCode(Req r) {
        String phone = phone(str(r.body, "phone"));
        String img = imageCodes.get(phone);
        if (img == null || !img.equalsIgnoreCase(str(r.body, "imgCode").trim())) throw new Fail(0, "图形验证码错误");
        imageCodes.remove(phone);
        Sms s = new Sms();
        s.code = digits(6);
        s.time = System.currentTimeMillis();
        String template = str(r.body, "messageTemplate");
        s.text = template.isEmpty() ? s.code : template.replace("{0}", s.code);
        sms.put(phone, s);
        r.message = "验证码已发送，请注意查收";
        return null;
    }

    private void checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || s.used || !s.code.equals(code.trim()) || System.currentTimeMillis() - s.time > CODE_LIFE) {
            throw new Fail(0, "短信验证码错误或已过期");
        }
        s.used = true;
    }

    private Object register(Req r) {
        String phone = phone(str(r.body, "phone"));
        if (byPhone(phone) != null) throw new Fail(0, "该手机号码已注册");
        String password = str(r.body, "password");
        if (password.isEmpty()) throw new Fail(0, "请输入密码");
        checkSms(phone, str(r.body, "verificationCode"));
        Account a = new Account();
        a.id = nextId++;
        a.phone = phone;
        a.password = password;
        a.created = System.currentTimeMillis();
        accounts.put(a.id, a);
        r.message = "注册成功";
        return null;
    }

    private Object login(Req r) {
        Account a = byPhone(str(r.body, "username"));
        if (a == null || !a.password.equals(str(r.body, "password"))) throw new Fail(0, "用户名或密码错误");
        String key = UUID.randomUUID().toString().replace("-", "");
        keys.put(key, a.id);
        r.message = "登录成功";
        return userInfo(a, key);
    }

    private Object findPassword(Req r) {
        String phone = phone(str(r.body, "phone"));
        Account a = byPhone(phone);
        if (a == null) throw new Fail(0, "该手机号码未注册");
        String password = str(r.body, "newPassword");
        if (password.isEmpty()) throw new Fail(0, "请输入新密码");
        checkSms(phone, str(r.body, "verificationCode"));
        a.password = password;
        r.message = "密码重置成功";
        return null;
    }

    private Object changePassword(Req r) {
        Account a = user(r);
        if (!a.password.equals(str(r.body, "oldPassword"))) throw new Fail(0, "原密码不正确");
        String password = str(r.body, "newPassword");
        if (password.isEmpty()) throw new Fail(0, "请输入新密码");
        a.password = password;
        r.message = "密码修改成功";
        return null;
    }

    private Object resetPhone(Req r) {
        Account a = user(r);
        String phone = phone(str(r.body, "newphone"));
        if (byPhone(phone) != null) throw new Fail(0, "该手机号码已注册");
        checkSms(phone, str(r.body, "code"));
        for (Map<String, JsonObject> m : members.values()) {
            JsonObject e = m.remove(a.phone);
            if (e != null) {
                e.addProperty("Mobile", phone);
                m.put(phone, e);
            }
        }
        a.phone = phone;
        r.message = "手机号码修改成功";
        return null;
    }

    private static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(0, "手机号码不正确");
        return phone;
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    // ---- roles and companies ----

    private Object switchRole(Req r) {
        Account a = user(r);
        String role = str(r.body, "roleId");
        if ("1".equals(role)) {
            a.role = 1;
            a.companyId = 0;
            person(a);
        } else if ("2".equals(role)) {
            if (!companies.containsKey(a.id)) {
                JsonObject c = new JsonObject();
                c.addProperty("IsAuthenticated", 0);
                companies.put(a.id, c);
            }
            a.role = 2;
            a.companyId = a.id;
        } else {
            throw new Fail(0, "未知的身份: " + role);
        }
        return userInfo(a, key(r));
    }

    private boolean memberOf(long companyId, Account a) {
        Map<String, JsonObject> m = members.get(companyId);
        return m != null && m.containsKey(a.phone);
    }

    /** The company as this account sees it: its owner the company's contact, a recruiter their own. */
    private JsonObject companyView(Account a, long id, String key) {
        if (!companies.containsKey(id) || (id != a.id && !memberOf(id, a))) throw new Fail(0, "您还没有企业身份");
        JsonObject c = companies.get(id).deepCopy();
        Account owner = accounts.get(id);
        c.addProperty("UserId", id);
        c.addProperty("Username", owner.phone);
        c.addProperty("ContactMobile", owner.phone);
        c.addProperty("TeamTalkId", teamTalkId(owner));
        c.addProperty("UserKey", key);
        c.addProperty("JobCount", companyJobs(id).size());
        c.addProperty("Role", id == a.id ? 2 : 64);
        if (id != a.id) {
            JsonObject e = members.get(id).get(a.phone);
            c.remove("Contact");
            c.remove("ContactPosition");
            c.remove("Email");
            if (e.has("Name")) c.add("Contact", e.get("Name"));
            if (e.has("PostionName")) c.add("ContactPosition", e.get("PostionName"));
            if (e.has("EMail")) c.add("Email", e.get("EMail"));
        }
        return c;
    }

    private JsonObject companyView(Account a, String key) {
        if (a.role != 2 && a.role != 64) throw new Fail(0, "您还没有企业身份");
        return companyView(a, a.companyId, key);
    }

    private Object allCompanies(Req r) {
        Account a = user(r);
        JsonArray list = new JsonArray();
        for (long id : companies.keySet()) {
            if (id != a.id && !memberOf(id, a)) continue;
            JsonObject c = companyView(a, id, key(r));
            c.add("ListEmp", employees(id, false));
            list.add(c);
        }
        return list;
    }

    private Object changeCompany(Req r) {
        Account a = user(r);
        long id = num(r.body, "CompanyID");
        if (id == a.id && companies.containsKey(id)) a.role = 2;
        else if (memberOf(id, a)) a.role = 64;
        else throw new Fail(0, "您不是该企业的成员");
        a.companyId = id;
        return userInfo(a, key(r));
    }

    private Object invite(Req r) {
        Account a = user(r);
        if (a.role != 2) throw new Fail(0, "只有企业管理员可以邀请面试官");
        String phone = phone(str(r.body, "phone"));
        if (phone.equals(a.phone)) throw new Fail(0, "不能邀请自己");
        Map<String, JsonObject> m = members.get(a.companyId);
        if (m == null) members.put(a.companyId, m = new LinkedHashMap<>());
        JsonObject e = m.containsKey(phone) ? m.get(phone) : new JsonObject();
        if (!e.has("ID")) e.addProperty("ID", nextEmployee++);
        e.addProperty("Mobile", phone);
        e.addProperty("ListJobIds", str(r.body, "strlistjobid"));
        m.put(phone, e);
        r.message = "邀请成功";
        return null;
    }

    private Object updateCompany(Req r) {
        Account a = user(r);
        if (a.role != 2) throw new Fail(0, "只有企业管理员可以修改企业资料");
        merge(companies.get(a.companyId), obj(r.body, "info"), COMPANY_OWNED);
        r.message = "保存成功";
        return null;
    }

    private Object updateInterviewer(Req r) {
        Account a = user(r);
        JsonObject info = obj(r.body, "info");
        if (a.role == 64 && memberOf(a.companyId, a)) {
            merge(members.get(a.companyId).get(a.phone), info, Collections.<String>emptySet());
        } else if (a.role == 2) {
            JsonObject c = companies.get(a.companyId);
            String[][] map = {{"Name", "Contact"}, {"PostionName", "ContactPosition"}, {"EMail", "Email"}};
            for (String[] m : map) if (!str(info, m[0]).isEmpty()) c.addProperty(m[1], str(info, m[0]));
        } else {
            throw new Fail(0, "您还没有企业身份");
        }
        r.message = "保存成功";
        return null;
    }

    private Object companyStatistics(Req r) {
        Account a = user(r);
        JsonObject c = companyView(a, key(r));
        long id = a.companyId;
        JsonObject s = new JsonObject();
        for (String[] k : COMPANY_COUNTS) s.addProperty(k[0], "from".equals(k[2]) ? count(k[1], id, 0, 0) : count(k[1], 0, id, 0));
        s.addProperty("JobCount", companyJobs(id).size());
        String[] fields = {"CompanyName", "Contact", "ContactPosition", "Email", "IndustryIds", "SizeTypeId", "CityId",
                "Address", "Introduction", "Logo", "WebSite", "VideoUrl"};
        int filled = 0;
        for (String f : fields) if (filled(c, f)) filled++;
        s.addProperty("InfoDegree", filled * 100 / fields.length);
        int go = 0;
        if (!companyBasics(c)) go = 2;
        else if (num(c, "IsAuthenticated") != 1) go = 3;
        else if (companyJobs(id).isEmpty()) go = 1;
        else if (!filled(c, "VideoUrl")) go = 17;
        s.addProperty("GoToWhere", go);
        s.addProperty("IsOpenHelp", c.has("IsOpenHelp") && c.get("IsOpenHelp").getAsBoolean());
        return s;
    }

    /** What the company's first editing step asks for (AppStringUtil.isEditCompanyInfo1). */
    private static boolean companyBasics(JsonObject c) {
        return filled(c, "Contact") && filled(c, "Email") && filled(c, "CompanyName") && filled(c, "IndustryIds") && filled(c, "SizeTypeId");
    }

    // ---- persons and resumes ----

    private JsonObject person(Account a) {
        JsonObject p = persons.get(a.id);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("IsAuthenticated", 0);
            p.addProperty("Status", 0);
            // a resume not yet saved (refreshed) since the account was made
            p.addProperty("UpdateTime", date(a.created));
            // the resume's own id, which the employer's collect and download calls name
            p.addProperty("ExternalResumeId", nextResume++);
            persons.put(a.id, p);
            JsonObject lists = new JsonObject();
            for (String k : RESUME_LISTS) lists.add(k, new JsonArray());
            resumes.put(a.id, lists);
        }
        p.addProperty("UserId", a.id);
        p.addProperty("Phone", a.phone);
        p.addProperty("Role", 1);
        p.addProperty("TeamTalkId", teamTalkId(a));
        return p;
    }

    /** What the job seeker's profile asks for (AppStringUtil.isEditPersonInfo). */
    private static boolean personBasics(JsonObject p) {
        return filled(p, "Name") && filled(p, "Email") && filled(p, "Sex") && filled(p, "EducationalLevel")
                && filled(p, "Birthday") && filled(p, "BeginWorkTime");
    }

    private JsonObject resume(Account a) {
        JsonObject p = person(a);
        JsonObject res = resumes.get(a.id).deepCopy();
        res.addProperty("Id", num(p, "ExternalResumeId"));
        res.addProperty("UserId", a.id);
        res.addProperty("Name", "我的简历");
        res.addProperty("IsDefault", true);
        res.addProperty("IsConcerned", false);
        res.addProperty("CreateTime", date(a.created));
        res.add("UpdateTime", p.get("UpdateTime"));
        res.add("PersonInfo", p);
        return res;
    }

    private Object updatePerson(Req r) {
        JsonObject p = person(user(r));
        merge(p, obj(r.body, "info"), PERSON_OWNED);
        p.addProperty("UpdateTime", date(System.currentTimeMillis()));
        r.message = "保存成功";
        return null;
    }

    /** Adds or replaces items of one resume list (the app sends one in a list); new items get their Id here. */
    private Handler saveItems(final String list, final String key, final String required, final String what) {
        return r -> {
            Account a = user(r);
            JsonObject p = person(a);
            JsonArray items = resumes.get(a.id).getAsJsonArray(list);
            JsonElement sent = r.body.get(key);
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) throw new Fail(0, what + "不能为空");
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                int at = indexOf(items, num(w, "Id"));
                if (num(w, "Id") != 0 && at < 0) throw new Fail(0, what + "不存在");
                if (required != null && str(w, required).trim().isEmpty()) throw new Fail(0, "请完善" + what);
                if (at < 0 && list.equals("WorkIntention") && items.size() >= 3) throw new Fail(0, "求职意向最多填写三个");
                if (at < 0) w.addProperty("Id", nextItem++);
                w.addProperty("ResumeId", num(p, "ExternalResumeId"));
                if (at < 0) items.add(w);
                else items.set(at, w);
            }
            resumeChanged(p, list, items);
            r.message = "保存成功";
            return null;
        };
    }

    private Handler deleteItem(final String list, final String what) {
        return r -> {
            Account a = user(r);
            JsonObject p = person(a);
            JsonArray items = resumes.get(a.id).getAsJsonArray(list);
            int at = indexOf(items, num(r.body, "id"));
            if (at < 0) throw new Fail(0, what + "不存在");
            items.remove(at);
            resumeChanged(p, list, items);
            r.message = "删除成功";
            return null;
        };
    }

    /** The person's hoped-for fields follow the first intention; the last company and position follow the latest job. */
    private static void resumeChanged(JsonObject p, String list, JsonArray items) {
        if (list.equals("WorkIntention")) hopeFromIntention(p, items);
        if (list.equals("WorkExperiences")) {
            JsonObject last = null;
            for (JsonElement e : items) {
                JsonObject w = e.getAsJsonObject();
                if (last == null || dateMs(str(w, "StartWorkTime")) > dateMs(str(last, "StartWorkTime"))) last = w;
            }
            p.remove("LastWork");
            p.remove("LastPosition");
            if (last != null) {
                p.addProperty("LastWork", str(last, "CompanyName"));
                p.addProperty("LastPosition", str(last, "PositionName"));
            }
        }
        p.addProperty("UpdateTime", date(System.currentTimeMillis()));
    }

    /** The person's hoped-for city, industry, position and salary follow their first work intention. */
    private static void hopeFromIntention(JsonObject p, JsonArray list) {
        String[][] map = {{"City", "HopeWorkCity"}, {"Industry", "HopeIndustry"}, {"IndustryId", "HopeIndustryId"},
                {"Position", "HopeWorkPosition"}, {"ExpectedSalary", "HopeSalary"}};
        JsonObject first = list.size() > 0 ? list.get(0).getAsJsonObject() : new JsonObject();
        for (String[] m : map) {
            if (first.has(m[0])) p.add(m[1], first.get(m[0]));
            else p.remove(m[1]);
        }
        p.addProperty("UpdateTime", date(System.currentTimeMillis()));
    }

    private Object personStatistics(Req r) {
        Account a = user(r);
        JsonObject p = person(a);
        JsonObject lists = resumes.get(a.id);
        JsonObject s = new JsonObject();
        for (String[] k : PERSON_COUNTS) s.addProperty(k[0], "from".equals(k[2]) ? count(k[1], a.id, 0, 0) : count(k[1], 0, a.id, 0));
        String[] fields = {"Name", "Sex", "Birthday", "Email", "EducationalLevel", "BeginWorkTime", "ProfilePicture",
                "CurrentWorkState", "HopeWorkPosition", "Introduction", "VideoUrl"};
        int filled = 0;
        for (String f : fields) if (filled(p, f)) filled++;
        for (String k : RESUME_LISTS) if (!"WorkIntention".equals(k) && lists.getAsJsonArray(k).size() > 0) filled++;
        s.addProperty("InfoDegree", filled * 100 / (fields.length + 3));
        int go = 0;
        if (!personBasics(p)) go = 9;
        else if (lists.getAsJsonArray("WorkExperiences").size() == 0) go = 11;
        else if (lists.getAsJsonArray("EducationExperiences").size() == 0) go = 12;
        else if (lists.getAsJsonArray("Resume_ProjectExperience").size() == 0) go = 10;
        else if (!filled(p, "VideoUrl")) go = 16;
        s.addProperty("GoToWhere", go);
        return s;
    }

    // ---- jobs, talents, notices ----

    private List<JsonObject> companyJobs(long companyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : jobs.values()) if (num(j, "CompanyId") == companyId) out.add(j);
        return out;
    }

    private Object publishJob(Req r) {
        Account a = user(r);
        companyView(a, key(r));
        JsonObject j = new JsonObject();
        merge(j, obj(r.body, "job"), JOB_OWNED);
        if (str(j, "JobName").trim().isEmpty()) throw new Fail(0, "请输入职位名称");
        long id = nextJob++;
        String now = date(System.currentTimeMillis());
        j.addProperty("JobId", id);
        j.addProperty("CompanyId", a.companyId);
        j.addProperty("JobStatus", 1);
        j.addProperty("PublishTime", now);
        j.addProperty("UpdateTime", now);
        j.remove("RewardInfo");
        saveReward(j, obj(r.body, "job"), id);
        jobs.put(id, j);
        r.message = "发布成功";
        return id;
    }

    /** A job as the viewer (null for a visitor) sees it, with its company and counters. */
    private JsonObject jobView(JsonObject j, Account viewer) {
        JsonObject v = j.deepCopy();
        long cid = num(j, "CompanyId"), id = num(j, "JobId");
        v.addProperty("JobStatus", status(j));
        v.addProperty("IsInterViewRoom", inRoom(j));
        JsonObject c = companies.get(cid);
        v.addProperty("CompanyName", str(c, "CompanyName"));
        v.addProperty("Logo", str(c, "Logo"));
        v.addProperty("IsAuthenticated", num(c, "IsAuthenticated"));
        v.addProperty("TeamTalkId", teamTalkId(accounts.get(cid)));
        v.addProperty("Name", str(c, "Contact"));
        v.addProperty("HrPositionName", str(c, "ContactPosition"));
        if (c.has("SizeTypeId")) v.add("SizeTypeId", c.get("SizeTypeId"));
        v.addProperty("PreviewNum", count("viewJob", 0, 0, id));
        v.addProperty("CollectionNum", count("collectJob", 0, 0, id));
        v.addProperty("ResumNum", count("deliver", 0, 0, id));
        v.addProperty("JobResumCount", count("deliver", 0, 0, id));
        v.addProperty("ShareNum", count("shareJob", 0, 0, id));
        v.addProperty("IsConcerned", viewer != null && count("collectJob", viewer.id, 0, id) > 0);
        v.addProperty("isDeliverJob", viewer != null && count("deliver", viewer.id, 0, id) > 0);
        if (v.has("RewardInfo")) {
            int recommended = 0;
            for (JsonObject rc : recommends.values()) if (num(rc, "JobId") == id) recommended++;
            obj(v, "RewardInfo").addProperty("RecommedResumNum", recommended);
        }
        return v;
    }

    private Object jobSimpleInfos(Req r) {
        Account a = user(r);
        companyView(a, key(r));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : companyJobs(a.companyId)) {
            JsonObject s = new JsonObject();
            s.addProperty("JobId", num(j, "JobId"));
            s.addProperty("JobName", str(j, "JobName"));
            s.addProperty("CityID", num(j, "CityId"));
            s.addProperty("CityName", label("Province", num(j, "CityId")));
            s.addProperty("ResumeCount", count("deliver", 0, 0, num(j, "JobId")));
            list.add(s);
        }
        return page(list, r.body);
    }

    private Object findJob(Req r) {
        Account viewer = userOrGuest(r);
        JsonObject k = obj(r.body, "job");
        String word = str(k, "Keyword").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : jobs.values()) {
            if (status(j) != 1 || !jobInCity(j, str(k, "HopeCity"))) continue;
            JsonObject v = jobView(j, viewer);
            if (!word.isEmpty() && !(str(v, "JobName").contains(word) || str(v, "CompanyName").contains(word)
                    || str(v, "JobIntroduction").contains(word) || label("JobTypeRoot", num(j, "JobTypeId")).contains(word))) continue;
            boolean same = true;
            String[][] fields = {{"SalaryTypeId", "SalaryType"}, {"WorkExperienceTypeId", "WorkExperienceType"},
                    {"EducationTypeId", "EducationType"}, {"JobTypeId", "JobTypeRoot"}, {"JobNatureId", "JobNature"},
                    {"CityId", "Province"}, {"CompanyId", ""}};
            for (String[] f : fields) {
                // "不限" on either side (a filter or a job that takes anyone) does not narrow
                long want = num(k, f[0]), has = num(j, f[0]);
                if (want > 0 && want != has && !"不限".equals(label(f[1], want)) && !"不限".equals(label(f[1], has))) same = false;
            }
            if (!same) continue;
            // IsReward 1: jobs with a reward; 2: jobs open in the interview room (圆聘)
            if (num(k, "IsReward") == 1 && !j.has("RewardInfo")) continue;
            if (num(k, "IsReward") == 2 && !inRoom(j)) continue;
            list.add(v);
        }
        newestFirst(list);
        // hot: most looked at, liked and applied to first
        if ("1".equals(str(k, "IsHotHire"))) {
            list.sort((x, y) -> Long.compare(num(y, "PreviewNum") + num(y, "CollectionNum") + num(y, "ResumNum"),
                    num(x, "PreviewNum") + num(x, "CollectionNum") + num(x, "ResumNum")));
        }
        return page(list, r.body);
    }

    private Object hotJobs(Req r) {
        userOrGuest(r);
        final Map<String, Integer> counts = new HashMap<>();
        for (JsonObject j : jobs.values()) {
            if (status(j) != 1) continue;
            Integer n = counts.get(str(j, "JobName"));
            counts.put(str(j, "JobName"), n == null ? 1 : n + 1);
        }
        List<String> names = new ArrayList<>(counts.keySet());
        names.sort((x, y) -> counts.get(y) - counts.get(x));
        return names.subList(0, Math.min(10, names.size()));
    }

    private Object searchPrompt(Req r) {
        String word = str(r.body, "strKey").trim();
        long size = num(obj(r.body, "pagerParams"), "PageSize");
        Set<String> out = new LinkedHashSet<>();
        if (!word.isEmpty()) {
            for (JsonObject j : jobs.values()) {
                if (status(j) == 1 && str(j, "JobName").contains(word)) out.add(str(j, "JobName"));
            }
            for (JsonElement e : constants("JobTypeRoot")) {
                if (str(e.getAsJsonObject(), "Value").contains(word)) out.add(str(e.getAsJsonObject(), "Value"));
            }
        }
        List<String> list = new ArrayList<>(out);
        return list.subList(0, (int) Math.min(size > 0 ? size : 20, list.size()));
    }

    private Object recommendedResumes(Req r) {
        Account viewer = userOrGuest(r);
        JsonObject k = obj(r.body, "searchKey");
        long jobId = num(k, "JobId");
        List<JsonObject> list = new ArrayList<>(), delivered = new ArrayList<>();
        for (Account a : accounts.values()) {
            JsonObject p = persons.get(a.id);
            if (a.role != 1 || p == null || !filled(p, "Name") || !resumeMatches(k, p)) continue;
            JsonObject v = personView(viewer, a.id, jobId);
            // for a job, those who applied to it come first
            if (jobId > 0 && count("deliver", a.id, 0, jobId) > 0) delivered.add(v);
            else list.add(v);
        }
        delivered = newestFirst(delivered);
        delivered.addAll(newestFirst(list));
        return page(delivered, r.body);
    }

    private boolean resumeMatches(JsonObject k, JsonObject p) {
        String word = str(k, "StrKey").trim(), city = bareCity(str(k, "ExpectedCity"));
        if (!word.isEmpty() && !(str(p, "Name").contains(word) || str(p, "HopeWorkPosition").contains(word)
                || str(p, "LastPosition").contains(word) || str(p, "HopeIndustry").contains(word))) return false;
        if (!city.isEmpty() && !(str(p, "HopeWorkCity").contains(city) || str(p, "PresentCity").contains(city))) return false;
        if (!matches(k, "Sex", p, "Sex") || !matches(k, "EducationType", p, "EducationalLevel")
                || !matches(k, "HopeSalary", p, "HopeSalary") || !matches(k, "WorkIndustry", p, "HopeIndustry")) return false;
        return yearsMatch(label("WorkExperienceType", num(k, "WorkExperienceType")), workYears(str(p, "BeginWorkTime")));
    }

    private static boolean matches(JsonObject key, String keyField, JsonObject p, String field) {
        String want = str(key, keyField).trim();
        return want.isEmpty() || want.equals("不限") || want.equals(str(p, field));
    }

    private static int workYears(String beginWorkTime) {
        long ms = dateMs(beginWorkTime);
        return ms == 0 ? 0 : (int) ((System.currentTimeMillis() - ms) / (365.25 * 86400000L));
    }

    private static boolean yearsMatch(String label, int years) {
        if (label.isEmpty() || label.equals("不限")) return true;
        if (label.contains("应届")) return years < 1;
        Matcher m = Pattern.compile("(\\d+)(?:-(\\d+))?年").matcher(label);
        if (!m.find()) return true;
        int low = Integer.parseInt(m.group(1));
        return m.group(2) != null ? years >= low && years < Integer.parseInt(m.group(2)) : years >= low;
    }

    private Object advertisement(Req r) {
        userOrGuest(r);
        String city = bareCity(str(r.body, "cityname"));
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : data.getAsJsonArray("Advertisement")) {
            JsonObject ad = e.getAsJsonObject();
            i++;
            if (!str(ad, "City").isEmpty() && !str(ad, "City").equals(city)) continue;
            JsonObject b = new JsonObject();
            b.addProperty("ImgUrl", root() + "files/ad-" + i + ".png");
            b.addProperty("UrlHref", str(ad, "UrlHref"));
            b.addProperty("Title", str(ad, "Title"));
            out.add(b);
        }
        return out;
    }

    /** Company side: people who looked at or liked its jobs (CompanyOperationType 1, 2) and people new on the service (5). */
    private Object personNotices(Req r) {
        Account a = user(r);
        companyView(a, key(r));
        int type = (int) num(r.body, "iType");
        List<JsonObject> list = new ArrayList<>();
        for (Event e : events) {
            int t = "viewJob".equals(e.type) ? 1 : "collectJob".equals(e.type) ? 2 : 0;
            if (t == 0 || e.to != a.companyId || (type != 0 && type != t) || !persons.containsKey(e.from)) continue;
            JsonObject v = persons.get(e.from).deepCopy();
            v.addProperty("CompanyOperationType", t);
            v.addProperty("JobID", e.jobId);
            v.addProperty("PosionName", jobs.containsKey(e.jobId) ? str(jobs.get(e.jobId), "JobName") : "");
            v.addProperty("UpdateTime", date(e.time));
            list.add(v);
        }
        if (type == 0 || type == 5) {
            for (Account p : accounts.values()) {
                if (p.role != 1 || !persons.containsKey(p.id) || !filled(persons.get(p.id), "Name")) continue;
                JsonObject v = persons.get(p.id).deepCopy();
                v.addProperty("CompanyOperationType", 5);
                v.addProperty("UpdateTime", date(p.created));
                list.add(v);
            }
        }
        return page(newestFirst(list), r.body);
    }

    /** The employer's recording of a video interview with a job seeker (widget/VideoRecorderView). */
    private Object recordVideo(Req r) {
        Account a = employer(r);
        long pid = num(r.body, "PersonId");
        String url = str(r.body, "VideoUrl");
        if (!persons.containsKey(pid)) throw new Fail(0, "面试人不存在");
        if (url.isEmpty()) throw new Fail(0, "视频地址为空");
        videos.computeIfAbsent(a.companyId + "/" + pid, k -> new ArrayList<>()).add(url);
        log("video", pid, a.companyId, num(r.body, "JobId"));
        return null;
    }

    /** The company's recorded interviews, one row a job seeker with all their recordings (InterviewVideoUrl). */
    private Object recordedVideos(Req r) {
        Account a = employer(r);
        Map<Long, JsonObject> rows = new LinkedHashMap<>();
        for (Event e : events) {
            if (!"video".equals(e.type) || e.to != a.companyId || !persons.containsKey(e.from)) continue;
            JsonObject v = persons.get(e.from).deepCopy();
            v.addProperty("JobID", e.jobId);
            v.addProperty("InterviewVideoUrl", String.join(",", videos.get(a.companyId + "/" + e.from)));
            v.addProperty("IntentionTime", date(e.time));
            v.addProperty("UpdateTime", date(e.time));
            rows.put(e.from, v);
        }
        return page(newestFirst(new ArrayList<>(rows.values())), r.body);
    }

    /** Person side: companies that looked at or liked the resume (JobTypeId 1, 2) and newly published jobs (5). */
    private Object companyNotices(Req r) {
        Account a = user(r);
        int type = (int) num(r.body, "iType");
        List<JsonObject> list = new ArrayList<>();
        for (Event e : events) {
            int t = "viewResume".equals(e.type) ? 1 : "collectResume".equals(e.type) ? 2 : 0;
            if (t == 0 || e.to != a.id || (type != 0 && type != t) || !companies.containsKey(e.from)) continue;
            JsonObject c = companies.get(e.from);
            JsonObject v = new JsonObject();
            v.addProperty("CompanyId", e.from);
            v.addProperty("JobId", e.jobId);
            v.addProperty("CompanyName", str(c, "CompanyName"));
            v.addProperty("Logo", str(c, "Logo"));
            v.addProperty("Name", str(c, "Contact"));
            v.addProperty("HrPositionName", str(c, "ContactPosition"));
            v.addProperty("JobTypeId", t);
            v.addProperty("UpdateTime", date(e.time));
            list.add(v);
        }
        if (type == 0 || type == 5) {
            for (JsonObject j : jobs.values()) {
                if (status(j) != 1) continue;
                JsonObject v = jobView(j, a);
                v.addProperty("JobTypeId", 5);
                // PersonNoticeAdapter writes 刚刚发布了 + HrPositionName on these rows
                v.addProperty("HrPositionName", str(j, "JobName"));
                v.add("UpdateTime", j.get("PublishTime"));
                list.add(v);
            }
        }
        return page(newestFirst(list), r.body);
    }

    // ---- the job seeker's jobs ----

    /** A job past its EndTime counts as expired (3); 1 publishing, 2 paused. */
    private static int status(JsonObject j) {
        int s = (int) num(j, "JobStatus");
        long end = dateMs(str(j, "EndTime"));
        return s == 1 && end > 0 && end < System.currentTimeMillis() ? 3 : s;
    }

    private static boolean inRoom(JsonObject j) {
        return "true".equals(str(j, "IsInterViewRoom"));
    }

    private JsonObject job(long id) {
        JsonObject j = jobs.get(id);
        if (j == null) throw new Fail(0, "职位不存在或已删除");
        return j;
    }

    /** Whom an account acts for: its company, or itself. */
    private static long actor(Account a) {
        return a.role == 2 || a.role == 64 ? a.companyId : a.id;
    }

    private Event log(String type, long from, long to, long jobId) {
        Event e = new Event();
        e.id = nextEvent++;
        e.type = type;
        e.from = from;
        e.to = to;
        e.jobId = jobId;
        e.time = System.currentTimeMillis();
        events.add(e);
        return e;
    }

    /** Takes back what from did (to, jobId 0: any); gives how many. */
    private int unlog(String type, long from, long to, long jobId) {
        int n = 0;
        for (Iterator<Event> it = events.iterator(); it.hasNext(); ) {
            Event e = it.next();
            if (e.type.equals(type) && e.from == from && (to == 0 || e.to == to) && (jobId == 0 || e.jobId == jobId)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** Logs once: a repeat moves the event to now. */
    private void mark(String type, long from, long to, long jobId) {
        unlog(type, from, to, jobId);
        log(type, from, to, jobId);
    }

    private Object jobById(Req r) {
        Account viewer = userOrGuest(r);
        JsonObject j = job(r.path.size() > 1 ? longOf(r.path.get(1)) : 0);
        long id = num(j, "JobId"), cid = num(j, "CompanyId");
        if (viewer != null && viewer.role == 1) mark("viewJob", viewer.id, cid, id);
        JsonObject v = jobView(j, viewer);
        v.add("CompanyInfo", publicCompany(cid));
        int n = 0;
        for (JsonObject ap : appointments.values()) if (num(ap, "JobId") == id) n++;
        v.addProperty("AppointmentMans", n);
        return v;
    }

    private Object collectJob(Req r, boolean on) {
        Account a = user(r);
        JsonObject j = job(num(r.body, "jobID"));
        long id = num(j, "JobId");
        if (on) {
            mark("collectJob", a.id, num(j, "CompanyId"), id);
            r.message = "收藏成功";
        } else {
            if (unlog("collectJob", a.id, 0, id) == 0) throw new Fail(0, "您还没有收藏该职位");
            r.message = "已取消收藏";
        }
        return null;
    }

    /** Applying needs work and education experience and an introduction (the app checks the same first). */
    private Object deliver(Req r) {
        Account a = user(r);
        if (a.role != 1) throw new Fail(0, "请以求职者身份投递简历");
        JsonObject j = job(num(r.body, "jobId"));
        long id = num(j, "JobId");
        if (status(j) != 1) throw new Fail(0, "该职位已停止招聘");
        JsonObject p = person(a), lists = resumes.get(a.id);
        if (lists.getAsJsonArray("WorkExperiences").size() == 0 || lists.getAsJsonArray("EducationExperiences").size() == 0
                || !filled(p, "Introduction")) throw new Fail(0, "请先完善简历");
        if (count("deliver", a.id, 0, id) > 0) throw new Fail(0, "您已投递过该职位");
        log("deliver", a.id, num(j, "CompanyId"), id);
        r.message = inRoom(j) ? "报名成功，请留意企业的面试邀请" : "投递成功";
        return null;
    }

    /** The seeker's jobs by what they did to them (collected, applied to, talked about), latest first. */
    private Object jobRecords(Req r, String type, String timeField) {
        Account a = user(r);
        List<JsonObject> list = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            Event e = events.get(i);
            if (!e.type.equals(type) || e.from != a.id || !jobs.containsKey(e.jobId) || !seen.add(e.jobId)) continue;
            JsonObject v = jobView(jobs.get(e.jobId), a);
            v.addProperty(timeField, date(e.time));
            list.add(v);
        }
        return page(list, r.body);
    }

    private Object shareJob(Req r) {
        Account a = user(r);
        JsonObject j = job(num(r.body, "jobID"));
        log("shareJob", actor(a), num(j, "CompanyId"), num(j, "JobId"));
        r.message = "分享成功";
        return null;
    }

    /** The opaque text a share link carries for a person or job id: the id signed with the service's secret. */
    private String shareToken(String id) {
        if (!id.trim().matches("\\d+")) throw new Fail(0, "参数错误");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sigSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(id.trim().getBytes(StandardCharsets.UTF_8)));
            return Base64.getUrlEncoder().withoutPadding().encodeToString((id.trim() + "." + sig.substring(0, 16)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object report(Req r, String type, String id, String reason) {
        Account a = user(r);
        if (reason.trim().isEmpty()) throw new Fail(0, "请选择举报原因");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Type", type);
        m.put("Id", id);
        m.put("Reason", reason);
        m.put("Phone", a.phone);
        reports.add(m);
        r.message = "举报成功，感谢您的反馈！";
        return null;
    }

    /** A company as anyone sees it: no licence, key or contact numbers; its open jobs and people. */
    private JsonObject publicCompany(long id) {
        JsonObject c = companies.get(id).deepCopy();
        for (String k : new String[]{"Yyzz", "BusinessLicensePictureUrl", "HuiYiKey", "UserKey", "Phone"}) c.remove(k);
        int open = 0;
        for (JsonObject j : companyJobs(id)) if (status(j) == 1) open++;
        c.addProperty("UserId", id);
        c.addProperty("TeamTalkId", teamTalkId(accounts.get(id)));
        c.addProperty("JobCount", open);
        c.add("ListEmp", employees(id, false));
        return c;
    }

    private Object recommendCompanies(Req r) {
        userOrGuest(r);
        List<JsonObject> list = new ArrayList<>();
        for (long id : companies.keySet()) if (filled(companies.get(id), "CompanyName")) list.add(publicCompany(id));
        list.sort((x, y) -> Long.compare(num(y, "JobCount"), num(x, "JobCount")));
        return page(list, r.body);
    }

    // ---- the employer's talents and resumes ----

    /** The caller, who must act for a company. */
    private Account employer(Req r) {
        Account a = user(r);
        companyView(a, key(r));
        return a;
    }

    private Account admin(Req r) {
        Account a = employer(r);
        if (a.role != 2) throw new Fail(0, "只有企业管理员可以进行此操作");
        return a;
    }

    private Account byResume(long resumeId) {
        for (Map.Entry<Long, JsonObject> e : persons.entrySet()) {
            if (num(e.getValue(), "ExternalResumeId") == resumeId && resumeId != 0) return accounts.get(e.getKey());
        }
        throw new Fail(0, "简历不存在");
    }

    /** The latest tie of a person to a company: an application to its job or its download of the resume (JobResumeID). */
    private Event jobResume(long companyId, long personId) {
        Event found = null;
        for (Event e : events) {
            if (("deliver".equals(e.type) && e.from == personId && e.to == companyId)
                    || ("download".equals(e.type) && e.from == companyId && e.to == personId)) found = e;
        }
        return found;
    }

    /** A person's data as a viewer (null: visitor) sees it: a company sees phone and email once tied to the person. */
    private JsonObject personView(Account viewer, long personId, long jobId) {
        JsonObject v = persons.get(personId).deepCopy();
        if (viewer != null && viewer.id == personId && viewer.role == 1) return v;
        long cid = viewer != null && (viewer.role == 2 || viewer.role == 64) ? viewer.companyId : 0;
        Event tie = cid == 0 ? null : jobResume(cid, personId);
        v.addProperty("JobID", jobId);
        v.addProperty("JobResumeID", tie == null ? 0 : tie.id);
        v.addProperty("IsCollection", cid != 0 && count("collectResume", cid, personId, 0) > 0);
        if (tie == null) {
            v.remove("Phone");
            v.remove("Email");
        }
        if (cid != 0) recommendOn(v, cid, personId, jobId);
        return v;
    }

    private Object resumeByPerson(Req r) {
        Account viewer = userOrGuest(r);
        long pid = num(r.body, "personId"), jobId = num(r.body, "jobId");
        if (!accounts.containsKey(pid) || !persons.containsKey(pid)) throw new Fail(0, "简历不存在");
        JsonObject res = resume(accounts.get(pid));
        long cid = viewer != null && (viewer.role == 2 || viewer.role == 64) ? viewer.companyId : 0;
        if (cid != 0) mark("viewResume", cid, pid, jobId);
        for (JsonObject rc : recommends.values()) {
            if (num(rc, "PersonId") == pid && num(rc, "Status") == 0 && num(job(num(rc, "JobId")), "CompanyId") == cid) rc.addProperty("Status", 1);
        }
        res.add("PersonInfo", personView(viewer, pid, jobId));
        res.addProperty("IsConcerned", cid != 0 && count("collectResume", cid, pid, 0) > 0);
        return res;
    }

    private Object collectResume(Req r, boolean on) {
        Account a = employer(r);
        Account p = byResume(num(r.body, "ExternalResumeID"));
        if (on) {
            unlog("collectResume", a.companyId, p.id, 0);
            log("collectResume", a.companyId, p.id, num(r.body, "jobId"));
            r.message = "收藏成功";
        } else {
            if (unlog("collectResume", a.companyId, p.id, 0) == 0) throw new Fail(0, "您还没有收藏该简历");
            r.message = "已取消收藏";
        }
        return null;
    }

    /** The company's people of one kind of event (collected / tied to it), latest first, filtered by the search key. */
    private Object peopleOf(Req r, boolean collected) {
        Account a = employer(r);
        long cid = a.companyId;
        JsonObject k = obj(r.body, "searchKey");
        long jobId = num(k, "JobId");
        // another company's (reward) job: the library to recommend from; a resume already recommended to it is not free (Status 1)
        long target = jobId > 0 && jobs.containsKey(jobId) && num(jobs.get(jobId), "CompanyId") != cid ? jobId : 0;
        if (target > 0) jobId = 0;
        List<JsonObject> list = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            Event e = events.get(i);
            long pid;
            if (collected && "collectResume".equals(e.type) && e.from == cid) pid = e.to;
            else if (!collected && "deliver".equals(e.type) && e.to == cid) pid = e.from;
            else if (!collected && "download".equals(e.type) && e.from == cid) pid = e.to;
            else continue;
            if ((jobId > 0 && e.jobId != jobId) || !persons.containsKey(pid) || !resumeMatches(k, persons.get(pid)) || !seen.add(pid)) continue;
            JsonObject v = personView(a, pid, e.jobId);
            v.addProperty(collected ? "CollectionTime" : "IntentionTime", date(e.time));
            if (target > 0) v.addProperty("Status", recommendations(accounts.get(pid).phone).containsKey(target) ? 1 : 0);
            list.add(v);
        }
        return page(list, r.body);
    }

    private Object collectedResumes(Req r) {
        return peopleOf(r, true);
    }

    /** The resume library: people who applied to the company's jobs or whose resume it downloaded. */
    private Object myResumes(Req r) {
        return peopleOf(r, false);
    }

    /**
     * The company (its owner's account) pays a download with one of its bought downloads, else with points. The ask
     * (confirm=false) answers Code 200 with the price to confirm, or -5 when it can pay neither.
     */
    private Object download(Req r, boolean confirm) {
        Account a = employer(r);
        Account p = byResume(num(r.body, "ExternalResumeID"));
        if (jobResume(a.companyId, p.id) != null) throw new Fail(0, "您已获得该简历的联系方式");
        Account payer = accounts.get(a.companyId);
        int cost = data.get("DownloadIntegral").getAsInt();
        if (payer.downloads <= 0 && payer.integral < cost) throw new Fail(-5, "您的积分和简历下载次数不足，请购买套餐");
        if (!confirm) {
            r.code = 200;
            r.message = payer.downloads > 0 ? "下载该简历将使用1次简历下载次数（剩余" + payer.downloads + "次），是否下载？"
                    : "下载该简历需要" + cost + "积分（现有" + payer.integral + "积分），是否下载？";
            return null;
        }
        if (payer.downloads > 0) payer.downloads--;
        else payer.integral -= cost;
        log("download", a.companyId, p.id, num(r.body, "jobId"));
        r.message = "下载成功";
        return null;
    }

    private Object smsToResume(Req r) {
        Account a = employer(r);
        long pid = num(r.body, "UserId");
        if (!accounts.containsKey(pid) || !persons.containsKey(pid)) throw new Fail(0, "简历不存在");
        JsonObject p = persons.get(pid), c = companies.get(a.companyId);
        String jobName = jobs.containsKey(num(r.body, "JobId")) ? str(jobs.get(num(r.body, "JobId")), "JobName") : "";
        Sms s = new Sms();
        s.code = "";
        s.used = true;
        s.time = System.currentTimeMillis();
        s.text = str(p, "Name") + "你好，" + str(c, "CompanyName") + "看到您的简历非常符合" + jobName + "职位的要求，请下载招才app与我们沟通。";
        sms.put(accounts.get(pid).phone, s);
        r.message = "短信已发送";
        return null;
    }

    private Object shareResume(Req r) {
        Account a = user(r);
        long pid = num(r.body, "personId");
        if (!persons.containsKey(pid)) throw new Fail(0, "简历不存在");
        log("shareResume", actor(a), pid, num(r.body, "jobId"));
        r.message = "分享成功";
        return null;
    }

    /** The employer opens a chat with a person about a job: the person's data, and the conversation counts. */
    private Object chatResume(Req r) {
        Account a = employer(r);
        long pid = num(r.body, "intervieweeId"), jobId = num(r.body, "jobId");
        if (!persons.containsKey(pid)) throw new Fail(0, "简历不存在");
        mark("chat", pid, a.companyId, jobId);
        return personView(a, pid, jobId);
    }

    // ---- appointments ----

    private Object saveAppointment(Req r, boolean add) {
        Account a = employer(r);
        JsonObject in = obj(r.body, "info");
        JsonObject ap;
        if (add) {
            ap = new JsonObject();
            long pid = num(in, "PersonID"), tieId = num(in, "JobResumID");
            if (tieId > 0) {
                Event tie = null;
                for (Event e : events) if (e.id == tieId && ("deliver".equals(e.type) || "download".equals(e.type))) tie = e;
                boolean dl = tie != null && "download".equals(tie.type);
                if (tie == null || (dl ? tie.from : tie.to) != a.companyId) throw new Fail(0, "简历不存在");
                pid = dl ? tie.to : tie.from;
                if (num(in, "JobId") == 0) in.addProperty("JobId", tie.jobId);
            }
            if (!persons.containsKey(pid)) throw new Fail(0, "请选择面试人选");
            ap.addProperty("InterviewInfoID", nextAppointment++);
            ap.addProperty("CompanyId", a.companyId);
            ap.addProperty("PersonID", pid);
            ap.addProperty("JobResumID", tieId);
        } else {
            ap = appointments.get(num(in, "InterviewInfoID"));
            if (ap == null || num(ap, "CompanyId") != a.companyId) throw new Fail(0, "面试安排不存在");
        }
        if (dateMs(str(in, "StartTime")) == 0) throw new Fail(0, "请选择面试时间");
        JsonObject j = jobs.get(num(in, "JobId"));
        if (j == null || num(j, "CompanyId") != a.companyId) throw new Fail(0, "请选择面试职位");
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!APPOINTMENT_OWNED.contains(e.getKey()) && !e.getValue().isJsonNull()) ap.add(e.getKey(), e.getValue());
        }
        // a changed arrangement is confirmed again
        ap.addProperty("iMsStatus", 0);
        if (add) {
            appointments.put(num(ap, "InterviewInfoID"), ap);
            log("appointment", a.companyId, num(ap, "PersonID"), num(j, "JobId"));
        }
        r.message = add ? "面试安排成功" : "修改成功";
        return null;
    }

    private Object confirmInterview(Req r) {
        Account a = user(r);
        JsonObject ap = appointments.get(num(r.body, "InterViewInfoId"));
        if (ap == null || num(ap, "PersonID") != a.id) throw new Fail(0, "面试安排不存在");
        if (num(ap, "iMsStatus") == CONFIRMED) throw new Fail(0, "您已确认过该面试");
        ap.addProperty("iMsStatus", CONFIRMED);
        r.message = "已确认面试";
        return null;
    }

    /** The company's arrangements as Reserve, or the person's as AppointmentInfo; latest interview first. */
    private Object appointmentList(Req r, boolean person) {
        Account a = person ? user(r) : employer(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ap : appointments.values()) {
            if (person ? num(ap, "PersonID") != a.id : num(ap, "CompanyId") != a.companyId) continue;
            JsonObject p = persons.get(num(ap, "PersonID")), c = companies.get(num(ap, "CompanyId"));
            JsonObject j = jobs.containsKey(num(ap, "JobId")) ? jobs.get(num(ap, "JobId")) : new JsonObject();
            Account pa = accounts.get(num(ap, "PersonID")), owner = accounts.get(num(ap, "CompanyId"));
            JsonObject v;
            if (person) {
                v = new JsonObject();
                v.addProperty("Id", num(ap, "InterviewInfoID"));
                v.addProperty("CompanyId", num(ap, "CompanyId"));
                v.addProperty("CompanyLogo", str(c, "Logo"));
                v.addProperty("CompanyName", str(c, "CompanyName"));
                v.addProperty("IntervieweeId", pa.id);
                v.addProperty("JobId", num(ap, "JobId"));
                v.addProperty("JobResumID", num(ap, "JobResumID"));
                v.addProperty("PersonName", str(p, "Name"));
                v.addProperty("Sex", str(p, "Sex"));
                v.addProperty("CompanyTeamTalkId", String.valueOf(teamTalkId(owner)));
                v.addProperty("IntervieweeTeamTalkId", String.valueOf(teamTalkId(pa)));
                v.addProperty("InterViewType", num(ap, "InterViewType"));
                v.addProperty("State", num(ap, "iMsStatus"));
                v.addProperty("iMsStatus", num(ap, "iMsStatus"));
                v.addProperty("HRName", str(ap, "contact"));
                v.addProperty("HRPosition", str(c, "ContactPosition"));
                v.addProperty("contact_phone", str(ap, "contact_phone"));
                v.addProperty("Address", str(ap, "Address"));
                v.addProperty("Comment", str(ap, "notify_text"));
                v.add("StartTime", ap.get("StartTime"));
            } else {
                v = ap.deepCopy();
                v.addProperty("Realname", str(p, "Name"));
                v.addProperty("PersonPorfilePicture", str(p, "ProfilePicture"));
                v.addProperty("PersonTeamTalkID", teamTalkId(pa));
                v.addProperty("CandidatePhone", pa.phone);
                v.addProperty("CompanyTeamTalkID", teamTalkId(owner));
            }
            v.addProperty("JobName", str(j, "JobName"));
            list.add(v);
        }
        list.sort((x, y) -> Long.compare(dateMs(str(y, "StartTime")), dateMs(str(x, "StartTime"))));
        return page(list, r.body);
    }

    // ---- the employer's jobs ----

    private JsonObject ownJob(Account a, long id) {
        JsonObject j = jobs.get(id);
        if (j == null || num(j, "CompanyId") != a.companyId) throw new Fail(0, "职位不存在或已删除");
        return j;
    }

    private Object updateJob(Req r) {
        Account a = employer(r);
        JsonObject in = obj(r.body, "job");
        JsonObject j = ownJob(a, num(in, "JobId"));
        if (str(in, "JobName").trim().isEmpty()) throw new Fail(0, "请输入职位名称");
        saveReward(j, in, num(j, "JobId"));
        in.remove("RewardInfo");
        merge(j, in, JOB_OWNED);
        j.addProperty("UpdateTime", date(System.currentTimeMillis()));
        r.message = "修改成功";
        return null;
    }

    /** Job operations on "id,id," (all the company's, checked first): 1 refresh, 2 stop, 3 delete, 4 open in the interview room. */
    private Object operate(Req r, String ids, int type) {
        Account a = employer(r);
        if (type < 1 || type > 4) throw new Fail(0, "未知的操作");
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject j = ownJob(a, longOf(id));
            if (type == 4 && status(j) != 1) throw new Fail(0, "只能选择发布中的职位");
            list.add(j);
        }
        if (list.isEmpty()) throw new Fail(0, "请选择职位");
        String now = date(System.currentTimeMillis());
        for (JsonObject j : list) {
            if (type == 1) {
                j.addProperty("JobStatus", 1);
                j.addProperty("UpdateTime", now);
            } else if (type == 2) {
                j.addProperty("JobStatus", 2);
            } else if (type == 3) {
                jobs.remove(num(j, "JobId"));
            } else {
                j.addProperty("IsInterViewRoom", true);
            }
        }
        r.message = type == 3 ? "删除成功" : "操作成功";
        return null;
    }

    /** The company's own jobs: list_jobstatus 1-3 picks a status; IsReward 1 reward jobs, 2 jobs in the interview room. */
    private Object ownJobs(Req r) {
        Account a = employer(r);
        JsonObject k = obj(r.body, "searchkey");
        long want = num(k, "list_jobstatus"), reward = num(k, "IsReward");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : companyJobs(a.companyId)) {
            if ((want >= 1 && want <= 3 && status(j) != want) || (reward == 1 && !j.has("RewardInfo")) || (reward == 2 && !inRoom(j))) continue;
            list.add(jobView(j, a));
        }
        return page(newestFirst(list), r.body);
    }

    /** A company's open jobs, for anyone. */
    private Object companyJobList(Req r) {
        Account viewer = userOrGuest(r);
        long cid = num(r.body, "CompanyId");
        if (!companies.containsKey(cid)) throw new Fail(0, "企业不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : companyJobs(cid)) if (status(j) == 1) list.add(jobView(j, viewer));
        return page(newestFirst(list), r.body);
    }

    // ---- the employer's company ----

    /** The code on the computer's publishing page, scanned: that page may now act for the company. */
    private Object setGuid(Req r) {
        Account a = employer(r);
        String guid = str(r.body, "GUID").trim();
        if (guid.isEmpty()) throw new Fail(0, "二维码无效");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Phone", a.phone);
        m.put("CompanyId", a.companyId);
        m.put("Action", str(r.body, "action"));
        scans.put(guid, m);
        r.message = "扫描成功";
        return null;
    }

    /** 0 not verified, 2 licence under review, 1 verified */
    private Object isAuthenticated(Req r) {
        user(r);
        long cid = num(r.body, "companyId");
        if (!companies.containsKey(cid)) throw new Fail(0, "企业不存在");
        return String.valueOf(num(companies.get(cid), "IsAuthenticated"));
    }

    private Object helperSwitch(Req r) {
        Account a = employer(r);
        boolean open = "true".equals(str(r.body, "IsOpen"));
        if (open && !advisers.containsKey(a.id)) throw new Fail(0, "请先完善云聘官资料");
        companies.get(a.companyId).addProperty("IsOpenHelp", open);
        r.message = open ? "已开启招聘助手" : "已关闭招聘助手";
        return null;
    }

    /** The company's people as Empolyer: its contact (ID 0) first, then the invited recruiters. */
    private JsonArray employees(long cid, boolean contacts) {
        JsonArray out = new JsonArray();
        JsonObject c = companies.get(cid);
        Account owner = accounts.get(cid);
        JsonObject o = new JsonObject();
        o.addProperty("ID", 0);
        o.addProperty("Name", str(c, "Contact"));
        o.addProperty("PostionName", str(c, "ContactPosition"));
        o.addProperty("HeadImg", str(c, "Logo"));
        o.addProperty("Mobile", owner.phone);
        o.addProperty("EMail", str(c, "Email"));
        o.addProperty("UserID", owner.id);
        o.addProperty("TeamtalkID", teamTalkId(owner));
        o.addProperty("Type", 2);
        out.add(o);
        Map<String, JsonObject> m = members.get(cid);
        if (m != null) {
            for (JsonObject e : m.values()) {
                JsonObject v = e.deepCopy();
                Account acc = byPhone(str(e, "Mobile"));
                if (acc != null) {
                    v.addProperty("UserID", acc.id);
                    v.addProperty("TeamtalkID", teamTalkId(acc));
                }
                v.addProperty("Type", 64);
                out.add(v);
            }
        }
        if (!contacts) {
            for (JsonElement e : out) {
                e.getAsJsonObject().remove("Mobile");
                e.getAsJsonObject().remove("EMail");
            }
        }
        return out;
    }

    /** The company's admin removes a recruiter, or a recruiter leaves. */
    private Object deleteEmployee(Req r) {
        Account a = user(r);
        long emp = num(r.body, "EmpID");
        for (Map.Entry<Long, Map<String, JsonObject>> m : members.entrySet()) {
            for (Iterator<JsonObject> it = m.getValue().values().iterator(); it.hasNext(); ) {
                JsonObject e = it.next();
                if (emp == 0 || num(e, "ID") != emp) continue;
                boolean self = str(e, "Mobile").equals(a.phone);
                if (!self && !(a.role == 2 && a.companyId == m.getKey())) throw new Fail(0, "您无权删除该账号");
                it.remove();
                r.message = self ? "已退出该企业" : "删除成功";
                return null;
            }
        }
        throw new Fail(0, "该账号不存在");
    }

    private JsonObject tagOwner(Account a, boolean edit) {
        if (a.role == 1) return person(a);
        if (a.role != 2 && a.role != 64) throw new Fail(0, "请先选择身份");
        if (edit && a.role != 2) throw new Fail(0, "只有企业管理员可以修改企业标签");
        return companies.get(a.companyId);
    }

    /** The presets and the owner's own tags, each Selected when the owner carries it. */
    private Object tags(Req r) {
        Account a = user(r);
        JsonObject owner = tagOwner(a, false);
        Set<String> chosen = new HashSet<>();
        if (owner.has("Tags") && owner.get("Tags").isJsonArray()) {
            for (JsonElement e : owner.getAsJsonArray("Tags")) chosen.add(str(e.getAsJsonObject(), "Text"));
        }
        JsonArray all = data.getAsJsonArray(a.role == 1 ? "PersonTags" : "CompanyTags").deepCopy();
        JsonArray own = tagPools.get((a.role == 1 ? "p" : "c") + actor(a));
        if (own != null) all.addAll(own.deepCopy());
        for (JsonElement e : all) e.getAsJsonObject().addProperty("Selected", chosen.contains(str(e.getAsJsonObject(), "Text")));
        return all;
    }

    /** Keeps new own tags (with an Id) and carries the selected ones. */
    private Object saveTags(Req r) {
        Account a = user(r);
        JsonObject owner = tagOwner(a, true);
        String pool = (a.role == 1 ? "p" : "c") + actor(a);
        JsonElement sent = r.body.get("tags");
        if (sent == null || !sent.isJsonArray()) throw new Fail(0, "请选择标签");
        Map<String, Long> known = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray(a.role == 1 ? "PersonTags" : "CompanyTags")) {
            known.put(str(e.getAsJsonObject(), "Text"), -num(e.getAsJsonObject(), "Id"));
        }
        if (tagPools.containsKey(pool)) for (JsonElement e : tagPools.get(pool)) known.put(str(e.getAsJsonObject(), "Text"), num(e.getAsJsonObject(), "Id"));
        JsonArray own = new JsonArray(), chosen = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : sent.getAsJsonArray()) {
            String text = str(e.getAsJsonObject(), "Text").trim();
            if (text.isEmpty() || !seen.add(text)) continue;
            // presets are kept as negative numbers here
            Long id = known.get(text);
            if (id == null) id = (long) nextTag++;
            JsonObject t = new JsonObject();
            t.addProperty("Id", Math.abs(id));
            t.addProperty("Text", text);
            if (id > 0) own.add(t.deepCopy());
            if ("true".equals(str(e.getAsJsonObject(), "Selected"))) {
                t.addProperty("Selected", true);
                chosen.add(t);
            }
        }
        tagPools.put(pool, own);
        owner.add("Tags", chosen);
        r.message = "保存成功";
        return null;
    }

    private Object uploadBanner(Req r) {
        Account a = admin(r);
        String url = keep(r);
        JsonObject c = companies.get(a.companyId);
        String list = str(c, "ListBannelUrl");
        c.addProperty("ListBannelUrl", list.isEmpty() ? url : list + "," + url);
        r.message = "上传成功";
        return url;
    }

    private Object deleteBanner(Req r) {
        Account a = admin(r);
        JsonObject c = companies.get(a.companyId);
        List<String> list = new ArrayList<>(Arrays.asList(str(c, "ListBannelUrl").split(",")));
        if (!list.remove(str(r.body, "imgurl"))) throw new Fail(0, "图片不存在");
        c.addProperty("ListBannelUrl", String.join(",", list));
        r.message = "删除成功";
        return null;
    }

    // ---- micro video ----

    private static String videoDir(Account a) {
        return a.role == 1 ? "/video/person/" + a.id + "/" : "/video/company/" + a.companyId + "/";
    }

    /** Where and how the app uploads its video: bucket, save directory, form secret. */
    private Object videoAccount(Req r) {
        Account a = user(r);
        if (a.role != 1) admin(r);
        JsonObject o = new JsonObject();
        o.addProperty("Bucket", BUCKET);
        o.addProperty("Path", videoDir(a));
        o.addProperty("Secret", storageSecret);
        return o;
    }

    /** The path the storage answered becomes the person's or company's VideoUrl, once the file is really there. */
    private Object setVideo(Req r, boolean personal) {
        Account a = personal ? user(r) : admin(r);
        String path = str(r.body, "videoUrl");
        if (!path.startsWith(videoDir(a)) || !storage.containsKey(BUCKET + path)) throw new Fail(0, "视频不存在，请重新上传");
        JsonObject target = personal ? person(a) : companies.get(a.companyId);
        target.addProperty("VideoUrl", uploadUrl() + BUCKET + path);
        r.message = "上传成功";
        return str(target, "VideoUrl");
    }

    private Object clearProperty(Req r, boolean personal) {
        Account a = personal ? user(r) : admin(r);
        String name = str(r.body, "propertyName");
        JsonObject target = personal ? person(a) : companies.get(a.companyId);
        if (name.isEmpty() || (!name.equals("VideoUrl") && (personal ? PERSON_OWNED : COMPANY_OWNED).contains(name))) {
            throw new Fail(0, "不能删除该项");
        }
        target.remove(name);
        r.message = "删除成功";
        return null;
    }

    private static long longOf(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- messages ----

    private JsonObject simpleUser(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("UserId", a.id);
        u.addProperty("TeamTalkID", String.valueOf(teamTalkId(a)));
        if ((a.role == 2 || a.role == 64) && companies.containsKey(a.companyId)) {
            JsonObject c = companyView(a, a.companyId, "");
            u.addProperty("UserName", str(c, "Contact"));
            u.addProperty("Companyname", str(c, "CompanyName"));
            u.addProperty("ProfileImg", a.role == 2 ? str(c, "Logo") : str(members.get(a.companyId).get(a.phone), "HeadImg"));
        } else {
            JsonObject p = persons.containsKey(a.id) ? persons.get(a.id) : new JsonObject();
            u.addProperty("UserName", filled(p, "Name") ? str(p, "Name") : a.phone);
            u.addProperty("ProfileImg", str(p, "ProfilePicture"));
        }
        return u;
    }

    private Object teamTalkInfo(Req r) {
        Account a = byTeamTalk(r.path.isEmpty() ? "" : r.path.get(0));
        if (a == null) throw new Fail(0, "用户不存在");
        return simpleUser(a);
    }

    private Object messagePanel(Req r) {
        user(r);
        List<JsonObject> list = new ArrayList<>();
        for (String id : str(r.body, "teamTalkIds").split("[,;\\s]+")) {
            Account a = id.isEmpty() ? null : byTeamTalk(id);
            if (a == null) continue;
            JsonObject s = simpleUser(a);
            JsonObject m = new JsonObject();
            m.addProperty("UserId", a.id);
            m.addProperty("TeamTalkId", str(s, "TeamTalkID"));
            m.addProperty("Name", a.role == 2 || a.role == 64 ? str(s, "Companyname") : str(s, "UserName"));
            m.addProperty("Icon", str(s, "ProfileImg"));
            m.addProperty("IsJJR", false);
            m.addProperty("isBox", false);
            m.add("ListInterviewerInfo", new JsonArray());
            list.add(m);
        }
        JsonObject d = new JsonObject();
        d.add("Contacts", page(list, r.body));
        return d;
    }

    // ---- other ----

    private Object userSig(Req r) {
        Account a = user(r);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sigSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal(String.valueOf(teamTalkId(a)).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object syncParameter(Req r) {
        user(r);
        JsonObject o = new JsonObject();
        o.addProperty("WcfPath", baseUrl());
        return o;
    }

    private Object location(Req r) {
        Account a = user(r);
        a.latitude = str(r.body, "latitude");
        a.longitude = str(r.body, "longitude");
        return null;
    }

    private Object agreement(Req r) {
        r.message = str(data, "RegisterAgreement");
        return null;
    }

    private Object sendFeedback(Req r) {
        Account a = user(r);
        String content = str(r.body, "content").trim();
        if (content.isEmpty()) throw new Fail(0, "请输入反馈内容");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("Phone", a.phone);
        f.put("Content", content);
        f.put("Time", System.currentTimeMillis());
        feedback.add(f);
        r.message = "感谢您的反馈";
        return null;
    }

    /** Keeps the uploaded picture, serves it under /files/ and writes its URL into the named fields of the owner's record. */
    private Handler upload(final String owner, final String... fields) {
        return r -> {
            Account a = user(r);
            String url = keep(r);
            JsonObject target = null;
            if (owner.equals("person")) {
                target = person(a);
            } else if (owner.equals("company")) {
                if (a.role != 2) throw new Fail(0, "只有企业管理员可以修改企业资料");
                target = companies.get(a.companyId);
                // a business licence goes to review
                if (r.name.equals("UploadCompanyYyzz")) target.addProperty("IsAuthenticated", 2);
            } else if (owner.equals("member") && a.role == 64 && memberOf(a.companyId, a)) {
                target = members.get(a.companyId).get(a.phone);
            }
            if (target != null) for (String f : fields) target.addProperty(f, url);
            r.message = "上传成功";
            return url;
        };
    }

    /** Keeps an uploaded file (network/api/UploadTask) and gives the URL it is served at. */
    private String keep(Req r) {
        if (r.file == null || r.file.length == 0) throw new Fail(0, "上传的文件为空");
        String ext = str(r.body, "extension").trim().toLowerCase();
        String name = "upload-" + (nextFile++) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
        files.put(name, r.file);
        return root() + "files/" + name;
    }

    // ---- outside job sites and mail accounts ----

    /** Binds (or re-binds) an outside job-site account (type 1 or 2) to the caller's company. */
    private Object bindPlatform(Req r) {
        Account a = employer(r);
        int type = (int) num(r.body, "type");
        if (type != 1 && type != 2) throw new Fail(0, "平台类型不正确");
        if (str(r.body, "username").trim().isEmpty() || str(r.body, "password").isEmpty()) throw new Fail(0, "用户名或密码不能为空");
        Map<Integer, JsonObject> mine = platforms.computeIfAbsent(a.companyId, k -> new java.util.TreeMap<>());
        JsonObject acc = mine.get(type);
        String now = date(System.currentTimeMillis());
        if (acc == null) {
            acc = new JsonObject();
            acc.addProperty("ID", nextItem++);
            acc.addProperty("CreateTime", now);
            mine.put(type, acc);
        }
        acc.addProperty("CompanyID", a.companyId);
        acc.addProperty("SrouceType", type);
        acc.addProperty("QCWYName", str(r.body, "customerName"));
        acc.addProperty("UserName", str(r.body, "username").trim());
        acc.addProperty("Password", str(r.body, "password"));
        acc.addProperty("BindTime", now);
        acc.addProperty("UpdateTime", now);
        acc.addProperty("Status", 1);
        acc.addProperty("SessionAvailable", true);
        a.platformBound = true;
        r.message = "绑定成功";
        return null;
    }

    private Object platformList(Req r) {
        Account a = employer(r);
        JsonArray list = new JsonArray();
        Map<Integer, JsonObject> mine = platforms.get(a.companyId);
        if (mine != null) {
            for (Map.Entry<Integer, JsonObject> e : mine.entrySet()) {
                JsonObject o = new JsonObject();
                o.add("AccountInfo", e.getValue());
                o.addProperty("Type", e.getKey());
                list.add(o);
            }
        }
        return list;
    }

    /** Asks for a sync of the bound account of a site: the service notes the request on it. */
    private Object platformSync(Req r) {
        Account a = employer(r);
        Map<Integer, JsonObject> mine = platforms.get(a.companyId);
        JsonObject acc = mine == null ? null : mine.get((int) num(r.body, "type"));
        if (acc == null) throw new Fail(0, "请先绑定平台账号");
        acc.addProperty("SyncStatus", 1);
        acc.addProperty("SynchronousTime", date(System.currentTimeMillis()));
        r.message = "已开始同步";
        return null;
    }

    /** The ids of the fields of a job's edit form on each site: name, description. */
    private static final String[][] SITE_JOB_FIELDS = {{}, {"txtJobName", "txtJobDescribe"}, {"PositionName", "PositionDescription"}};

    /** A job's edit form from an outside site (URL-encoded HTML) becomes (or updates) the company's job; gives its id. */
    private Object importJob(Req r) {
        Account a = employer(r);
        int source = (int) num(r.body, "SouceType");
        if (source != 1 && source != 2) throw new Fail(0, "平台类型不正确");
        String ext = str(r.body, "ExternalPositionID");
        org.jsoup.nodes.Document form;
        try {
            form = org.jsoup.Jsoup.parse(URLDecoder.decode(str(r.body, "strHtml"), "UTF-8"));
        } catch (IOException e) {
            throw new Fail(0, "职位内容无法解析");
        }
        org.jsoup.nodes.Element name = form.getElementById(SITE_JOB_FIELDS[source][0]);
        org.jsoup.nodes.Element about = form.getElementById(SITE_JOB_FIELDS[source][1]);
        String jobName = name == null ? "" : name.hasAttr("value") ? name.attr("value").trim() : name.text().trim();
        if (jobName.isEmpty() || ext.isEmpty()) throw new Fail(0, "职位信息不完整");
        JsonObject j = null;
        for (JsonObject o : companyJobs(a.companyId)) {
            if (num(o, "SouceType") == source && ext.equals(str(o, "ExternalPositionID"))) j = o;
        }
        String now = date(System.currentTimeMillis());
        if (j == null) {
            j = new JsonObject();
            j.addProperty("JobId", nextJob++);
            j.addProperty("CompanyId", a.companyId);
            j.addProperty("SouceType", source);
            j.addProperty("ExternalPositionID", ext);
            j.addProperty("PublishTime", str(r.body, "publish").isEmpty() ? now : str(r.body, "publish"));
            jobs.put(num(j, "JobId"), j);
        }
        j.addProperty("JobName", jobName);
        j.addProperty("JobIntroduction", about == null ? "" : about.text().trim());
        j.addProperty("JobStatus", num(r.body, "jobStatu") == 1 ? 1 : 2);
        if (!str(r.body, "end").isEmpty()) j.addProperty("EndTime", str(r.body, "end"));
        j.addProperty("UpdateTime", now);
        r.message = "导入成功";
        return String.valueOf(num(j, "JobId"));
    }

    /**
     * A resume page from an outside site (with its photo already uploaded here): the person, found or made by the
     * phone on it, is tied to the company's job as if they had applied, so the resume shows in the resume library.
     */
    private Object importResume(Req r) {
        Account a = employer(r);
        JsonObject j = jobs.get(num(r.body, "JobID"));
        if (j == null || num(j, "CompanyId") != a.companyId) throw new Fail(0, "职位不存在");
        String html = str(r.body, "strHtml");
        Matcher m = Pattern.compile(">(1\\d{10})<").matcher(html);
        if (!m.find()) throw new Fail(0, "简历中没有手机号码");
        org.jsoup.nodes.Document d = org.jsoup.Jsoup.parse(html);
        Account p = byPhone(m.group(1));
        if (p == null) {
            p = new Account();
            p.id = nextId++;
            p.phone = m.group(1);
            p.password = UUID.randomUUID().toString();
            p.role = 1;
            p.created = System.currentTimeMillis();
            p.imported = true;
            accounts.put(p.id, p);
        }
        if (p.role != 1 && p.role != 0) throw new Fail(0, "该手机号码不是求职者");
        boolean known = persons.containsKey(p.id);
        JsonObject info = person(p);
        if (!known) {
            org.jsoup.select.Elements name = d.select(".name");
            info.addProperty("Name", name.isEmpty() ? "" : name.first().text().replace('\u00a0', ' ').trim());
            String photo = d.select("img[style=background:#fff;], img.headerImg").attr("src");
            if (!photo.isEmpty()) info.addProperty("ProfilePicture", photo);
            info.addProperty("SourceType", num(r.body, "SouceType"));
        }
        info.addProperty("UpdateTime", date(System.currentTimeMillis()));
        mark("deliver", p.id, a.companyId, num(j, "JobId"));
        r.message = "上传成功";
        return null;
    }

    private List<JsonObject> mailsOf(Account a) {
        return mails.computeIfAbsent(a.id, k -> new ArrayList<>());
    }

    /** Adds (Id 0) or changes a mail account. */
    private Object saveMail(Req r) {
        Account a = user(r);
        String account = str(r.body, "account").trim();
        if (!account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(0, "邮箱格式不正确");
        if (str(r.body, "password").isEmpty()) throw new Fail(0, "请输入邮箱密码");
        long id = num(r.body, "Id");
        JsonObject mail = null;
        for (JsonObject o : mailsOf(a)) {
            if (num(o, "Id") == id) mail = o;
            else if (account.equalsIgnoreCase(str(o, "AccountName"))) throw new Fail(0, "该邮箱已添加");
        }
        if (id != 0 && mail == null) throw new Fail(0, "邮箱不存在");
        if (mail == null) {
            mail = new JsonObject();
            mail.addProperty("Id", nextItem++);
            mailsOf(a).add(mail);
        }
        mail.addProperty("AccountName", account);
        mail.addProperty("Password", str(r.body, "password"));
        r.message = "保存成功";
        return null;
    }

    private Object deleteMail(Req r) {
        Account a = user(r);
        long id = num(r.body, "Id");
        if (!mailsOf(a).removeIf(o -> num(o, "Id") == id)) throw new Fail(0, "邮箱不存在");
        r.message = "删除成功";
        return null;
    }

    // ---- helpers ----

    private int count(String type, long from, long to, long jobId) {
        int n = 0;
        for (Event e : events) {
            if (e.type.equals(type) && (from == 0 || e.from == from) && (to == 0 || e.to == to) && (jobId == 0 || e.jobId == jobId)) n++;
        }
        return n;
    }

    private JsonObject page(List<JsonObject> items, JsonObject body) {
        JsonObject pp = obj(body, "pagerParams");
        int size = (int) num(pp, "PageSize");
        if (size <= 0) size = 10;
        int index = (int) Math.max(1, num(pp, "CurrentPageIndex"));
        JsonArray d = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) d.add(items.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("PageCount", (items.size() + size - 1) / size);
        o.addProperty("RecordCount", items.size());
        o.addProperty("PageSize", size);
        o.addProperty("CurrentPageIndex", index);
        o.add("Data", d);
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort((x, y) -> Long.compare(dateMs(str(y, "UpdateTime")), dateMs(str(x, "UpdateTime"))));
        return list;
    }

    private static int indexOf(JsonArray list, long id) {
        for (int i = 0; i < list.size(); i++) if (num(list.get(i).getAsJsonObject(), "Id") == id) return i;
        return -1;
    }

    /** Copies what the app sent; a 0 never clears a stored value, since beans send every unset primitive as 0. */
    private static void merge(JsonObject into, JsonObject from, Set<String> owned) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement v = e.getValue();
            if (owned.contains(e.getKey()) || v.isJsonNull()) continue;
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsDouble() == 0 && into.has(e.getKey())) continue;
            into.add(e.getKey(), v);
        }
    }

    private static boolean filled(JsonObject o, String k) {
        String s = str(o, k).trim();
        return !s.isEmpty() && !s.equals("0");
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String k) {
        try {
            String s = str(o, k).trim();
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The app's date form, /Date(ms+0800)/ */
    private static String date(long ms) {
        return "/Date(" + ms + "+0800)/";
    }

    private static long dateMs(String s) {
        Matcher m = Pattern.compile("Date\\((-?\\d+)").matcher(s);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    private Map<String, Object> map(JsonElement e) {
        Gson g = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        return e == null ? null : g.<Map<String, Object>>fromJson(e, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    // ---- rewards: recommendations to reward jobs, their interview and hire; hiring advisers; quick interview ----

    /** Recommendations (JobResumeID -> Id, JobId, PersonId, From (recommender account), Status, arrangement) */
    private final Map<Long, JsonObject> recommends = new LinkedHashMap<>();
    private long nextRecommend = 500001;
    /** Hiring advisers' profiles by their user id */
    private final Map<Long, JsonObject> advisers = new LinkedHashMap<>();
    /** Quick-interview status of an application (deliver event id -> iStatus) */
    private final Map<Long, Integer> meetStatus = new HashMap<>();
    /** interview boxes by the key their code shows: BoxID, CompanyID, BoxName, BoxImg */
    private final Map<String, JsonObject> boxes = new LinkedHashMap<>();
    /** rooms opened for booking (CreateBoxShare) by BoxID, and the booked slots (BoxID, AppointTime, iTimeType, Owner, OrderID) */
    private final Map<Long, JsonObject> boxShares = new LinkedHashMap<>();
    private final List<JsonObject> boxBookings = new ArrayList<>();
    /** Who may move a recommendation from one status to the next: owner (the job's company) or recommender. */
    private static final String[][] RECOMMEND_FLOW = {{"0", "5", "owner"}, {"1", "5", "owner"}, {"9", "7", "owner"}, {"9", "10", "owner"},
            {"3", "9", "recommender"}, {"3", "6", "recommender"}, {"9", "8", "recommender"}};

    private static boolean hasReward(JsonObject j) {
        return num(obj(j, "RewardInfo"), "EmploymentMoney") > 0;
    }

    /** A job's reward as sent: an empty one (no amount) takes the reward off; a lower amount than before is refused. */
    private void saveReward(JsonObject stored, JsonObject sent, long jobId) {
        JsonObject give = obj(sent, "RewardInfo");
        if (num(give, "EmploymentMoney") <= 0) {
            stored.remove("RewardInfo");
            return;
        }
        double old = obj(stored, "RewardInfo").has("EmploymentMoney") ? obj(stored, "RewardInfo").get("EmploymentMoney").getAsDouble() : 0;
        if (give.get("EmploymentMoney").getAsDouble() < old) throw new Fail(0, "金额必须大于原始悬赏金额");
        JsonObject rw = give.deepCopy();
        rw.addProperty("JobID", jobId);
        if (!filled(rw, "EndTime")) rw.addProperty("EndTime", date(System.currentTimeMillis() + 30 * 86400000L));
        stored.add("RewardInfo", rw);
    }

    private JsonObject recommend(long id) {
        JsonObject rc = recommends.get(id);
        if (rc == null) throw new Fail(0, "推荐记录不存在");
        return rc;
    }

    /** "owner" (the job's company), "recommender", or a refusal */
    private String side(Account a, JsonObject rc) {
        if (num(rc, "From") == a.id) return "recommender";
        if ((a.role == 2 || a.role == 64) && num(job(num(rc, "JobId")), "CompanyId") == a.companyId) return "owner";
        throw new Fail(0, "无权查看该推荐");
    }

    /** A recommended person as a list row: the status travels in HopeIndustryId, as the list adapters read it. */
    private JsonObject recommendRow(JsonObject rc, Account viewer) {
        long pid = num(rc, "PersonId");
        JsonObject v = personView(viewer, pid, num(rc, "JobId"));
        Account from = accounts.get(num(rc, "From"));
        v.addProperty("JobResumeID", num(rc, "Id"));
        v.addProperty("HopeIndustryId", num(rc, "Status"));
        v.addProperty("RecommendPepleID", from.id);
        v.addProperty("RecommendTeamtalkID", teamTalkId(from));
        v.addProperty("RecommendName", recommenderName(from));
        v.addProperty("RecommendTime", str(rc, "Time"));
        v.addProperty("RecommendMoney", num(obj(job(num(rc, "JobId")), "RewardInfo"), "EmploymentMoney"));
        if (num(rc, "Status") == 4 || num(rc, "Status") == 9) v.addProperty("Phone", accounts.get(pid).phone);
        return v;
    }

    private String recommenderName(Account a) {
        JsonObject c = companies.get(a.companyId);
        if (advisers.containsKey(a.id) && filled(advisers.get(a.id), "Name")) return str(advisers.get(a.id), "Name");
        return c != null ? str(c, "Contact") : a.phone;
    }

    /** The recommendation of a person to a job the viewer's company owns, shown on the resume it opens. */
    private void recommendOn(JsonObject v, long companyId, long personId, long jobId) {
        for (JsonObject rc : recommends.values()) {
            if (num(rc, "PersonId") != personId || (jobId > 0 && num(rc, "JobId") != jobId)
                    || num(job(num(rc, "JobId")), "CompanyId") != companyId) continue;
            Account from = accounts.get(num(rc, "From"));
            v.addProperty("JobResumeID", num(rc, "Id"));
            v.addProperty("RecommendTeamtalkID", teamTalkId(from));
            v.addProperty("RecommendName", recommenderName(from));
            v.addProperty("RecommendTime", str(rc, "Time"));
            if (!v.has("Phone")) v.addProperty("Phone", "");
        }
    }

    private Object recommendIds(Req r) {
        Account a = user(r);
        JsonObject j = job(num(r.body, "JobID"));
        if (!hasReward(j) || status(j) != 1) throw new Fail(0, "该职位没有进行中的悬赏");
        if (a.role != 1 && a.companyId == num(j, "CompanyId")) throw new Fail(0, "不能给自己推荐简历");
        List<Long> ids = new ArrayList<>();
        for (String s : str(r.body, "IDs").split(",")) {
            if (s.trim().isEmpty()) continue;
            long pid = longOf(s.trim());
            if (!persons.containsKey(pid)) throw new Fail(0, "简历不存在");
            for (JsonObject rc : recommends.values()) {
                if (num(rc, "JobId") == num(j, "JobId") && num(rc, "PersonId") == pid) throw new Fail(0, "该简历已推荐过此职位");
            }
            ids.add(pid);
        }
        if (ids.isEmpty()) throw new Fail(0, "请选择要推荐的简历");
        for (long pid : ids) {
            JsonObject rc = new JsonObject();
            long id = nextRecommend++;
            rc.addProperty("Id", id);
            rc.addProperty("JobId", num(j, "JobId"));
            rc.addProperty("PersonId", pid);
            rc.addProperty("From", a.id);
            rc.addProperty("Status", 0);
            rc.addProperty("Time", date(System.currentTimeMillis()));
            recommends.put(id, rc);
        }
        r.message = "推荐成功";
        return null;
    }

    private Object myRecommended(Req r) {
        Account a = user(r);
        JsonObject k = obj(r.body, "searchKey");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rc : recommends.values()) {
            if (num(rc, "From") != a.id || (num(k, "JobId") > 0 && num(rc, "JobId") != num(k, "JobId"))) continue;
            if (!resumeMatches(k, persons.get(num(rc, "PersonId")))) continue;
            list.add(0, recommendRow(rc, a));
        }
        return page(list, r.body);
    }

    private Object jobResumeCount(Req r) {
        Account a = employer(r);
        JsonArray out = new JsonArray();
        for (JsonObject j : companyJobs(a.companyId)) {
            JsonObject s = new JsonObject();
            s.addProperty("JobId", num(j, "JobId"));
            s.addProperty("JobName", str(j, "JobName"));
            s.addProperty("ResumeCount", count("deliver", 0, 0, num(j, "JobId")));
            out.add(s);
        }
        return out;
    }

    private Object msInfo(Req r) {
        Account a = user(r);
        JsonObject rc = recommend(num(r.body, "JobResumeID"));
        side(a, rc);
        JsonObject p = persons.get(num(rc, "PersonId")), j = job(num(rc, "JobId"));
        JsonObject m = new JsonObject();
        for (String f : new String[]{"MsgName", "MsgPhone", "MsTime", "MsAddress", "Remark"}) m.addProperty(f, str(rc, f));
        m.addProperty("iStatus", num(rc, "Status"));
        m.addProperty("UserId", num(rc, "PersonId"));
        m.addProperty("Msz_Name", str(p, "Name"));
        m.addProperty("JobID", num(j, "JobId"));
        m.addProperty("HeadImg", str(p, "ProfilePicture"));
        m.addProperty("PositionName", str(j, "JobName"));
        return m;
    }

    /** The job's company arranges an interview with a recommended person: the recommender then accepts or refuses it. */
    private Object inviteInterview(Req r) {
        Account a = employer(r);
        JsonObject found = null;
        for (JsonObject rc : recommends.values()) {
            if (num(rc, "JobId") == num(r.body, "JobID") && num(rc, "PersonId") == num(r.body, "UserID")) found = rc;
        }
        if (found == null || !"owner".equals(side(a, found))) throw new Fail(0, "推荐记录不存在");
        if (num(found, "Status") > 1) throw new Fail(0, "当前状态不能安排面试");
        if (!filled(r.body, "Name") || !filled(r.body, "Phone") || !filled(r.body, "Address")) throw new Fail(0, "请填写面试联系人、电话和地址");
        found.addProperty("MsgName", str(r.body, "Name"));
        found.addProperty("MsgPhone", str(r.body, "Phone"));
        found.addProperty("MsAddress", str(r.body, "Address"));
        found.addProperty("Remark", str(r.body, "Reamrk"));
        found.addProperty("Status", 3);
        r.message = "面试邀请已发送";
        return null;
    }

    private Object recommendStatus(Req r) {
        Account a = user(r);
        JsonObject rc = recommend(num(r.body, "JobResumeID"));
        String who = side(a, rc), from = String.valueOf(num(rc, "Status")), to = String.valueOf(num(r.body, "iStatus"));
        boolean allowed = false;
        for (String[] f : RECOMMEND_FLOW) if (f[0].equals(from) && f[1].equals(to) && f[2].equals(who)) allowed = true;
        if (!allowed) throw new Fail(0, "当前状态不能进行此操作");
        if ("9".equals(to)) rc.addProperty("MsTime", date(parseTime(str(r.body, "Remark"))));
        else rc.addProperty("Remark", str(r.body, "Remark"));
        rc.addProperty("Status", Integer.parseInt(to));
        r.message = "操作成功";
        return null;
    }

    private static long parseTime(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(s.trim()).getTime();
            } catch (java.text.ParseException e) {
                // next form
            }
        }
        throw new Fail(0, "请选择面试时间");
    }

    /** Hiring after the interview: the red bag goes from the company owner's balance to the recommender (-5: balance short). */
    private Object transfer(Req r) {
        Account a = employer(r);
        JsonObject rc = recommend(num(r.body, "JobResumeID"));
        if (!"owner".equals(side(a, rc)) || num(rc, "Status") != 9) throw new Fail(0, "当前状态不能进行此操作");
        double money;
        try {
            money = Double.parseDouble(str(r.body, "Money").trim());
        } catch (NumberFormatException e) {
            throw new Fail(0, "请输入正确的金额");
        }
        if (money <= 0) throw new Fail(0, "请输入正确的金额");
        long payer = a.companyId, to = num(rc, "From");
        if (wallet.balance(payer) < money) throw new Fail(-5, "余额不足，请先充值");
        wallet.addMoney(payer, -money, "悬赏红包", 0);
        wallet.addMoney(to, money, "推荐奖励", 0);
        rc.addProperty("Status", 4);
        rc.addProperty("Money", money);
        r.message = "红包已发送";
        return null;
    }

    private JsonObject adviser(long userId) {
        JsonObject h = advisers.get(userId);
        JsonObject v = h == null ? new JsonObject() : h.deepCopy();
        Account a = accounts.get(userId);
        v.addProperty("UserID", userId);
        if (a != null) {
            JsonObject c = companies.get(a.companyId);
            if (!v.has("Name")) v.addProperty("Name", str(c, "Contact"));
            v.addProperty("CompanyName", str(c, "CompanyName"));
            if (!v.has("JobTitle")) v.addProperty("JobTitle", str(c, "ContactPosition"));
            v.addProperty("TeamTalkID", teamTalkId(a));
            v.addProperty("Phone", a.phone);
            v.addProperty("IsOpenHelp", "true".equals(str(c, "IsOpenHelp")));
        }
        Set<Long> served = new HashSet<>();
        int n = 0;
        for (JsonObject rc : recommends.values()) {
            if (num(rc, "From") != userId) continue;
            n++;
            served.add(num(job(num(rc, "JobId")), "CompanyId"));
        }
        v.addProperty("RecommondResumeNum", n);
        v.addProperty("ServiceCompanyNum", served.size());
        return v;
    }

    private Object adviserInfo(Req r) {
        user(r);
        return adviser(num(r.body, "UserID"));
    }

    private Object updateAdviser(Req r) {
        Account a = employer(r);
        JsonObject info = obj(r.body, "Info");
        if (!filled(info, "Introduction")) throw new Fail(0, "请填写个人简介");
        JsonObject h = advisers.containsKey(a.id) ? advisers.get(a.id) : new JsonObject();
        merge(h, info, new HashSet<>(Arrays.asList("UserID", "TeamTalkID", "Phone", "IsOpenHelp", "RecommondResumeNum", "ServiceCompanyNum")));
        h.addProperty("CityName", label("Province", num(h, "CityID")));
        advisers.put(a.id, h);
        r.message = "保存成功";
        return null;
    }

    /** Advisers who joined and are open, by keyword (name, industries, introduction) and city */
    private Object findAdvisers(Req r) {
        userOrGuest(r);
        String word = str(r.body, "KeyWord").trim(), city = bareCity(str(r.body, "City"));
        List<JsonObject> list = new ArrayList<>();
        for (long id : advisers.keySet()) {
            JsonObject v = adviser(id);
            if (!"true".equals(str(v, "IsOpenHelp"))) continue;
            if (!word.isEmpty() && !(str(v, "Name") + str(v, "GoodIndustry") + str(v, "GoodJob") + str(v, "Introduction")).contains(word)) continue;
            if (!city.isEmpty() && !str(v, "CityName").contains(city)) continue;
            list.add(v);
        }
        return page(list, r.body);
    }

    /** The reward jobs an adviser recommended resumes to */
    private Object servedJobs(Req r) {
        Account viewer = user(r);
        JsonArray out = new JsonArray();
        Set<Long> seen = new HashSet<>();
        for (JsonObject rc : recommends.values()) {
            if (num(rc, "From") == num(r.body, "UserID") && seen.add(num(rc, "JobId"))) out.add(jobView(job(num(rc, "JobId")), viewer));
        }
        return out;
    }

    /** People who applied to the given interview-room jobs, with their quick-interview status (0: waiting) */
    private List<JsonObject> applicants(Account a, String ids, int... want) {
        Set<Long> jobIds = new HashSet<>();
        for (String s : ids.split(",")) if (!s.trim().isEmpty()) jobIds.add(longOf(s.trim()));
        List<JsonObject> list = new ArrayList<>();
        for (Event e : events) {
            if (!"deliver".equals(e.type) || e.to != a.companyId || !jobIds.contains(e.jobId) || !inRoom(job(e.jobId))) continue;
            Integer st = meetStatus.get(e.id);
            if (Arrays.stream(want).noneMatch(w -> w == (st == null ? 0 : st))) continue;
            JsonObject v = personView(a, e.from, e.jobId);
            v.addProperty("Status", st == null ? 0 : st);
            v.addProperty("JobResumeID", e.id);
            v.addProperty("JobID", e.jobId);
            list.add(v);
        }
        return list;
    }

    private Object candidates(Req r) {
        Account a = employer(r);
        // iStatus 1: those still in the room (waiting 0, in interview 128, in interview first); 2: those who passed (1024)
        List<JsonObject> list = num(r.body, "iStatus") == 2 ? applicants(a, str(r.body, "Ids"), 1024) : applicants(a, str(r.body, "Ids"), 128);
        if (num(r.body, "iStatus") != 2) list.addAll(applicants(a, str(r.body, "Ids"), 0));
        return page(list, r.body);
    }

    /** With nobody in the room: calls job seekers who hope to work in a room job's city and have not applied to it. */
    private Object callPerson(Req r) {
        Account a = employer(r);
        long size = Math.max(1, num(obj(r.body, "pagerParams"), "PageSize"));
        JsonArray called = new JsonArray();
        Set<Long> seen = new HashSet<>();
        for (String s : str(r.body, "Ids").split(",")) {
            if (s.trim().isEmpty() || !inRoom(job(longOf(s.trim())))) continue;
            JsonObject j = job(longOf(s.trim()));
            String city = bareCity(label("Province", num(j, "CityId")));
            for (Account p : accounts.values()) {
                if (called.size() >= size || p.role != 1 || !persons.containsKey(p.id) || city.isEmpty()
                        || !str(persons.get(p.id), "HopeWorkCity").contains(city) || count("deliver", p.id, 0, num(j, "JobId")) > 0 || !seen.add(p.id)) continue;
                called.add(personView(a, p.id, num(j, "JobId")));
            }
        }
        JsonObject o = new JsonObject();
        o.add("Data", called);
        return o;
    }

    private Object changeMeetStatus(Req r) {
        Account a = employer(r);
        long id = num(r.body, "JobResumID");
        Event found = null;
        for (Event e : events) if (e.id == id && "deliver".equals(e.type) && e.to == a.companyId) found = e;
        if (found == null) throw new Fail(0, "简历不存在");
        meetStatus.put(id, (int) num(r.body, "iStatus"));
        return null;
    }

    private Object closeRoom(Req r) {
        Account a = employer(r);
        int n = 0;
        for (JsonObject j : companyJobs(a.companyId)) {
            if (inRoom(j)) n++;
            j.addProperty("IsInterViewRoom", false);
        }
        if (n == 0) throw new Fail(0, "面试间未开启");
        r.message = "面试间已关闭";
        return null;
    }

    /** The resume-sharing ranking of companies (RankListActivity's tabs): itype 1 coins earned by sharing, 2 resumes downloaded, 3 resumes shared. */
    private Object saveList(Req r) {
        user(r);
        int type = (int) num(r.body, "itype");
        final Map<Long, Integer> totals = new HashMap<>();
        for (long cid : companies.keySet()) {
            int shared = wallet.shared.getOrDefault(cid, Collections.emptySet()).size();
            int n = type == 1 ? shared * Wallet.SHARE_COINS : type == 2 ? count("download", cid, 0, 0) : type == 3 ? shared : 0;
            if (n > 0) totals.put(cid, n);
        }
        List<Long> ids = new ArrayList<>(totals.keySet());
        ids.sort((x, y) -> totals.get(y) - totals.get(x));
        JsonArray d = new JsonArray();
        int size = (int) Math.max(1, num(r.body, "pagesize")), from = (int) (Math.max(1, num(r.body, "pagenum")) - 1) * size;
        for (int i = from; i < Math.min(ids.size(), from + size); i++) {
            JsonObject s = new JsonObject(), c = companies.get(ids.get(i));
            s.addProperty("Ranking", i + 1);
            s.addProperty("Name", str(c, "CompanyName"));
            s.addProperty("HeadImg", str(c, "Logo"));
            s.addProperty("TotalMoney", totals.get(ids.get(i)));
            d.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("Data", d);
        return o;
    }

    /** A scanned box: the company's own box, or nothing yet for a box no company has named. */
    private Object boxByKey(Req r) {
        Account a = employer(r);
        JsonObject b = boxes.get(str(r.body, "BoxKey"));
        if (b != null && num(b, "CompanyID") != a.companyId) throw new Fail(0, "该盒子已被其他企业绑定");
        r.message = b == null ? "请设置盒子信息" : "";
        return b;
    }

    /** Names a box for the company (the first save binds it to the company). */
    private Object saveBox(Req r) {
        Account a = employer(r);
        String key = str(r.body, "BoxKey");
        if (key.isEmpty()) throw new Fail(0, "盒子不存在");
        if (str(r.body, "BoxName").trim().isEmpty()) throw new Fail(0, "请输入盒子姓名");
        JsonObject b = boxes.get(key);
        if (b != null && num(b, "CompanyID") != a.companyId) throw new Fail(0, "该盒子已被其他企业绑定");
        if (b == null) {
            b = new JsonObject();
            b.addProperty("BoxID", nextId++);
            b.addProperty("CompanyID", a.companyId);
            boxes.put(key, b);
        }
        b.addProperty("BoxName", str(r.body, "BoxName"));
        b.addProperty("BoxImg", str(r.body, "BoxImg"));
        r.message = "保存成功";
        return null;
    }

    /** Opens a company's box for others to book (CreateRoomActivity): its share info by BoxID. */
    private Object saveBoxShare(Req r) {
        Account a = employer(r);
        JsonObject in = obj(r.body, "Info");
        long id = num(in, "BoxID");
        JsonObject b = null;
        for (JsonObject x : boxes.values()) if (num(x, "BoxID") == id) b = x;
        if (b == null || num(b, "CompanyID") != a.companyId) throw new Fail(0, "盒子不存在");
        for (String f : new String[]{"Name", "AddressInfo", "Phone", "BoxDes", "PerPrice"}) {
            if (str(in, f).trim().isEmpty()) throw new Fail(0, "请完善面试间信息");
        }
        in.remove("ListAppointInfo");
        in.addProperty("TeamTalkID", String.valueOf(teamTalkId(a)));
        in.addProperty("UpdateTime", date(System.currentTimeMillis()));
        boxShares.put(id, in);
        r.message = "保存成功";
        return null;
    }

    private Object boxShare(Req r) {
        user(r);
        JsonObject s = boxShares.get(num(r.body, "BoxID"));
        if (s == null || !"true".equals(str(s, "IsShar"))) {
            r.message = "该面试间暂未开放预约";
            return null;
        }
        return s;
    }

    /** The rooms open for booking, in a city (CityID 0: all). */
    private Object boxShares(Req r) {
        user(r);
        long city = num(r.body, "CityID");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : boxShares.values()) {
            if ("true".equals(str(s, "IsShar")) && (city == 0 || num(s, "CityID") == city)) list.add(s);
        }
        return page(list, r.body);
    }

    /** The day (yyyy-MM-dd) of an /Date(ms+0800)/ time. */
    private static String boxDay(String jsonDate) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(dateMs(jsonDate)));
    }

    /** The booked slots of a box on the day of dTime. */
    private Object boxSlots(Req r) {
        user(r);
        long box = num(r.body, "boxid");
        String day = boxDay(str(r.body, "dTime"));
        JsonArray out = new JsonArray();
        for (JsonObject k : boxBookings) {
            if (num(k, "BoxID") != box || !boxDay(str(k, "AppointTime")).equals(day)) continue;
            JsonObject v = new JsonObject();
            for (String f : new String[]{"BoxID", "AppointTime", "iTimeType", "IsPay"}) v.add(f, k.get(f));
            out.add(v);
        }
        return out;
    }

    /**
     * Books the slots against a paid booking order (AddOrder pid 12): the slots must be free, and the order's paid
     * part plus, when the order allowed it, the balance must make the room's hourly price times the slots.
     */
    private Object bookBox(Req r) {
        Account p = payer(user(r));
        JsonElement le = r.body.get("ListInfo");
        JsonArray list = le != null && le.isJsonArray() ? le.getAsJsonArray() : new JsonArray();
        if (list.size() == 0) throw new Fail(0, "请选择预约时间");
        long box = num(list.get(0).getAsJsonObject(), "BoxID");
        JsonObject share = boxShares.get(box);
        if (share == null || !"true".equals(str(share, "IsShar"))) throw new Fail(0, "该面试间暂未开放预约");
        Set<String> wanted = new HashSet<>();
        for (JsonElement e : list) {
            JsonObject s = e.getAsJsonObject();
            if (num(s, "BoxID") != box) throw new Fail(0, "一次只能预约一个面试间");
            String slot = boxDay(str(s, "AppointTime")) + "#" + num(s, "iTimeType");
            boolean taken = !wanted.add(slot);
            for (JsonObject k : boxBookings) {
                if (num(k, "BoxID") == box && slot.equals(boxDay(str(k, "AppointTime")) + "#" + num(k, "iTimeType"))) taken = true;
            }
            if (taken) throw new Fail(0, "该时段已被预约");
        }
        Wallet.Order o = wallet.orders.get(str(r.body, "OrderID"));
        if (o == null || o.owner != p.id || o.pid != Wallet.BOX_BOOKING) throw new Fail(0, "订单不存在");
        if (!o.paid) throw new Fail(0, "订单未支付");
        if (o.used) throw new Fail(0, "订单已使用");
        double total = Math.round(Double.parseDouble(str(share, "PerPrice")) * list.size() * 100) / 100.0;
        double fromBalance = Math.round((total - o.price) * 100) / 100.0;
        if (fromBalance < 0 || fromBalance > 0 && !o.balanceAllowed) throw new Fail(0, "订单金额与预约不符");
        if (fromBalance > wallet.balance(p.id)) throw new Fail(-5, "账户余额不足");
        o.used = true;
        if (fromBalance > 0) wallet.addMoney(p.id, -fromBalance, o.name, 0);
        for (JsonElement e : list) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            k.addProperty("Price", str(share, "PerPrice"));
            k.addProperty("IsPay", true);
            k.addProperty("OrderID", o.no);
            k.addProperty("Owner", p.id);
            boxBookings.add(k);
        }
        r.message = "预约成功";
        return null;
    }

    /** The caller's bookings, one row a room with its slots (CityID 0: all cities). */
    private Object myBoxBookings(Req r) {
        Account p = payer(user(r));
        long city = num(r.body, "CityID");
        Map<Long, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject k : boxBookings) {
            JsonObject s = boxShares.get(num(k, "BoxID"));
            if (num(k, "Owner") != p.id || city != 0 && num(s, "CityID") != city) continue;
            JsonObject row = rows.get(num(k, "BoxID"));
            if (row == null) {
                rows.put(num(k, "BoxID"), row = s.deepCopy());
                row.add("ListAppointInfo", new JsonArray());
            }
            JsonObject v = k.deepCopy();
            v.remove("Owner");
            row.getAsJsonArray("ListAppointInfo").add(v);
        }
        return page(new ArrayList<>(rows.values()), r.body);
    }

    /** What the box's video service costs (TaocanActivity from a box code): by the day with the discount, and by the year. */
    private Object boxPayInfo(Req r) {
        employer(r);
        if (!boxes.containsKey(str(r.body, "BoxKey"))) throw new Fail(0, "盒子不存在");
        JsonObject o = new JsonObject();
        o.addProperty("EveyDayMoney", Wallet.BOX_DAY);
        o.addProperty("YearMoney", Wallet.BOX_YEAR);
        o.addProperty("ZheKou", Wallet.BOX_ZHEKOU);
        o.addProperty("FirstTitle", "云面宝套餐（三个月）");
        o.addProperty("SecondTitle", "云面宝套餐（包年）");
        return o;
    }

    /** For tests: the room a box was opened as (CreateBoxShare), or null. */
    public synchronized Map<String, Object> boxShare(long boxId) {
        return boxShares.containsKey(boxId) ? map(boxShares.get(boxId)) : null;
    }

    /** For tests: the booked slots of a box as "yyyy-MM-dd#hour" with the booker's phone (a company's owner's). */
    public synchronized Map<String, String> boxBookings(long boxId) {
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonObject k : boxBookings) {
            if (num(k, "BoxID") == boxId) out.put(boxDay(str(k, "AppointTime")) + "#" + num(k, "iTimeType"), accounts.get(num(k, "Owner")).phone);
        }
        return out;
    }

    /** For tests: the box with this key (BoxID, CompanyID, BoxName, BoxImg, ServiceEnd once paid), or null. */
    public synchronized Map<String, Object> box(String key) {
        return boxes.containsKey(key) ? map(boxes.get(key)) : null;
    }

    /** For tests: the recommendations of a person: their status by job id */
    public synchronized Map<Long, Integer> recommendations(String personPhone) {
        Map<Long, Integer> out = new LinkedHashMap<>();
        long pid = byPhone(personPhone).id;
        for (JsonObject rc : recommends.values()) if (num(rc, "PersonId") == pid) out.put(num(rc, "JobId"), (int) num(rc, "Status"));
        return out;
    }

    /** For tests: the JobResumeID of a person's recommendation to a job */
    public synchronized long recommendationId(String personPhone, long jobId) {
        long pid = byPhone(personPhone).id;
        for (JsonObject rc : recommends.values()) if (num(rc, "PersonId") == pid && num(rc, "JobId") == jobId) return num(rc, "Id");
        return 0;
    }

    /** For tests: the stored jobs of phone's company */
    public synchronized List<Map<String, Object>> jobsOf(String phone) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject j : companyJobs(byPhone(phone).companyId)) out.add(map(j));
        return out;
    }

    // ---- account: balance, orders, coupons, withdrawals, points, resume sharing (state in Wallet) ----

    /** Whose money, points and downloads an action uses: a company's owner account, else the user's own. */
    private Account payer(Account a) {
        return a.role == 2 || a.role == 64 ? accounts.get(a.companyId) : a;
    }

    private Object accountInfo(Req r) {
        Account a = user(r), p = payer(a);
        int msgs = 0;
        for (Event e : events) if ("notice".equals(e.type) && e.to == actor(a)) msgs++;
        JsonObject o = new JsonObject();
        o.addProperty("MoneyCount", wallet.balance(p.id));
        o.addProperty("JiFenCount", p.integral);
        o.addProperty("DownLoadResumeCount", p.downloads);
        o.addProperty("MsgCount", msgs);
        o.addProperty("RewardDeposit", 0);
        return o;
    }

    private Object products(Req r) {
        user(r);
        JsonArray list = new JsonArray();
        for (Wallet.Product p : Wallet.PRODUCTS) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", p.id);
            o.addProperty("ProductName", p.name);
            o.addProperty("ProductDetail", p.detail);
            o.addProperty("TotalPrice", String.format("%.2f", p.price));
            o.addProperty("ProductImg", "");
            list.add(o);
        }
        return list;
    }

    /** An order: a top-up of Money, or a package at its own price, part of it from the balance when IsBalanceUsed. */
    private Object addOrder(Req r) {
        Account p = payer(user(r));
        JsonObject info = obj(r.body, "Info");
        Wallet.Order o = new Wallet.Order();
        o.owner = p.id;
        o.pid = (int) num(info, "Pid");
        o.payType = (int) num(info, "PayType");
        o.time = System.currentTimeMillis();
        if (o.pid == Wallet.TOP_UP) {
            try {
                o.price = Math.round(Double.parseDouble(str(info, "Money").trim()) * 100) / 100.0;
            } catch (NumberFormatException e) {
                o.price = 0;
            }
            if (o.price <= 0) throw new Fail(0, "无效的充值金额");
            o.name = "充值";
            o.detail = "账户充值" + o.price + "元";
        } else if (o.pid == Wallet.BOX_BOOKING) {
            // what the room costs is known once the slots are booked against the paid order (CreateAppointVideBoxInfo)
            try {
                o.price = Math.round(Double.parseDouble(str(info, "Money").trim()) * 100) / 100.0;
            } catch (NumberFormatException e) {
                o.price = -1;
            }
            if (o.price < 0) throw new Fail(0, "请输入正确的金额");
            o.balanceAllowed = "true".equals(str(info, "IsBalanceUsed"));
            o.name = "预约云聘间";
            o.detail = "预约云聘间";
        } else if (o.pid == Wallet.BOX_QUARTER || o.pid == Wallet.BOX_YEARLY) {
            o.boxKey = str(info, "BoxKey");
            if (!boxes.containsKey(o.boxKey)) throw new Fail(0, "盒子不存在");
            o.price = o.pid == Wallet.BOX_QUARTER ? Wallet.BOX_DAY * 90 : Wallet.BOX_YEAR;
            o.name = o.pid == Wallet.BOX_QUARTER ? "云面宝套餐（三个月）" : "云面宝套餐（包年）";
            o.detail = o.name;
            if ("true".equals(str(info, "IsBalanceUsed"))) o.fromBalance = Math.min(wallet.balance(p.id), o.price);
        } else {
            Wallet.Product product = Wallet.product(o.pid);
            if (product == null) throw new Fail(0, "商品不存在");
            o.price = product.price;
            o.name = product.name;
            o.detail = product.detail;
            if ("true".equals(str(info, "IsBalanceUsed"))) o.fromBalance = Math.min(wallet.balance(p.id), o.price);
        }
        if (o.due() > 0 && o.payType != 1 && o.payType != 2) throw new Fail(0, "请选择支付方式");
        o.no = wallet.number("YP");
        o.prepayId = o.payType == 2 && o.due() > 0 ? "wx" + o.no : "";
        wallet.orders.put(o.no, o);
        JsonObject d = new JsonObject();
        d.addProperty("OrderNo", o.no);
        d.addProperty("PID", o.pid);
        d.addProperty("ProductName", o.name);
        d.addProperty("ProductDetail", o.detail);
        d.addProperty("TotalPrice", o.due());
        d.addProperty("Prepay_id", o.prepayId);
        d.addProperty("Nonce_str", md5(o.no).substring(0, 16));
        d.addProperty("TimeStamp", String.valueOf(o.time / 1000));
        d.addProperty("Sign", md5(o.no + "&" + sigSecret).toUpperCase());
        return d;
    }

    /**
     * The app says an order was paid: the service asks the channel (Alipay's trade query, WeChat's order query) for the
     * part not paid from the balance, then takes the balance part and gives what was bought.
     */
    private Object paymentDone(Req r) {
        Account p = payer(user(r));
        Wallet.Order o = wallet.orders.get(str(r.body, "orderid"));
        if (o == null || o.owner != p.id) throw new Fail(0, "订单不存在");
        if (o.paid) throw new Fail(0, "订单已处理");
        if (o.due() > 0 && !(o.payType == 1 ? com.alipay.sdk.app.PayTask.isTradePaid(o.no)
                : com.tencent.mm.sdk.openapi.WXAPIFactory.isPrepayPaid(o.prepayId))) throw new Fail(0, "订单未支付");
        if (o.fromBalance > wallet.balance(p.id)) throw new Fail(-5, "账户余额不足");
        o.paid = true;
        if (o.pid == Wallet.TOP_UP) {
            wallet.addMoney(p.id, o.price, "充值", 0);
        } else if (o.pid == Wallet.BOX_BOOKING) {
            if (o.price > 0) wallet.record(wallet.money, p.id, o.name, 0, 0);
        } else if (o.boxKey != null) {
            extendBoxService(boxes.get(o.boxKey), o.pid == Wallet.BOX_QUARTER);
            if (o.fromBalance > 0) wallet.addMoney(p.id, -o.fromBalance, o.name, 0);
            else wallet.record(wallet.money, p.id, o.name, 0, 0);
        } else {
            Wallet.Product product = Wallet.product(o.pid);
            p.downloads += product.downloads;
            p.integral += product.points;
            if (product.points > 0) wallet.record(wallet.points, p.id, product.name, product.points, 0);
            if (o.fromBalance > 0) wallet.addMoney(p.id, -o.fromBalance, product.name, 0);
            else wallet.record(wallet.money, p.id, product.name, 0, product.downloads);
        }
        r.message = "支付成功";
        return null;
    }

    /** A paid box package: the box's video service (ServiceEnd, yyyy-MM-dd) runs 90 days or a year on from today or its paid end. */
    private static void extendBoxService(JsonObject box, boolean quarter) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar c = java.util.Calendar.getInstance();
        String end = str(box, "ServiceEnd");
        if (end.compareTo(f.format(c.getTime())) > 0) c.setTime(f.parse(end, new java.text.ParsePosition(0)));
        c.add(quarter ? java.util.Calendar.DAY_OF_YEAR : java.util.Calendar.YEAR, quarter ? 90 : 1);
        box.addProperty("ServiceEnd", f.format(c.getTime()));
    }

    private Object ticketValue(Req r) {
        user(r);
        String code = str(r.body, "code").trim();
        if (wallet.usedTickets.contains(code)) throw new Fail(0, "该兑换码已使用");
        Integer value = wallet.tickets.get(code);
        if (value == null) throw new Fail(0, "兑换码不存在");
        return String.valueOf(value);
    }

    /** A coupon gives one resume download for each 5 yuan of its value. */
    private Object useTicket(Req r) {
        Account p = payer(user(r));
        int value = Integer.parseInt((String) ticketValue(r));
        String code = str(r.body, "code").trim();
        wallet.tickets.remove(code);
        wallet.usedTickets.add(code);
        p.downloads += value / 5;
        wallet.record(wallet.money, p.id, "兑换优惠券", 0, value / 5);
        r.message = "兑换成功";
        return null;
    }

    /** A withdrawal of at least 100 from the balance; the fee is CashTaxRate per mille of it. */
    private Object cashOut(Req r) {
        Account p = payer(user(r));
        double amount;
        try {
            amount = Math.round(Double.parseDouble(str(r.body, "CashMoney").trim()) * 100) / 100.0;
        } catch (NumberFormatException e) {
            throw new Fail(0, "请输入正确的金额");
        }
        int type = (int) num(r.body, "iType");
        if (amount < 100) throw new Fail(0, "提现金额100元起");
        if (type < 1 || type > 3) throw new Fail(0, "请选择提现方式");
        if (str(r.body, "AccountName").trim().isEmpty() || str(r.body, "AccountCode").trim().isEmpty()
                || (type == 3 && str(r.body, "KaiHuHang").trim().isEmpty())) throw new Fail(0, "请填写完整的收款账户");
        if (amount > wallet.balance(p.id)) throw new Fail(-5, "余额不足");
        Wallet.Withdrawal w = new Wallet.Withdrawal();
        w.no = wallet.number("TX");
        w.owner = p.id;
        w.type = new String[]{"支付宝", "微信", "银行卡"}[type - 1];
        w.name = str(r.body, "AccountName");
        w.account = str(r.body, "AccountCode");
        w.bank = str(r.body, "KaiHuHang");
        w.time = System.currentTimeMillis();
        w.amount = amount;
        w.fee = Math.round(num(firstConstant, "CashTaxRate") * amount / 10) / 100.0;
        wallet.withdrawals.add(w);
        wallet.addMoney(p.id, -amount, "提现", 0);
        JsonObject d = new JsonObject();
        d.addProperty("CashOutNo", w.no);
        d.addProperty("CashType", w.type);
        d.addProperty("CashOutTime", date(w.time));
        d.addProperty("CashMoney", Math.round((amount - w.fee) * 100) / 100.0);
        r.message = "提现申请已提交";
        return d;
    }

    private static int roleOf(Account a) {
        return a.role == 2 || a.role == 64 ? 2 : 1;
    }

    /** The points tasks of the account's role; a task the account has done answers GoToWhere 0 (完成). */
    private Object scoreTasks(Req r) {
        Account a = user(r);
        JsonArray list = new JsonArray();
        for (Wallet.Item t : Wallet.TASKS) {
            if (t.role != roleOf(a)) continue;
            JsonObject o = item(t, 0, 0);
            if (taskDone(a, t.goTo)) o.addProperty("GoToWhere", 0);
            list.add(o);
        }
        return list;
    }

    /** Whether the account did what the task's screen (ScoreTaskAdapter.goWhere) is for. */
    private boolean taskDone(Account a, int goTo) {
        if (roleOf(a) == 2) {
            JsonObject c = companies.getOrDefault(a.companyId, new JsonObject());
            switch (goTo) {
                case 1:
                    return !companyJobs(a.companyId).isEmpty();
                case 2:
                    return companyBasics(c);
                case 3:
                    return num(c, "IsAuthenticated") == 1;
                case 6:
                    for (Wallet.Order o : wallet.orders.values()) {
                        if (o.paid && o.owner == payer(a).id && Wallet.product(o.pid) != null) return true;
                    }
                    return false;
                default:
                    return false;
            }
        }
        JsonObject p = person(a), lists = resumes.get(a.id);
        switch (goTo) {
            case 9:
                return personBasics(p);
            case 11:
                return lists.getAsJsonArray("WorkExperiences").size() > 0;
            case 12:
                return lists.getAsJsonArray("EducationExperiences").size() > 0;
            case 13:
                return dateMs(str(p, "UpdateTime")) > a.created;
            default:
                return false;
        }
    }

    /** The cards points buy: a company sees how many it holds, a job seeker how many hours its card still works. */
    private Object scoreExchange(Req r) {
        Account a = user(r), p = payer(a);
        JsonArray list = new JsonArray();
        for (Wallet.Item c : Wallet.CARDS) {
            if (c.role != roleOf(a)) continue;
            Long until = wallet.activeCards.computeIfAbsent(p.id, k -> new HashMap<>()).get(c.id);
            long left = until == null ? 0 : (until - System.currentTimeMillis() + 3599999) / 3600000;
            list.add(item(c, wallet.held(p.id, c.id), Math.max(0, left)));
        }
        return list;
    }

    private static JsonObject item(Wallet.Item t, int held, long hours) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", t.id);
        o.addProperty("RoleId", t.role);
        o.addProperty("Title", t.title);
        o.addProperty("Introducation", t.intro);
        o.addProperty("integral", t.points);
        o.addProperty("GoToWhere", t.goTo);
        o.addProperty("ImgUrl", "");
        o.addProperty("NeedCardNum", held);
        o.addProperty("ExpiryHour", hours);
        return o;
    }

    private Object buyCard(Req r) {
        Account a = user(r), p = payer(a);
        Wallet.Item c = Wallet.card((int) num(r.body, "Id"), roleOf(a));
        if (c == null) throw new Fail(0, "该卡券不存在");
        if (p.integral < c.points) throw new Fail(0, "积分不足，您的当前积分为" + p.integral);
        p.integral -= c.points;
        wallet.record(wallet.points, p.id, "兑换" + c.title, -c.points, 0);
        if (c.role == 2) {
            int held = wallet.held(p.id, c.id);
            wallet.cards.get(p.id).put(c.id, held + 1);
        } else {
            Map<Integer, Long> active = wallet.activeCards.computeIfAbsent(p.id, k -> new HashMap<>());
            long from = Math.max(System.currentTimeMillis(), active.containsKey(c.id) ? active.get(c.id) : 0);
            active.put(c.id, from + c.hours * 3600000L);
        }
        r.message = "兑换成功";
        return null;
    }

    private Object useCard(Req r) {
        Account a = employer(r), p = payer(a);
        int id = (int) num(r.body, "iCardType");
        Wallet.Item c = Wallet.card(id, 2);
        JsonObject job = jobs.get(num(r.body, "JobId"));
        if (job == null || num(job, "CompanyId") != a.companyId) throw new Fail(0, "职位不存在");
        if (c == null || wallet.held(p.id, id) <= 0) throw new Fail(0, "您没有该卡券可以使用");
        wallet.cards.get(p.id).put(id, wallet.held(p.id, id) - 1);
        Map<Integer, Long> on = wallet.jobCards.computeIfAbsent(num(job, "JobId"), k -> new HashMap<>());
        long from = Math.max(System.currentTimeMillis(), on.containsKey(id) ? on.get(id) : 0);
        on.put(id, from + c.hours * 3600000L);
        r.message = "使用成功";
        return null;
    }

    private Object records(Req r, Map<Long, List<Wallet.Record>> book) {
        Account p = payer(user(r));
        List<JsonObject> list = new ArrayList<>();
        for (Wallet.Record x : book.getOrDefault(p.id, Collections.emptyList())) {
            JsonObject o = new JsonObject();
            o.addProperty("Title", x.title);
            o.addProperty("CreateTime", date(x.time));
            o.addProperty("TotalMoney", x.amount);
            o.addProperty("DownloadNum", x.downloads);
            list.add(o);
        }
        return page(list, r.body);
    }

    private Wallet.ShareRule shareRule(Req r) {
        Wallet.ShareRule s = new Wallet.ShareRule();
        s.timeType = (int) num(r.body, "iTimeType");
        s.collected = "true".equals(str(r.body, "isSharCollectionResume"));
        s.auto = "true".equals(str(r.body, "isAutoSharResume"));
        return s;
    }

    private Object shareSetting(Req r) {
        Account a = employer(r);
        Wallet.ShareRule s = wallet.shareRules.getOrDefault(a.companyId, new Wallet.ShareRule());
        JsonObject o = new JsonObject();
        o.addProperty("iTimeType", s.timeType);
        o.addProperty("isSharCollectionResume", s.collected);
        o.addProperty("isAutoSharResume", s.auto);
        o.addProperty("ShareResumeBenefit", "共享简历可获得云聘币：1.每共享一份简历获得两个云聘币 2.可选择同时共享收藏的简历 3.只共享所选时间之前收到的简历");
        return o;
    }

    /** Resumes of the company's library (applied or downloaded; collected too if chosen) older than the chosen time, not shared yet. */
    private Set<Long> shareable(long cid, Wallet.ShareRule s) {
        long[] days = {0, 7, 14, 30};
        long before = System.currentTimeMillis() - days[Math.max(0, Math.min(3, s.timeType))] * 86400000L;
        Set<Long> out = new LinkedHashSet<>();
        Set<Long> done = wallet.shared.getOrDefault(cid, Collections.emptySet());
        for (Event e : events) {
            long pid = "deliver".equals(e.type) && e.to == cid ? e.from
                    : ("download".equals(e.type) || (s.collected && "collectResume".equals(e.type))) && e.from == cid ? e.to : 0;
            if (pid != 0 && e.time <= before && persons.containsKey(pid) && !done.contains(pid)) out.add(pid);
        }
        return out;
    }

    private Object shareCount(Req r) {
        Account a = employer(r);
        int n = shareable(a.companyId, shareRule(r)).size();
        JsonObject o = new JsonObject();
        o.addProperty("ResumeTotal", n);
        o.addProperty("TotalMoney", String.valueOf(n * Wallet.SHARE_COINS));
        return o;
    }

    /** Shares the resumes the rule picks and pays their coins as points; the rule is kept. */
    private Object shareResumes(Req r) {
        Account a = employer(r), p = payer(a);
        Wallet.ShareRule s = shareRule(r);
        Set<Long> picked = shareable(a.companyId, s);
        if (picked.isEmpty()) throw new Fail(0, "您当前没有可共享的简历");
        wallet.shareRules.put(a.companyId, s);
        wallet.shared.computeIfAbsent(a.companyId, k -> new HashSet<>()).addAll(picked);
        int coins = picked.size() * Wallet.SHARE_COINS;
        p.integral += coins;
        wallet.record(wallet.points, p.id, "共享简历", coins, 0);
        r.message = "共享成功，获得" + coins + "个云聘币";
        return null;
    }

    // ---- for tests: what a user would read off their phone, and what the service stored ----

    /** The code drawn in the last image code picture. */
    public synchronized String lastImageCode() {
        return lastImageCode;
    }

    /** The code of the last SMS sent to phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** The text of the last SMS sent to phone, or null. */
    public synchronized String lastSms(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.text;
    }

    /** The account: UserId, Phone, Password, Role, CompanyId, TeamTalkId, Integral, Downloads, Latitude, Longitude, Keys; null if none. */
    public synchronized Map<String, Object> user(String phone) {
        Account a = byPhone(phone);
        if (a == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserId", a.id);
        m.put("Phone", a.phone);
        m.put("Password", a.password);
        m.put("Role", a.role);
        m.put("CompanyId", a.companyId);
        m.put("TeamTalkId", teamTalkId(a));
        m.put("Integral", a.integral);
        m.put("Downloads", a.downloads);
        m.put("Latitude", a.latitude);
        m.put("Longitude", a.longitude);
        List<String> own = new ArrayList<>();
        for (Map.Entry<String, Long> e : keys.entrySet()) if (e.getValue() == a.id) own.add(e.getKey());
        m.put("Keys", own);
        return m;
    }

    /** The stored PersonInfo (whole numbers as Long), or null. */
    public synchronized Map<String, Object> person(String phone) {
        Account a = byPhone(phone);
        return a == null ? null : map(persons.get(a.id));
    }

    /** The Resume GetResume answers (PersonInfo and the lists), or null. */
    public synchronized Map<String, Object> resume(String phone) {
        Account a = byPhone(phone);
        return a == null || !persons.containsKey(a.id) ? null : map(resume(a));
    }

    /** The company this account acts for (GetCompanyInfo's answer), or null. */
    public synchronized Map<String, Object> company(String phone) {
        Account a = byPhone(phone);
        if (a == null || (a.role != 2 && a.role != 64)) return null;
        return map(companyView(a, a.companyId, ""));
    }

    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The bytes served at url (an upload, a picture the service made, or a file in the video storage), or null. */
    public synchronized byte[] file(String url) {
        if (url.startsWith(uploadUrl())) return storage.get(url.substring(uploadUrl().length()));
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** Adds money to the balance of phone (what a bank transfer the operator books would do); for a company, its owner's phone. */
    public synchronized void creditBalance(String phone, double amount) {
        wallet.addMoney(byPhone(phone).id, amount, "充值", 0);
    }

    /** The balance of phone's account; for a company, its owner's phone. */
    public synchronized double balance(String phone) {
        return wallet.balance(byPhone(phone).id);
    }

    /** Issues a coupon code worth value yuan (what the operator hands out); gives the code. */
    public synchronized String issueTicket(int value) {
        String code = wallet.number("Q");
        wallet.tickets.put(code, value);
        return code;
    }

    /** Adds points to the account of phone (what buying or earning them would do); for a company, its owner's phone. */
    public synchronized void creditPoints(String phone, int n) {
        byPhone(phone).integral += n;
    }

    /** Verifies the company whose owner has phone (the operator's review of its licence). */
    public synchronized void authenticateCompany(String phone) {
        companies.get(byPhone(phone).id).addProperty("IsAuthenticated", 1);
    }

    /** Reports of jobs and resumes: Type (job, resume), Id, Reason, Phone of the reporter. */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    /** Who scanned the computer page's code guid (SetGuid): Phone, CompanyId, Action; null if nobody. */
    public synchronized Map<String, Object> scan(String guid) {
        return scans.get(guid);
    }

    /** The endpoint names called so far, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** Ends every session of phone: its keys then answer Code -3. */
    /** Test set-up: an account with a completed profile (role 1 job seeker, 2 company owner), as a user leaves it after registering. */
    public synchronized void seedUser(String phone, String password, int role, String name) {
        Account a = new Account();
        a.id = nextId++;
        a.phone = phone;
        a.password = password;
        a.role = role;
        a.created = System.currentTimeMillis();
        accounts.put(a.id, a);
        if (role == 1) {
            JsonObject p = person(a);
            p.addProperty("Name", name);
            p.addProperty("Email", phone + "@mail.example");
            p.addProperty("Sex", "男");
            p.addProperty("EducationalLevel", "本科");
            p.addProperty("Birthday", "/Date(631123200000+0800)/");
            p.addProperty("BeginWorkTime", "/Date(1420041600000+0800)/");
            JsonObject w = new JsonObject();
            w.addProperty("Id", nextItem++);
            w.addProperty("City", "深圳");
            w.addProperty("Industry", "互联网");
            w.addProperty("IndustryId", 101);
            w.addProperty("Position", "Java开发");
            w.addProperty("ExpectedSalary", "8000-10000");
            JsonArray intentions = resumes.get(a.id).getAsJsonArray("WorkIntention");
            intentions.add(w);
            hopeFromIntention(p, intentions);
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("IsAuthenticated", 0);
            c.addProperty("CompanyName", name);
            c.addProperty("Contact", "联系人" + phone.substring(phone.length() - 4));
            c.addProperty("Email", phone + "@mail.example");
            c.addProperty("IndustryIds", "1");
            c.addProperty("SizeTypeId", 1);
            companies.put(a.id, c);
            a.companyId = a.id;
        }
    }

    public synchronized void expireKeys(String phone) {
        Account a = byPhone(phone);
        if (a != null) keys.values().removeIf(id -> id == a.id);
    }

    /** Changes a field GetConstantInfo_1 answers (e.g. IsOpenFistIndexPage, AndroidVersionNumber). */
    public synchronized void setFirstConstant(String field, Object value) {
        firstConstant.add(field, gson.toJsonTree(value));
    }
}
