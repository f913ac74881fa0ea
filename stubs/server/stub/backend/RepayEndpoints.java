/*
 * Part of the back-end stand-in: the repayment tab's data and its pages, computed from the user's
 * loan and the status and due date of each period of its plan.
 */
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RepayEndpoints {
    private static final String[] PERIOD_STATUS = {"待还款", "已还款", "已逾期"};

    private RepayEndpoints() {
    }

    static void install(final StubServer server) {
        server.on("repayment/index", request -> {
            Store.Loan loan = request.requireUser().loan;
            Map<String, Object> item = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            item.put("status", 0);
            if (loan != null && (loan.status == 1 || loan.status == 2)) {
                String page = server.baseUrl() + "page/";
                int remaining = 0;
                List<Store.Period> overdue = new ArrayList<>();
                Store.Period next = null;
                for (Store.Period period : loan.plan) {
                    int status = status(period);
                    if (status != 1) {
                        remaining += period.amount;
                    }
                    if (status == 2) {
                        overdue.add(period);
                    } else if (status == 0 && next == null) {
                        next = period;
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("stages_times", period.number + "/" + loan.plan.size() + "期");
                    row.put("plan_fee_time", period.dueDate);
                    row.put("debt", money(period.amount));
                    row.put("status", status);
                    row.put("url", page + "repayPlan?order=" + loan.orderId + "&period=" + period.number);
                    list.add(row);
                }
                // What is owed now: every overdue period, else the next one due.
                List<Store.Period> owed = new ArrayList<>(overdue);
                if (owed.isEmpty() && next != null) {
                    owed.add(next);
                }
                int owedAmount = 0;
                for (Store.Period period : owed) {
                    owedAmount += period.amount;
                }
                long countDown = (loan.payingUntil - System.currentTimeMillis() + 999) / 1000;
                item.put("status", loan.status == 2 || remaining == 0 ? 3 : overdue.isEmpty() ? 1 : 2);
                item.put("asset_order_id", loan.orderId);
                item.put("stayStill_amount", money(owedAmount));
                item.put("stayStill_repaymentTime", owed.isEmpty() ? "" : "还款日：" + owed.get(0).dueDate);
                item.put("repayment_amount", money(remaining));
                item.put("count", loan.plan.size());
                item.put("count_down", countDown > 0 ? String.valueOf(countDown) : "");
                item.put("insure_status", loan.insurePaid ? 1 : 0);
                item.put("insure_msg", loan.insurePaid ? "保单费用已支付，逾期账单正在处理，请稍后再还款"
                        : "您的借款已逾期，请先支付保单费用");
                item.put("insure_url", page + "insure?order=" + loan.orderId);
                item.put("stayStill_payUrl", page + "repay?order=" + loan.orderId);
                item.put("bw_detail_url", page + "loanDetail?order=" + loan.orderId);
            }
            item.put("list", list);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("item", item);
            return answer;
        });
        server.on("page/repayPlan", request -> {
            Store.Loan loan = loan(server, request);
            for (Store.Period period : loan.plan) {
                if (String.valueOf(period.number).equals(request.param("period"))) {
                    return new StubServer.Page("第" + period.number + "期还款计划", "<p>应还金额：¥" + money(period.amount)
                            + "</p><p>还款日：" + period.dueDate + "</p><p>状态：" + PERIOD_STATUS[status(period)] + "</p>");
                }
            }
            throw new StubServer.ApiError(404, 404, "没有这一期");
        });
        server.on("page/loanDetail", request -> {
            Store.Loan loan = loan(server, request);
            return new StubServer.Page("借款详情", "<p>订单编号：" + loan.orderId + "</p><p>借款金额：¥" + money(loan.amount)
                    + "</p><p>分期：" + loan.plan.size() + "期</p>");
        });
        server.on("page/repay", request -> {
            Store.Loan loan = loan(server, request);
            return new StubServer.Page("立即还款", "<p>订单编号：" + loan.orderId + "</p>");
        });
        server.on("page/insure", request -> {
            Store.Loan loan = loan(server, request);
            return new StubServer.Page("支付保单", "<p>订单编号：" + loan.orderId + "</p><p>"
                    + (loan.insurePaid ? "保单费用已支付" : "保单费用待支付") + "</p>");
        });
    }

    /** 0 to repay, 1 repaid, 2 overdue: an unpaid period past its due date is overdue. */
    private static int status(Store.Period period) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        return period.status == 1 ? 1 : period.status == 2 || period.dueDate.compareTo(today) < 0 ? 2 : 0;
    }

    private static String money(int amount) {
        return String.format(Locale.ROOT, "%.2f", (double) amount);
    }

    private static Store.Loan loan(StubServer server, StubServer.Request request) {
        for (Store.User user : server.store.users.values()) {
            if (user.loan != null && String.valueOf(user.loan.orderId).equals(request.param("order"))) {
                return user.loan;
            }
        }
        throw new StubServer.ApiError(404, 404, "没有这个订单");
    }
}
