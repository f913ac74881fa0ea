/*
 * Part of the back-end stand-in (see StubServer): the home tab's index, computed from the user's
 * state (login, certification progress, quota, loan and repayment), its banners and activities,
 * the loan offer and its confirmation, the installment plan, the agreements, the membership
 * levels, the messages and the uploads, and the pages they link to.
 */
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class HomeEndpoints {
    /** id, title, needs login, shown as a banner (else in the grid). */
    private static final Object[][] ACTIVITIES = {
            {"b1", "新人专享", true, true}, {"b2", "还款攻略", false, true},
            {"a1", "攻略", false, false}, {"a2", "邀请好友", true, false}, {"a3", "会员", true, false}};
    /** Membership levels: name, the quota that reaches it. */
    private static final Object[][] LEVELS = {{"青铜会员", 0}, {"白银会员", 10000}, {"黄金会员", 30000}};
    private static final String[] AGREEMENTS = {"借款协议", "委托扣款授权书", "个人信息查询授权书"};
    private static final int TERM = 6;
    static final int MAX_QUOTA = 50000;

    private HomeEndpoints() {
    }

    static void install(final StubServer server) {
        server.on("index", request -> index(server, request.user));
        server.on("loan/toLoan", request -> {
            Store.User user = request.requireUser();
            if (user.loan != null && (user.loan.status == 0 || user.loan.status == 1)) {
                throw new StubServer.ApiError("您有未结清的借款");
            }
            if (user.quotaStatus != 2 || expired(user)) {
                throw new StubServer.ApiError("暂无可用额度");
            }
            if (!"1".equals(request.param("agreement"))) {
                throw new StubServer.ApiError("请先阅读并同意借款协议");
            }
            if ("1".equals(request.param("forceAuthentication")) && AuthEndpoints.progress(user) < 100) {
                throw new StubServer.ApiError("请先完成认证");
            }
            user.pendingLoanSign = UUID.randomUUID().toString();
            Map<String, String> item = new LinkedHashMap<>();
            item.put("amount", money(user.quota));
            item.put("term", String.valueOf(TERM));
            item.put("fee", money(user.quota / 100.0));
            item.put("toLoanSign", user.pendingLoanSign);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("item", item);
            return answer;
        });
        server.on("loan/confirmFailed", request -> {
            Store.User user = request.requireUser();
            if (user.pendingLoanSign == null || !user.pendingLoanSign.equals(request.param("toLoanSign"))) {
                throw new StubServer.ApiError("借款标识无效");
            }
            user.pendingLoanSign = null;
            return StubServer.ok();
        });
        server.on("loan/installmentDetails", request -> {
            int money;
            int periods;
            try {
                money = Integer.parseInt(request.param("money"));
                periods = Integer.parseInt(request.param("period"));
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError("请输入借款金额和期数");
            }
            if (money <= 0 || periods <= 0) {
                throw new StubServer.ApiError("请输入借款金额和期数");
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (int i = 1; i <= periods; i++) {
                double fee = money * 0.01;
                double interest = money * 0.005;
                Map<String, String> row = new LinkedHashMap<>();
                row.put("nowPeriod", String.valueOf(i));
                row.put("repayDateString", day(Calendar.MONTH, i, new Date()));
                row.put("perMoney", money((double) money / periods + fee + interest));
                row.put("perFqf", money(fee));
                row.put("perInterest", money(interest));
                rows.add(row);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("detail", rows);
            return answer;
        });
        server.on("loan/agreements", request -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String title : AGREEMENTS) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("agreement_title", title);
                list.add(row);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("agreement_list", list);
            return answer;
        });
        server.on("member/privileges", request -> {
            Store.User user = request.requireUser();
            int quota = user.quotaStatus == 2 ? user.quota : 0;
            int level = 0;
            while (level + 1 < LEVELS.length && quota >= (int) LEVELS[level + 1][1]) {
                level++;
            }
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int i = 0; i < LEVELS.length; i++) {
                Map<String, String> privilege = new LinkedHashMap<>();
                privilege.put("activity_title", LEVELS[i][0] + "专享借款优惠");
                privilege.put("activity_img", server.baseUrl() + "static/level" + i + ".png");
                privilege.put("activity_status", i <= level ? "1" : "0");
                privilege.put("activity_url", server.baseUrl() + "page/activity?id=a3");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_level", String.valueOf(i));
                row.put("card_amount", money((int) LEVELS[i][1]));
                row.put("level_img", server.baseUrl() + "static/level" + i + ".png");
                row.put("level_content", (String) LEVELS[i][0]);
                row.put("level_desc", "额度满" + LEVELS[i][1] + "元即可成为" + LEVELS[i][0]);
                List<Map<String, String>> privileges = new ArrayList<>();
                privileges.add(privilege);
                row.put("privileges", privileges);
                levels.add(row);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("user_level", String.valueOf(level));
            answer.put("user_level_status", user.quotaStatus == 2 ? "1" : "0");
            answer.put("upgrade_content", level + 1 < LEVELS.length ? "额度再提升"
                    + ((int) LEVELS[level + 1][1] - quota) + "元可升级为" + LEVELS[level + 1][0] : "已是最高等级");
            answer.put("upgrade_url", server.baseUrl() + "page/activity?id=a3");
            answer.put("level_list", levels);
            return answer;
        });
        server.on("message/allRead", request -> {
            for (Store.Message message : request.requireUser().messages) {
                message.read = true;
            }
            return StubServer.ok();
        });
        server.on("user/uploadContents", request -> {
            Store.User user = request.requireUser();
            String type = request.param("uploadType");
            if (!type.matches("[123]")) {
                throw new StubServer.ApiError("未知的上传类型");
            }
            if (request.param("content").isEmpty()) {
                throw new StubServer.ApiError("上传内容为空");
            }
            user.uploads.put(type, request.param("content"));
            return StubServer.ok();
        });
        server.on("page/message", request -> new StubServer.Page("消息中心", "<p>您的通知与公告</p>"));
        server.on("page/activity", request -> {
            for (Object[] activity : ACTIVITIES) {
                if (activity[0].equals(request.param("id"))) {
                    return new StubServer.Page((String) activity[1], "<p>" + activity[1] + "活动详情</p>");
                }
            }
            throw new StubServer.ApiError(404, 404, "没有这个活动");
        });
        server.on("page/apply", request -> {
            for (Store.User user : server.store.users.values()) {
                if (user.uid.equals(request.param("uid"))) {
                    return new StubServer.Page("申请借款", "<p>可用额度：¥" + money(user.quota) + "</p><p>分期：" + TERM + "期</p>");
                }
            }
            throw new StubServer.ApiError(404, 404, "没有这个用户");
        });
        for (int i = 0; i < ACTIVITIES.length + LEVELS.length; i++) {
            final int color = 0x3F7FE0 + i * 0x101010;
            server.on("static/" + (i < ACTIVITIES.length ? ACTIVITIES[i][0] : "level" + (i - ACTIVITIES.length)) + ".png",
                    request -> MainEndpoints.png(color));
        }
    }

    /** The home screen for the user (null: not logged in), with the card its state calls for. */
    private static Map<String, Object> index(StubServer server, Store.User user) {
        String page = server.baseUrl() + "page/";
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("indexText", user != null && user.quotaStatus == 2 ? "您的可用额度：" + money(user.quota) + "元"
                : "最高可借" + MAX_QUOTA + "元，最快当天到账");
        List<Map<String, String>> banners = new ArrayList<>();
        List<Map<String, String>> grid = new ArrayList<>();
        for (Object[] activity : ACTIVITIES) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("actImage", server.baseUrl() + "static/" + activity[0] + ".png");
            row.put("actTitle", (String) activity[1]);
            row.put("actUrl", page + "activity?id=" + activity[0]);
            // "0": the activity needs a login the request lacks.
            row.put("needLogin", Boolean.TRUE.equals(activity[2]) && user == null ? "0" : "1");
            (Boolean.TRUE.equals(activity[3]) ? banners : grid).add(row);
        }
        answer.put("banner", banners);
        answer.put("indexList", grid);
        boolean notice = false;
        boolean news = false;
        for (Store.Message message : user == null ? new ArrayList<Store.Message>() : user.messages) {
            notice |= !message.read && !message.news;
            news |= !message.read && message.news;
        }
        answer.put("messageStatus", notice ? "1" : "0");
        answer.put("haveNews", news ? "1" : "0");
        if (user == null) {
            return card(answer, 8, "", "", "登录后查看您的额度", "登录/注册");
        }
        Store.Loan loan = user.loan;
        String today = day(Calendar.DATE, 0, new Date());
        if (loan != null && loan.status == 0) {
            answer.put("returnUrl", page + "loanDetail?order=" + loan.orderId);
            return card(answer, 5, "借款审核中", money(loan.amount), "预计1个工作日内完成审核", "查看详情");
        }
        if (loan != null && loan.status == 3) {
            answer.put("insertTime", reapplyDay(user));
            return card(answer, 7, "借款申请未通过", money(loan.amount), reapplyDay(user) + "后可重新申请", "提醒我");
        }
        if (loan != null && loan.status == 1) {
            Store.Period next = null;
            int overdue = 0;
            for (Store.Period period : loan.plan) {
                if (period.status == 2 || period.status == 0 && period.dueDate.compareTo(today) < 0) {
                    overdue += period.amount;
                } else if (period.status == 0 && next == null) {
                    next = period;
                }
            }
            long payingSeconds = (loan.payingUntil - System.currentTimeMillis() + 999) / 1000;
            if (payingSeconds > 0) {
                answer.put("alertMsg", String.valueOf(payingSeconds));
                return card(answer, 11, "还款处理中", money(overdue > 0 || next == null ? overdue : next.amount),
                        "还款结果确认后将更新账单", "查看进度");
            }
            if (overdue > 0 && loan.insurePaid) {
                answer.put("alertMsg", "保单费用已支付，逾期账单正在处理，请稍后再还款");
                return card(answer, 14, "逾期处理中", money(overdue), "逾期账单处理完成后即可还款", "立即还款");
            }
            if (overdue > 0) {
                answer.put("alertMsg", "您的借款已逾期，请先支付保单费用");
                answer.put("alertUrl", page + "insure?order=" + loan.orderId);
                return card(answer, 10, "已逾期", money(overdue), "请尽快还款，以免影响信用", "立即还款");
            }
            if (next != null) {
                answer.put("returnUrl", page + "repay?order=" + loan.orderId);
                return card(answer, 6, "近期还款(元)", money(next.amount), "还款日：" + next.dueDate, "立即还款");
            }
        }
        switch (user.quotaStatus) {
            case 1:
                return card(answer, 2, "额度审核中", "正在评估", "预计1个工作日内完成审核", "查看详情");
            case 3:
                answer.put("insertTime", reapplyDay(user));
                return card(answer, 3, "额度申请未通过", "", reapplyDay(user) + "后可重新申请", "提醒我");
            case 2:
                if (expired(user)) {
                    return card(answer, 4, "额度已失效", money(user.quota), "请重新认证以恢复额度", "重新获取额度");
                }
                answer.put("returnUrl", page + "apply?uid=" + user.uid);
                return card(answer, 1, "可用额度(元)", money(user.quota), "最长可分" + TERM + "期", "立即借款");
            default:
                int progress = AuthEndpoints.progress(user);
                if (progress < 100) {
                    answer.put("progress", String.valueOf(progress));
                    return card(answer, 0, "", "", "完成认证即可获取额度", "去认证");
                }
                return card(answer, 13, "最高可借(元)", money(MAX_QUOTA), "认证已完成，提交即可获取额度", "获取额度");
        }
    }

    private static Map<String, Object> card(Map<String, Object> answer, int status, String detail, String amount,
                                            String describe, String operation) {
        answer.put("userStatus", String.valueOf(status));
        answer.put("statusDetail", detail);
        answer.put("amount", amount);
        answer.put("describe", describe);
        answer.put("operation", operation);
        return answer;
    }

    private static boolean expired(Store.User user) {
        return user.quotaExpires != null && user.quotaExpires.compareTo(day(Calendar.DATE, 0, new Date())) < 0;
    }

    private static String reapplyDay(Store.User user) {
        try {
            Date refused = user.refusedOn == null ? new Date()
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(user.refusedOn);
            return day(Calendar.DATE, 30, refused);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static String day(int field, int add, Date from) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        calendar.add(field, add);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(calendar.getTime());
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
