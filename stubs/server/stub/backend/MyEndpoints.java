/*
 * Part of the back-end stand-in (see StubServer): the My tab's card, logout, the pay password,
 * loan applications, collection complaints, loan records, coupons, the small change with its
 * SMS-confirmed withdrawal, and the help and forgotten-pay-password pages. The loan pages are the
 * repayment area's (by order); the card and small-change pages the app shows in a WebView name
 * the user by "uid", since they carry no token.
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
import java.util.Random;

class MyEndpoints {
    /** The merchant key and start mode of the customer-service channel. */
    static final String SERVICE_KEY = "carloan-service";
    static final int SERVICE_MODE = 2;
    static final String[][] COMPLAINT_TYPES = {{"1", "暴力催收"}, {"2", "骚扰亲友"}, {"3", "辱骂威胁"}, {"4", "其他"}};
    static final String[] LOAN_STATUS = {"审核中", "还款中", "已结清", "已拒绝"};
    private static final Random random = new Random();

    static void install(final StubServer server) {
        server.on("my/index", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("item", card(server, request.requireUser()));
            return answer;
        });
        server.on("user/logout", request -> {
            request.requireUser().token = null;
            return StubServer.ok();
        });
        server.on("my/verifyPayPwd", request -> {
            Store.User user = request.requireUser();
            if (user.payPassword == null) {
                throw new StubServer.ApiError("您还未设置交易密码");
            }
            if (!user.payPassword.equals(Rsa.decrypt(request.param("pay_password")))) {
                throw new StubServer.ApiError("交易密码错误");
            }
            return StubServer.ok();
        });
        server.on("my/setPayPwd", request -> {
            Store.User user = request.requireUser();
            String password = Rsa.decrypt(request.param("pay_password"));
            if (!password.matches("\\d{6}")) {
                throw new StubServer.ApiError("交易密码须为6位数字");
            }
            user.payPassword = password;
            return StubServer.ok();
        });
        server.on("loan/apply", request -> {
            Store.User user = request.requireUser();
            if (user.payPassword == null) {
                throw new StubServer.ApiError("请先设置交易密码");
            }
            if (!user.payPassword.equals(Rsa.decrypt(request.param("pay_password")))) {
                throw new StubServer.ApiError("交易密码错误");
            }
            if (user.quotaStatus != 2) {
                throw new StubServer.ApiError("暂无可用额度");
            }
            if (user.loan != null && (user.loan.status == 0 || user.loan.status == 1)) {
                throw new StubServer.ApiError("您有一笔借款尚未结清");
            }
            int money = number(request.param("money"));
            int periods = number(request.param("period"));
            if (money <= 0 || periods <= 0) {
                throw new StubServer.ApiError("请填写借款金额和期限");
            }
            if (money > user.quota) {
                throw new StubServer.ApiError("借款金额超出可用额度");
            }
            Store.Loan loan = new Store.Loan();
            loan.amount = money;
            loan.applyDate = date(Calendar.getInstance());
            for (int i = 1; i <= periods; i++) {
                Store.Period period = new Store.Period();
                period.number = i;
                period.amount = money / periods + (i == periods ? money % periods : 0);
                Calendar due = Calendar.getInstance();
                due.add(Calendar.MONTH, i);
                period.dueDate = date(due);
                loan.plan.add(period);
            }
            user.loan = loan;
            user.loans.add(loan);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("url", server.baseUrl() + "page/loanDetail?order=" + loan.orderId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("item", item);
            return answer;
        });
        server.on("my/complaintTypes", request -> {
            request.requireUser();
            List<Map<String, String>> types = new ArrayList<>();
            for (String[] type : COMPLAINT_TYPES) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("collection_type", type[0]);
                row.put("collection_title", type[1]);
                types.add(row);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("collection_content", "请如实描述您遇到的问题，我们将在3个工作日内处理");
            answer.put("collection_list", types);
            return answer;
        });
        server.on("my/complaint", request -> {
            Store.User user = request.requireUser();
            if (!overdue(user)) {
                throw new StubServer.ApiError("有逾期记录的用户才能进行催收投诉哦！");
            }
            boolean known = false;
            for (String[] type : COMPLAINT_TYPES) {
                known |= type[0].equals(request.param("type"));
            }
            String content = request.param("content").trim();
            if (!known) {
                throw new StubServer.ApiError("请选择您遇到的问题");
            }
            if (content.isEmpty() || content.length() > 200) {
                throw new StubServer.ApiError("投诉内容须为1～200字");
            }
            user.complaints.add(new String[]{request.param("type"), content});
            return StubServer.ok();
        });
        server.on("my/loanRecords", request -> {
            List<Store.Loan> loans = loans(request.requireUser());
            int size = Math.max(1, number(request.param("pagesize")));
            int from = Math.max(0, number(request.param("page")) - 1) * size;
            List<Map<String, String>> rows = new ArrayList<>();
            for (int i = loans.size() - 1 - from; i >= 0 && rows.size() < size; i--) {
                Store.Loan loan = loans.get(i);
                Map<String, String> row = new LinkedHashMap<>();
                row.put("loan_money", String.valueOf(loan.amount));
                row.put("loan_period", String.valueOf(loan.plan.size()));
                row.put("loan_time", loan.applyDate == null ? "" : loan.applyDate);
                row.put("loan_status", LOAN_STATUS[loan.status]);
                rows.add(row);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", rows);
            return answer;
        });
        server.on("my/coupons", request -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Store.Coupon coupon : request.requireUser().coupons) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("discount_coupon_type", coupon.type);
                row.put("discount_coupon_value", coupon.value);
                row.put("discount_coupon_condition", coupon.condition);
                rows.add(row);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("is_discount_coupon", rows.isEmpty() ? "0" : "1");
            answer.put("discount_coupon_list", rows);
            return answer;
        });
        server.on("my/smallChange", request -> {
            Store.User user = request.requireUser();
            String pages = server.baseUrl() + "page/my/";
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("isBindBank", user.cardNo != null ? "1" : "0");
            answer.put("bindBankUrl", pages + "bankCard?uid=" + user.uid);
            answer.put("recharge_url", pages + "recharge?uid=" + user.uid);
            answer.put("withdrawal_url", pages + "withdrawal?uid=" + user.uid);
            answer.put("recharge_is_show", "1");
            answer.put("withdrawal_is_show", user.balance > 0 ? "1" : "0");
            answer.put("user_account_money", String.format(Locale.US, "%.2f", user.balance));
            return answer;
        });
        server.on("my/withdrawCode", request -> {
            Store.User user = request.requireUser();
            if (!user.phone.equals(request.param("phone"))) {
                throw new StubServer.ApiError("手机号与账户不符");
            }
            user.withdrawCode = String.format(Locale.US, "%06d", random.nextInt(1000000));
            server.log("SMS to " + user.phone + ": withdraw code " + user.withdrawCode);
            return StubServer.ok();
        });
        server.on("my/withdraw", request -> {
            Store.User user = request.requireUser();
            if (user.withdrawCode == null || !user.withdrawCode.equals(request.param("code"))) {
                throw new StubServer.ApiError("短信验证码错误");
            }
            if (user.cardNo == null || !user.cardNo.equals(request.param("bank_card"))) {
                throw new StubServer.ApiError("请提现到您绑定的银行卡");
            }
            double amount;
            try {
                amount = Double.parseDouble(request.param("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0 || amount > user.balance) {
                throw new StubServer.ApiError("提现金额超出零钱余额");
            }
            user.balance -= amount;
            user.withdrawCode = null;
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
            return answer;
        });
        server.on("static/head.png", request -> MainEndpoints.png(0xCCCCCC));
        server.on("page/my/bankCard", request -> {
            Store.User user = byUid(server, request);
            return new StubServer.Page("我的银行卡", user.cardNo == null ? "<p>未绑定银行卡</p>"
                    : "<p>" + user.bankName + " 尾号" + tail(user.cardNo) + "</p>");
        });
        server.on("page/my/recharge", request -> new StubServer.Page("充值",
                String.format(Locale.US, "<p>零钱余额 %.2f 元</p>", byUid(server, request).balance)));
        server.on("page/my/withdrawal", request -> new StubServer.Page("提现",
                String.format(Locale.US, "<p>可提现 %.2f 元</p>", byUid(server, request).balance)));
        server.on("page/help", request -> new StubServer.Page("帮助中心",
                "<p>完成认证中心的必填信息即可申请额度；借款后在还款页按期还款。</p>"));
        server.on("page/forgetPayPwd", request -> new StubServer.Page("忘记支付密码",
                "<p>请联系客服核实身份后重置支付密码。</p>"));
    }

    /** The My tab's card, computed from the user's data. */
    static Map<String, Object> card(StubServer server, Store.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("phone", user.phone);
        item.put("userId", user.uid);
        item.put("borrowing_record_num", loans(user).size());
        item.put("card_url", server.baseUrl() + "page/my/bankCard?uid=" + user.uid);
        item.put("default_head_img", server.baseUrl() + "static/head.png");
        boolean notice = false;
        boolean news = false;
        for (Store.Message message : user.messages) {
            notice |= !message.read && !message.news;
            news |= !message.read && message.news;
        }
        item.put("have_news", news ? "1" : "0");
        item.put("have_Messages", notice ? "1" : "0");
        item.put("verify_percentage", AuthEndpoints.progress(user) + "%");
        String identity = Integer.valueOf(1).equals(user.certification.get("1")) ? "1" : "0";
        Map<String, String> verify = new LinkedHashMap<>();
        verify.put("real_verify_status", identity);
        verify.put("real_pay_pwd_status", user.payPassword != null ? "1" : "0");
        verify.put("real_bind_bank_card_status", user.cardNo != null ? "1" : "0");
        item.put("verify_info", verify);
        item.put("person_all_verify", identity);
        item.put("isOverdue", overdue(user) ? "1" : "0");
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("serviceMode", SERVICE_MODE);
        service.put("ZC_APP_KEY", SERVICE_KEY);
        item.put("service", service);
        if (user.cardNo != null) {
            Map<String, String> card = new LinkedHashMap<>();
            card.put("user_id", user.uid);
            card.put("bank_name", user.bankName);
            card.put("card_no_end", tail(user.cardNo));
            item.put("card_info", card);
        }
        Store.Period next = null;
        int left = 0;
        String last = null;
        if (user.loan != null && user.loan.status == 1) {
            for (Store.Period period : user.loan.plan) {
                if (period.status != 1) {
                    next = next == null ? period : next;
                    left += period.amount;
                    last = period.dueDate;
                }
            }
        }
        if (next != null) {
            Map<String, String> current = new LinkedHashMap<>();
            current.put("current_repay_title", "本期应还(第" + next.number + "期)");
            current.put("current_repay_money", String.valueOf(next.amount));
            current.put("current_repay_date", next.dueDate);
            current.put("repay_plan_url", server.baseUrl() + "page/repayPlan?order=" + user.loan.orderId + "&period=" + next.number);
            item.put("current_repay", current);
            Map<String, String> all = new LinkedHashMap<>();
            all.put("all_repay_title", "剩余应还");
            all.put("all_repay_money", String.valueOf(left));
            all.put("all_repay_date", last);
            all.put("loan_detail_url", server.baseUrl() + "page/loanDetail?order=" + user.loan.orderId);
            item.put("all_repay", all);
        }
        return item;
    }

    /** Every loan of the user, oldest first, the current one included. */
    static List<Store.Loan> loans(Store.User user) {
        List<Store.Loan> loans = new ArrayList<>(user.loans);
        if (user.loan != null && !loans.contains(user.loan)) {
            loans.add(user.loan);
        }
        return loans;
    }

    static boolean overdue(Store.User user) {
        if (user.loan != null) {
            for (Store.Period period : user.loan.plan) {
                if (period.status == 2 || period.status == 0 && period.dueDate.compareTo(date(Calendar.getInstance())) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Store.User byUid(StubServer server, StubServer.Request request) {
        for (Store.User user : server.store.users.values()) {
            if (user.uid.equals(request.param("uid"))) {
                return user;
            }
        }
        throw new StubServer.ApiError(404, 404, "没有这个用户");
    }

    private static String tail(String cardNo) {
        return cardNo.substring(Math.max(0, cardNo.length() - 4));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String date(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
