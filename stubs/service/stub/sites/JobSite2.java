// Stand-in for the second outside job site the app imports from (module/sync/zlassist, LoginZLActivity): an https site
// whose log-in page (used in the app's web view) sets the session cookie, with the job list and its pager and hidden
// form fields, a job's edit form, the resume lists (per job, newest) and a resume's page, and a plain-http picture host
// for the photos. A site can ask a session to verify itself before it shows resumes. Reached through yp.site2.url.
package stub.sites;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JobSite2 extends Site {

    static final String KEY_STORE = "site2.p12";
    private static final int RESUMES_A_PAGE = 2;

    private static final class Account {
        String user, password;
        boolean askVerification;
        final List<Job> jobs = new ArrayList<>();
    }

    private static final class Job {
        long id;
        String name, description;
        Account owner;
        final List<Resume> resumes = new ArrayList<>();
    }

    private static final class Resume {
        long id;
        Job job;
        String name, phone, delivered;
        int color;
    }

    /** The picture host: the photos of the resumes, over plain http. */
    private final class Pictures extends Site {
        @Override
        Resp handle(Req r) {
            synchronized (JobSite2.this) {
                Resume res = resumes.get(parse(r.param("id")));
                return res == null ? notFound() : picture(res.color);
            }
        }
    }

    private final List<Account> accounts = new ArrayList<>();
    private final Map<Long, Job> jobs = new HashMap<>();
    private final Map<Long, Resume> resumes = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Pictures pictures = new Pictures();
    private long nextJob = 8001;
    private long nextResume = 9001;

    private JobSite2() {
    }

    /** Starts the site and its picture host, and lets this JVM's https connections trust the site's certificate. */
    public static JobSite2 start() {
        JobSite2 s = new JobSite2();
        s.listen(KEY_STORE);
        s.pictures.listen(null);
        trust(KEY_STORE);
        return s;
    }

    // ---- data the site holds ----

    public synchronized void addAccount(String user, String password) {
        Account a = new Account();
        a.user = user;
        a.password = password;
        accounts.add(a);
    }

    /** From now on the account's sessions must pass the site's verification before a resume's page shows. */
    public synchronized void askVerification(String user) {
        byUser(user).askVerification = true;
    }

    public synchronized long addJob(String user, String name, String description) {
        Job j = new Job();
        j.id = nextJob++;
        j.name = name;
        j.description = description;
        j.owner = byUser(user);
        j.owner.jobs.add(j);
        jobs.put(j.id, j);
        return j.id;
    }

    /** A resume delivered to a job on a date (yyyy-MM-dd). */
    public synchronized long addResume(long jobId, String name, String phone, String delivered) {
        Resume r = new Resume();
        r.id = nextResume++;
        r.job = jobs.get(jobId);
        r.name = name;
        r.phone = phone;
        r.delivered = delivered;
        r.color = 0x993366 + (int) r.id * 31;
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
        if (r.path.equals("/login")) return logIn(r);
        String session = r.cookies.get("rd_session");
        Account a = sessions.get(session);
        if (a == null) return redirect(baseUrl() + "/login");
        if (r.path.equals("/verify")) {
            if ("POST".equals(r.method) && "1234".equals(r.param("code"))) {
                verified.add(session);
                return redirect(baseUrl() + "/s/resuadmi/vacancyList.asp");
            }
            return html("<html><body><form method=\"post\">请输入验证码<input name=\"code\" /></form></body></html>");
        }
        if (r.path.equals("/s/resuadmi/vacancyList.asp")) return jobList(a);
        if (r.path.startsWith("/Position/PositionModify/")) return jobForm(a, parse(r.path.substring("/Position/PositionModify/".length())));
        switch (r.path) {
            case "/rdapply/resumes/apply/position":
                Job j = jobs.get(parse(r.param("SF_1_1_45")));
                return resumeList(j == null || j.owner != a ? new ArrayList<Resume>() : j.resumes, r, true);
            case "/RdApply/Resumes/Apply/index":
                List<Resume> all = new ArrayList<>();
                for (Job job : a.jobs) all.addAll(job.resumes);
                all.sort((x, y) -> y.delivered.compareTo(x.delivered));
                return resumeList(all, r, false);
            case "/resumes/view":
                if (a.askVerification && !verified.contains(session)) return redirect(baseUrl() + "/verify");
                return resumePage(a, resumes.get(parse(r.param("id"))));
            default:
                return notFound();
        }
    }

    /** The log-in form the web view shows; a right user name and password get the session cookie. */
    private Resp logIn(Req r) {
        if ("POST".equals(r.method)) {
            for (Account a : accounts) {
                if (a.user.equals(r.param("username")) && a.password.equals(r.param("password"))) {
                    String session = token();
                    sessions.put(session, a);
                    return redirect(baseUrl() + "/s/resuadmi/vacancyList.asp").header("Set-Cookie", "rd_session=" + session + "; path=/; secure");
                }
            }
        }
        return html("<html><body><form method=\"post\" action=\"/login\"><input name=\"username\" />"
                + "<input name=\"password\" type=\"password\" /></form></body></html>");
    }

    private Resp jobList(Account a) {
        StringBuilder b = new StringBuilder("<html><body><form method=\"post\">");
        b.append("<input type=\"button\" name=\"buttonSelDep\" title=\"全部部门\" />")
                .append("<input type=\"hidden\" name=\"PosState\" value=\"1\" />")
                .append("<input type=\"hidden\" name=\"PageNoURL1\" value=\"vacancyList.asp\" />")
                .append("<span class=\"red12px\">1/1</span><table>");
        for (Job j : a.jobs) {
            b.append("<tr><td class=\"bolditem\"><a href=\"javascript:void(0)\" onclick=\"showPosition('").append(j.id)
                    .append("','view')\">").append(esc(j.name)).append("</a></td></tr>");
        }
        return html(b.append("</table></form></body></html>").toString());
    }

    private Resp jobForm(Account a, long id) {
        Job j = jobs.get(id);
        if (j == null || j.owner != a) return notFound();
        return html("<html><body><form method=\"post\" action=\"/Position/PositionSave\">"
                + "<input id=\"PositionName\" name=\"PositionName\" value=\"" + esc(j.name) + "\" />"
                + "<textarea id=\"PositionDescription\" name=\"PositionDescription\">" + esc(j.description) + "</textarea>"
                + "</form></body></html>");
    }

    private Resp resumeList(List<Resume> list, Req r, boolean byJob) {
        if (list.isEmpty()) return html("<html><body>当前状态下暂无简历</body></html>");
        int pages = Math.max(1, (list.size() + RESUMES_A_PAGE - 1) / RESUMES_A_PAGE);
        int page = "POST".equals(r.method) ? (int) Math.max(1, parse(r.param("CurrentPageNum"))) : 1;
        StringBuilder b = new StringBuilder("<html><body><form method=\"post\">");
        for (String f : new String[]{"curSubmitRecord", "curMaxPageNum", "buttonAsse", "buttonInfo", "SF_1_1_45", "MaxRowID",
                "RowsCount", "PagesCount", "PageType", "CID", "SF_1_1_50", "click_search_op_type"}) {
            String v = f.equals("SF_1_1_45") ? r.param("SF_1_1_45") : f.equals("PagesCount") ? String.valueOf(pages)
                    : f.equals("RowsCount") ? String.valueOf(list.size()) : "";
            b.append("<input type=\"hidden\" name=\"").append(f).append("\" value=\"").append(esc(v)).append("\" />");
        }
        b.append("<span class=\"red12px\">").append(page).append("/").append(pages).append("</span><table>");
        for (Resume res : list.subList(Math.min(list.size(), (page - 1) * RESUMES_A_PAGE), Math.min(list.size(), page * RESUMES_A_PAGE))) {
            String[] d = res.delivered.split("-");
            b.append("<tr resume-number=\"").append(res.id).append("\"><td>");
            if (!byJob) b.append("<input type=\"checkbox\" name=\"pId\" jobid=\"").append(res.job.id).append("\" />");
            b.append("<a isread=\"0\" href=\"").append(baseUrl().substring("https:".length())).append("/resumes/view?id=")
                    .append(res.id).append("\">").append(esc(res.name)).append("</a></td><td title=\"")
                    .append(Integer.parseInt(d[1])).append("/").append(Integer.parseInt(d[2])).append("/").append(d[0])
                    .append("\">").append(res.delivered).append("</td></tr>");
        }
        return html(b.append("</table></form></body></html>").toString());
    }

    private Resp resumePage(Account a, Resume res) {
        if (res == null || res.job.owner != a) return notFound();
        return html("<html><body><div class=\"resume\"><div class=\"name\">" + esc(res.name) + "</div>"
                + "<img class=\"headerImg\" src=\"" + pictures.baseUrl().substring("http:".length()) + "/photo?id=" + res.id + "\" />"
                + "<div>手机：<span>" + res.phone + "</span></div><div>应聘职位：" + esc(res.job.name) + "</div></div></body></html>");
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
