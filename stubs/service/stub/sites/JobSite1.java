// Stand-in for the first outside job site the app imports from (module/sync/assist): its employer log-in (two cookies and
// a form key, a redirect through a jump page that sets the session cookie), the job list with its pager and view state,
// a job's edit page, the two resume inboxes (per job, newest) and a resume's page with its photo, all from the data it
// holds. The app reaches it through the system property yp.site1.url.
package stub.sites;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JobSite1 extends Site {

    private static final int JOBS_A_PAGE = 2;
    private static final int RESUMES_A_PAGE = 2;

    private static final class Account {
        String member, user, password;
        final List<Job> jobs = new ArrayList<>();
    }

    private static final class Job {
        long id;
        String name, city, description;
        boolean open;
        Account owner;
        final List<Resume> resumes = new ArrayList<>();
    }

    private static final class Resume {
        long id;
        Job job;
        String name, phone, delivered, updated;
        int color;
    }

    private final List<Account> accounts = new ArrayList<>();
    private final Map<Long, Job> jobs = new HashMap<>();
    private final Map<Long, Resume> resumes = new HashMap<>();
    /** EhireGuid cookie -> {AccessKey, form key} handed out with the log-in page */
    private final Map<String, String[]> loginPages = new HashMap<>();
    private final Map<String, Account> tickets = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private long nextJob = 3001;
    private long nextResume = 5001;

    private JobSite1() {
    }

    public static JobSite1 start() {
        JobSite1 s = new JobSite1();
        s.listen(null);
        return s;
    }

    // ---- data the site holds (what its employers entered) ----

    public synchronized void addAccount(String member, String user, String password) {
        Account a = new Account();
        a.member = member;
        a.user = user;
        a.password = password;
        accounts.add(a);
    }

    /** A job the employer published (open) or closed on the site; gives its id on the site. */
    public synchronized long addJob(String user, String name, String city, String description, boolean open) {
        Job j = new Job();
        j.id = nextJob++;
        j.name = name;
        j.city = city;
        j.description = description;
        j.open = open;
        j.owner = byUser(user);
        j.owner.jobs.add(j);
        jobs.put(j.id, j);
        return j.id;
    }

    /** A resume delivered to a job (dates yyyy-MM-dd); gives its id on the site. */
    public synchronized long addResume(long jobId, String name, String phone, String delivered, String updated) {
        Resume r = new Resume();
        r.id = nextResume++;
        r.job = jobs.get(jobId);
        r.name = name;
        r.phone = phone;
        r.delivered = delivered;
        r.updated = updated;
        r.color = 0x336699 + (int) r.id * 97;
        r.job.resumes.add(r);
        resumes.put(r.id, r);
        return r.id;
    }

    private Account byUser(String user) {
        for (Account a : accounts) if (a.user.equals(user)) return a;
        throw new IllegalArgumentException("no account " + user);
    }

    // ---- pages ----

    @Override
    Resp handle(Req r) {
        switch (r.path) {
            case "/MainLogin.aspx":
                return loginPage(r);
            case "/Member/UserLogin.aspx":
                return logIn(r);
            case "/Member/UserLoginJump.aspx":
                return jump(r);
        }
        Account a = sessions.get(r.cookies.get("HRSession"));
        if (a == null) return redirect(baseUrl() + "/MainLogin.aspx");
        switch (r.path) {
            case "/Navigate.aspx":
                return html("<html><body><div>" + esc(a.member) + "</div><a href=\"/Member/Setting.aspx\">系统设置</a>"
                        + "<a href=\"/Member/LogOut.aspx\">退出</a></body></html>");
            case "/Jobs/JobSearchPost.aspx":
                return jobList(a, r);
            case "/Jobs/JobEdit.aspx":
                return jobEdit(a, r);
            case "/Inbox/InboxViewEngine.aspx":
                return jobInbox(a, r);
            case "/Inbox/InboxRecentEngine.aspx":
                return newestInbox(a, r);
            case "/Candidate/ResumeViewFolder.aspx":
                return resumePage(a, r);
            case "/Candidate/Photo.aspx":
                Resume res = resumes.get(parse(r.param("hidSeqID")));
                return res == null || res.job.owner != a ? notFound() : picture(res.color);
            default:
                return notFound();
        }
    }

    private Resp loginPage(Req r) {
        String guid = token(), access = token(), key = token().substring(0, 16);
        loginPages.put(guid, new String[]{access, key});
        String error = r.params.containsKey("err") ? "<div class=\"err\">会员名、用户名或密码错误</div>" : "";
        return html("<html><body><form action=\"/Member/UserLogin.aspx\" method=\"post\">" + error
                + "\n<input type=\"hidden\" id=\"fksc\" value=\"" + key + "\" />"
                + "\n<input name=\"ctmName\" /><input name=\"userName\" /><input name=\"password\" type=\"password\" />"
                + "</form></body></html>")
                .header("Set-Cookie", "AccessKey=" + access + "; path=/")
                .header("Set-Cookie", "EhireGuid=" + guid + "; path=/");
    }

    private Resp logIn(Req r) {
        String[] page = loginPages.remove(r.param("ec"));
        if (page == null || !page[0].equals(r.param("oldAccessKey")) || !page[1].equals(r.param("sc"))) {
            return redirect(baseUrl() + "/MainLogin.aspx?err=1");
        }
        for (Account a : accounts) {
            String pw = a.password.length() > 12 ? a.password.substring(0, 12) : a.password;
            if (a.member.equals(r.param("ctmName")) && a.user.equals(r.param("userName")) && pw.equals(r.param("password"))) {
                String ticket = token();
                tickets.put(ticket, a);
                return redirect(baseUrl() + "/Member/UserLoginJump.aspx?ticket=" + ticket);
            }
        }
        return redirect(baseUrl() + "/MainLogin.aspx?err=1");
    }

    private Resp jump(Req r) {
        Account a = tickets.remove(r.param("ticket"));
        if (a == null) return redirect(baseUrl() + "/MainLogin.aspx?err=1");
        String session = token();
        sessions.put(session, a);
        return redirect("/Navigate.aspx").header("Set-Cookie", "HRSession=" + session + "; path=/; HttpOnly");
    }

    /** The page number a posted form asks for: the view state names the page shown, the pager's box the one wanted. */
    private static int pageOf(Req r, String kind) {
        if (!"POST".equals(r.method)) return 1;
        String go = r.param("pagerBottom$txtGO");
        if (!go.isEmpty()) return (int) parse(go);
        String state = new String(Base64.getDecoder().decode(r.param("__VIEWSTATE")), StandardCharsets.UTF_8);
        int shown = state.startsWith(kind + ":") ? (int) parse(state.substring(kind.length() + 1)) : 0;
        return r.params.containsKey("pagerTop$nextButton") ? shown + 1 : shown;
    }

    private static String pager(int page, int pages, String kind) {
        String state = Base64.getEncoder().encodeToString((kind + ":" + page).getBytes(StandardCharsets.UTF_8));
        return "<div class=\"pager\">第<span>" + page + "/" + pages + "</span>页</div>\n"
                + "<input type=\"hidden\" name=\"__VIEWSTATE\" id=\"__VIEWSTATE\" value=\"" + state + "\" />\n";
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    private static int pages(int n, int size) {
        return Math.max(1, (n + size - 1) / size);
    }

    private Resp jobList(Account a, Req r) {
        int page = pageOf(r, "jobs");
        StringBuilder b = new StringBuilder("<html><body><form method=\"post\">\n");
        b.append(pager(page, pages(a.jobs.size(), JOBS_A_PAGE), "jobs"));
        for (Job j : page(a.jobs, page, JOBS_A_PAGE)) {
            b.append("<div class=\"ehireGrid\"><a href=\"/Jobs/JobEdit.aspx?Mark=Edit&amp;JobId=").append(j.id).append("\">")
                    .append(esc(j.name)).append("</a><div><span align=\"center\">").append(j.open ? "发布中" : "已停止")
                    .append("</span></div><a class=\"has_click a_see_resume\" href=\"/Inbox/InboxViewEngine.aspx?bigCode=tp&amp;JobID=")
                    .append(j.id).append("\">查看简历</a></div>\n");
        }
        return html(b.append("</form></body></html>").toString());
    }

    private Resp jobEdit(Account a, Req r) {
        Job j = jobs.get(parse(r.param("JobId")));
        if (j == null || j.owner != a) return html("<html><body>职位不存在</body></html>");
        return html("<html><body><form method=\"post\"><table>"
                + "<tr id=\"trCompanyinfo\"><td>公司名称</td><td>" + esc(a.member) + "</td></tr>"
                + "<tr><td>职位名称</td><td><input id=\"txtJobName\" name=\"txtJobName\" value=\"" + esc(j.name) + "\" /></td></tr>"
                + "<tr><td>工作地点</td><td><input id=\"txtJobArea\" name=\"txtJobArea\" value=\"" + esc(j.city) + "\" /></td></tr>"
                + "<tr><td>职位描述</td><td><textarea id=\"txtJobDescribe\" name=\"txtJobDescribe\">" + esc(j.description)
                + "</textarea></td></tr></table></form></body></html>");
    }

    private Resp jobInbox(Account a, Req r) {
        Job j = jobs.get(parse(r.param("JobID")));
        List<Resume> list = j == null || j.owner != a ? new ArrayList<Resume>() : j.resumes;
        int page = pageOf(r, "inbox");
        StringBuilder b = new StringBuilder("<html><body><form method=\"post\">\n");
        b.append(pager(page, pages(list.size(), RESUMES_A_PAGE), "inbox"));
        b.append("<table>");
        for (Resume res : page(list, page, RESUMES_A_PAGE)) {
            b.append("<tr><td><a href=\"javascript:void(0)\" onclick=\"ActionClick('51','')\" value=\"").append(res.id).append("\">")
                    .append(esc(res.name)).append("</a></td><td>").append(res.delivered).append("</td></tr>\n");
        }
        return html(b.append("</table></form></body></html>").toString());
    }

    private Resp newestInbox(Account a, Req r) {
        List<Resume> list = new ArrayList<>();
        for (Job j : a.jobs) list.addAll(j.resumes);
        list.sort((x, y) -> y.delivered.compareTo(x.delivered));
        int page = pageOf(r, "recent");
        StringBuilder b = new StringBuilder("<html><body><form method=\"post\">\n");
        b.append(pager(page, pages(list.size(), RESUMES_A_PAGE), "recent"));
        b.append("<table>");
        for (Resume res : page(list, page, RESUMES_A_PAGE)) {
            b.append("<tr><td><input type=\"checkbox\" name=\"chkResume\" value=\"").append(res.id).append("\" value2=\"")
                    .append(res.job.id).append("\" value3=\"0\" /></td><td>").append(esc(res.name)).append("</td></tr>\n");
        }
        return html(b.append("</table></form></body></html>").toString());
    }

    private Resp resumePage(Account a, Req r) {
        Resume res = resumes.get(parse(r.param("hidSeqID")));
        if (res == null || res.job.owner != a) return html("<html><body>简历不存在</body></html>");
        return html("<html><body><table>\n"
                + "<tr><td class=\"name\" colspan=\"3\">&nbsp;" + esc(res.name) + "</td></tr>\n"
                + "<tr><td><img style=\"background:#fff;\" src=\"../Candidate/Photo.aspx?hidSeqID=" + res.id + "\" width=\"90\" height=\"110\" /></td></tr>\n"
                + "<tr><td>手机</td><td>" + res.phone + "</td></tr>\n"
                + "<tr><td>应聘职位</td><td>" + esc(res.job.name) + "</td></tr>\n"
                + "<tr><td>投递时间：<span>" + res.delivered + "</span></td></tr>\n"
                + "<tr><td>更新时间：<span id=\"lblResumeUpdateTime\">" + res.updated + "</span></td></tr>\n"
                + "</table></body></html>");
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
