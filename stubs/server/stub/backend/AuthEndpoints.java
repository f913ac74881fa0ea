/*
 * Part of the back-end stand-in (see StubServer): the certification centre (items and their
 * statuses, the quota request and its decision, Moxie imports), the three information screens,
 * picture uploads and the car check. Each save moves its item forward in User.certification.
 */
package stub.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AuthEndpoints {
    /** The items: tag, name, list (must / car / more), Moxie event type. */
    private static final Object[][] ITEMS = {
            {1, "个人信息", "must", ""}, {3, "紧急联系人", "must", ""}, {2, "工作信息", "must", ""},
            {4, "银行卡", "must", ""}, {5, "手机运营商", "must", ""}, {13, "车辆信息", "car", "CARINSURANCE"},
            {10, "电商数据", "more", "TAOBAO"}, {11, "资质证明", "more", ""}, {8, "职位信息", "more", ""}, {9, "更多信息", "more", ""}};
    static final int[] MUST = {1, 3, 2, 4, 5};
    /** The merchant key the app hands to the Moxie SDK. */
    private static final String MOXIE_API_KEY = "moxie-merchant-key";
    private static final int PROTECTION_DAYS = 30;
    private static final long DAY = 24L * 3600 * 1000;

    private AuthEndpoints() {
    }

    static void install(final StubServer server) {
        server.on("auth/perfectInfo", r -> perfectInfo(server, r.requireUser()));
        server.on("auth/quota", r -> requestQuota(r.requireUser(), r));
        server.on("auth/perfectInfo/save", r -> {
            r.requireUser().perfectInfo.putAll(r.params);
            return answer("message", "保存成功");
        });
        server.on("auth/moxie/upload", r -> {
            Store.User user = r.requireUser();
            for (Object[] item : ITEMS) {
                if (!r.param("taskId").isEmpty() && !((String) item[3]).isEmpty() && ((String) item[3]).equalsIgnoreCase(r.param("eventType"))) {
                    user.certification.put(String.valueOf(item[0]), 1);
                    return StubServer.ok();
                }
            }
            throw new StubServer.ApiError("导入任务无效");
        });
        server.on("auth/personal", r -> answer("item", r.requireUser().personal));
        server.on("auth/personal/save", r -> {
            Store.User user = r.requireUser();
            require(!r.param("name").isEmpty(), "请填写姓名");
            require(r.param("id_number").matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            require(!r.param("address").isEmpty(), "请填写居住地址");
            for (String key : new String[]{"name", "id_number", "address"}) {
                user.personal.put(key, r.param(key));
            }
            return done(user, 1);
        });
        server.on("auth/contacts", r -> r.requireUser().contacts);
        server.on("auth/contacts/save", r -> {
            Store.User user = r.requireUser();
            for (String n : new String[]{"1", "2"}) {
                require(!r.param("relation" + n).isEmpty() && !r.param("name" + n).isEmpty(), "请填写联系人" + n + "的关系和姓名");
                require(r.param("phone" + n).matches("1\\d{10}"), "联系人" + n + "的手机号不正确");
                require(!r.param("phone" + n).equals(user.phone), "紧急联系人不能是本人");
                for (String key : new String[]{"relation", "name", "phone"}) {
                    user.contacts.put(key + n, r.param(key + n));
                }
            }
            require(!r.param("phone1").equals(r.param("phone2")), "两位紧急联系人不能相同");
            return done(user, 3);
        });
        server.on("auth/work", r -> answer("item", r.requireUser().work));
        server.on("auth/work/save", r -> {
            Store.User user = r.requireUser();
            require(!r.param("company_name").isEmpty(), "请填写单位名称");
            require(r.param("company_phone").matches("[\\d-]{7,}"), "单位电话不正确");
            require(!r.param("company_address").isEmpty(), "请填写单位地址");
            for (String key : new String[]{"company_name", "company_phone", "company_address"}) {
                user.work.put(key, r.param(key));
            }
            return done(user, 2);
        });
        server.on("auth/page", r -> {
            Store.User user = byUid(server, r.param("uid"));
            String bankFields = "4".equals(r.param("tag"))
                    ? "开户银行 <input name=\"bank_name\"> 银行卡号 <input name=\"card_no\"> " : "";
            return new StubServer.Page(name(r.param("tag")), "<form action=\"" + server.baseUrl() + "auth/page/save\">"
                    + "<input type=\"hidden\" name=\"tag\" value=\"" + r.param("tag") + "\"><input type=\"hidden\" name=\"uid\" value=\""
                    + user.uid + "\">" + bankFields + "<button>提交认证</button></form>");
        });
        server.on("auth/page/save", r -> {
            Store.User user = byUid(server, r.param("uid"));
            if ("4".equals(r.param("tag"))) {
                require(!r.param("bank_name").trim().isEmpty(), "请填写开户银行");
                require(r.param("card_no").matches("\\d{16,19}"), "银行卡号格式不正确");
                user.bankName = r.param("bank_name").trim();
                user.cardNo = r.param("card_no");
            }
            done(user, Integer.parseInt(r.param("tag")));
            return new StubServer.Page(name(r.param("tag")), "<p>已提交，请返回认证中心</p>");
        });
        server.on("auth/quota/page", r -> {
            Store.User user = byUid(server, r.param("uid"));
            return new StubServer.Page("我的额度", user.quotaStatus == 2 ? "<p>可借额度：" + user.quota + "元</p>" : "<p>额度审核未通过</p>");
        });
        server.on("upload/image", r -> {
            Store.User user = r.requireUser();
            byte[] picture;
            try {
                picture = Base64.getDecoder().decode(r.param("image"));
            } catch (IllegalArgumentException e) {
                picture = new byte[0];
            }
            require(picture.length > 0, "图片无效");
            String url = server.baseUrl() + "upload/" + user.uid + "/" + r.param("type") + "_" + server.store.images.size() + ".jpg";
            server.store.images.put(url, picture);
            if ("13".equals(r.param("type"))) {
                user.car.licenseUrl = url;
            }
            return answer("url", url);
        });
        server.on("car/info", r -> carInfo(r.requireUser()));
        server.on("car/task", r -> {
            Store.User user = r.requireUser();
            require(!r.param("function").isEmpty() && !r.param("task_id").isEmpty(), "导入任务无效");
            String[] policy = server.store.insurancePolicies.get(user.phone);
            require(policy != null, "未查询到您名下的车险保单");
            user.car.insuranceCompany = policy[0];
            user.car.policyNum = policy[1];
            if (user.car.status == 3) {
                user.car.status = 0;
            }
            Map<String, Object> task = answer("insurance_company", policy[0]);
            task.put("policy_num", policy[1]);
            return task;
        });
        server.on("car/verify", r -> {
            Store.User user = r.requireUser();
            Store.Car car = user.car;
            if (car.status == 1 && protectionDays(car) > 0) {
                throw new StubServer.ApiError(400, 2, "车辆信息处于保护期，暂时无法更改");
            }
            require(car.insuranceCompany != null, "请先完成车险信息认证");
            require(car.licenseUrl != null, "请先上传行驶证照片");
            require(r.param("vin").matches("[A-HJ-NPR-Z0-9]{17}"), "车辆识别代码格式不正确");
            require(isPastDate(r.param("register_date")), "注册日期不正确");
            car.vin = r.param("vin");
            car.registerDate = r.param("register_date");
            car.status = 1;
            car.verifiedAt = System.currentTimeMillis();
            return done(user, 13);
        });
    }

    /** The centre's content; a quota in audit is decided when the user next looks. */
    private static Map<String, Object> perfectInfo(StubServer server, Store.User user) {
        decideQuota(user);
        Map<String, Object> item = new LinkedHashMap<>();
        Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
        int done = 0;
        for (Object[] def : ITEMS) {
            int tag = (Integer) def[0];
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("tag", tag);
            entry.put("name", def[1]);
            entry.put("status", status(user, tag));
            entry.put("desc", user.loan != null && user.loan.status <= 1 ? "借款进行中，认证信息暂不能修改" : "");
            String page = "auth/page?tag=" + tag + "&uid=" + user.uid;
            entry.put("url", tag == 5 && status(user, 5) == 1 ? page : tag == 4 || tag == 5 || tag == 8 || tag == 9 || tag == 11 ? server.baseUrl() + page : "");
            entry.put("eventType", def[3]);
            lists.computeIfAbsent((String) def[2], k -> new ArrayList<>()).add(entry);
            done += status(user, tag);
        }
        item.put("authInfoList", lists.get("must"));
        item.put("carInfoList", lists.get("car"));
        item.put("noMustBeList", lists.get("more"));
        item.put("real_verify_status", status(user, 1));
        item.put("contacts_status", status(user, 3));
        item.put("cardInfo_status", status(user, 4));
        item.put("phoneInfo_status", status(user, 5));
        item.put("percentage", String.valueOf(done / (double) ITEMS.length));
        item.put("noPwd", user.payPassword == null ? "0" : "1");
        item.put("apiKey", MOXIE_API_KEY);
        String[] state = user.quotaStatus == 1 ? new String[]{"审核中", "额度审核中", "1", "0", "额度审核中，预计：1天内完成", ""}
                : user.quotaStatus == 2 ? new String[]{user.quota + "元", "去借款", "3", "1", "额度有效期：" + PROTECTION_DAYS + "天", ""}
                : user.quotaStatus == 3 ? new String[]{"--", "重新获取额度", "3", "0", "很遗憾，额度审核未通过，完善车辆信息后可重新申请", "重新提交将再次审核您的认证信息，确认提交？"}
                : new String[]{"--", "获取额度", "3", "0", allMustDone(user) ? "" : "完成必填信息即可获取额度", ""};
        item.put("myCredit", state[0]);
        item.put("button_content", state[1]);
        item.put("button_status", Integer.parseInt(state[2]));
        item.put("flag", state[3]);
        item.put("hint_content", state[4]);
        item.put("alert_content", state[5]);
        item.put("return_url", server.baseUrl() + "auth/quota/page?uid=" + user.uid);
        return answer("item", item);
    }

    private static Map<String, Object> requestQuota(Store.User user, StubServer.Request r) {
        require(user.quotaStatus != 1, "额度审核中，请耐心等待");
        require(user.quotaStatus != 2, "您已获得额度");
        require(allMustDone(user), "请先完成必填认证信息");
        if (r.param("fm_token").isEmpty()) {
            throw new StubServer.ApiError(400, 3, "设备信息获取失败，请稍后重试");
        }
        user.quotaRequest = new LinkedHashMap<>(r.params);
        user.quotaStatus = 1;
        return answer("message", "提交成功，额度审核中");
    }

    /**
     * The audit: with every item of the must list and a verified car, 10000 per done item up to
     * the home's maximum; else refused, on this day.
     */
    static void decideQuota(Store.User user) {
        if (user.quotaStatus != 1) {
            return;
        }
        if (allMustDone(user) && status(user, 13) == 1) {
            int done = 0;
            for (Object[] def : ITEMS) {
                done += status(user, (Integer) def[0]);
            }
            user.quotaStatus = 2;
            user.quota = Math.min(10000 * done, HomeEndpoints.MAX_QUOTA);
        } else {
            user.quotaStatus = 3;
            user.refusedOn = HomeEndpoints.day(Calendar.DATE, 0, new Date());
        }
    }

    /** The share of the must list's items done, in percent. */
    static int progress(Store.User user) {
        int filled = 0;
        for (int tag : MUST) {
            filled += status(user, tag) == 1 ? 1 : 0;
        }
        return filled * 100 / MUST.length;
    }

    private static Map<String, Object> carInfo(Store.User user) {
        if (status(user, 1) != 1) {
            throw new StubServer.ApiError(400, 2, "请先完成个人信息认证");
        }
        Store.Car car = user.car;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("insurance_company", car.insuranceCompany);
        info.put("policy_num", car.policyNum);
        info.put("license_url", car.licenseUrl);
        info.put("vehicle_frame_num", car.vin);
        info.put("license_registration_date", car.registerDate);
        info.put("status", car.status);
        info.put("effective", car.status == 1 ? protectionDays(car) : 0);
        info.put("effective_status", car.status != 1 ? 0 : protectionDays(car) > 0 ? 1 : 2);
        return info;
    }

    private static int protectionDays(Store.Car car) {
        return (int) Math.max(0, PROTECTION_DAYS - (System.currentTimeMillis() - car.verifiedAt) / DAY);
    }

    private static boolean isPastDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return date.length() == 10 && !format.parse(date).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static int status(Store.User user, int tag) {
        Integer status = user.certification.get(String.valueOf(tag));
        return status == null ? 0 : status;
    }

    private static boolean allMustDone(Store.User user) {
        for (int tag : MUST) {
            if (status(user, tag) != 1) {
                return false;
            }
        }
        return true;
    }

    private static Object done(Store.User user, int tag) {
        user.certification.put(String.valueOf(tag), 1);
        return StubServer.ok();
    }

    private static String name(String tag) {
        for (Object[] def : ITEMS) {
            if (String.valueOf(def[0]).equals(tag)) {
                return (String) def[1];
            }
        }
        throw new StubServer.ApiError(404, 404, "没有这个认证项");
    }

    private static Store.User byUid(StubServer server, String uid) {
        for (Store.User user : server.store.users.values()) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        throw new StubServer.ApiError(404, 404, "没有这个用户");
    }

    private static void require(boolean ok, String message) {
        if (!ok) {
            throw new StubServer.ApiError(message);
        }
    }

    private static Map<String, Object> answer(String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(key, value);
        return answer;
    }
}
