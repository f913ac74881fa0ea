/*
 * Stand-in for the back end's data: users and what each area of the app keeps on the server, in
 * memory. Part of the back-end stand-in (see StubServer).
 */
package stub.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** A registered user. */
    public static class User {
        public final String uid;
        public final String phone;
        public String password;
        public String token;
        /** The pay password, or null while none is set. */
        public String payPassword;
        /** Certification items by tag: 0 not filled in, 1 filled in. */
        public final Map<String, Integer> certification = new LinkedHashMap<>();
        /** The quota: 0 not requested, 1 in audit, 2 granted, 3 refused. */
        public int quotaStatus;
        public int quota;
        /** The current loan, or null. */
        public Loan loan;
        /** Coupons the user holds; a new one is reported once after a login. */
        public final List<Coupon> coupons = new ArrayList<>();
        /** The bound bank card: bank name and card number, null while none is bound. */
        public String bankName;
        public String cardNo;
        /** The small change in yuan, and the SMS code of the withdrawal being confirmed. */
        public double balance;
        public String withdrawCode;
        /** Every loan applied for, oldest first. */
        public final List<Loan> loans = new ArrayList<>();
        /** Collection complaints: type and content. */
        public final List<String[]> complaints = new ArrayList<>();
        /** yyyy-MM-dd: when the quota or the loan was last refused; one may apply again 30 days later. */
        public String refusedOn;
        /** yyyy-MM-dd: the last day the granted quota can be used, or null for no end. */
        public String quotaExpires;
        /** The sign of the loan offered for confirmation, or null. */
        public String pendingLoanSign;
        /** The user's notices and the announcements sent to the user. */
        public final List<Message> messages = new ArrayList<>();
        /** What the app uploaded, by upload type. */
        public final Map<String, String> uploads = new LinkedHashMap<>();
        /** The BaiRong reports uploaded for this user ({event, af_swift_number}). */
        public final List<Map<String, String>> brReports = new ArrayList<>();
        /** Certification data: personal information, contacts, work, other saved info. */
        public final Map<String, String> personal = new LinkedHashMap<>();
        public final Map<String, String> contacts = new LinkedHashMap<>();
        public final Map<String, String> work = new LinkedHashMap<>();
        public final Map<String, String> perfectInfo = new LinkedHashMap<>();
        /** The last quota request's device data (mac, fm_token, br_event, br_swift_number...). */
        public Map<String, String> quotaRequest;
        public final Car car = new Car();

        User(String uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
        }
    }

    /** A loan and its repayment plan. */
    public static class Loan {
        public int amount;
        /** 0 in audit, 1 repaying, 2 settled, 3 refused. */
        public int status;
        public final List<Period> plan = new ArrayList<>();
        /** yyyy-MM-dd */
        public String applyDate;
        /** The order number (asset order id) of the loan. */
        public final int orderId = ++lastOrderId;
        /** Whether the overdue policy fee is paid. */
        public boolean insurePaid;
        /** Until when (ms) a submitted repayment is being processed; 0 for none. */
        public long payingUntil;
    }

    private static int lastOrderId = 100000;

    /** One period of a loan's repayment plan. */
    public static class Period {
        public int number;
        public int amount;
        /** yyyy-MM-dd */
        public String dueDate;
        /** 0 not paid, 1 paid, 2 overdue. */
        public int status;
    }

    /** A message to a user: a notice of its own or an announcement (news). */
    public static class Message {
        public String title;
        public boolean news;
        public boolean read;
    }

    /** A coupon: its kind, its value ("￥50" or "8.5折") and when it can be used. */
    public static class Coupon {
        public String type;
        public String value;
        public String condition;
        public boolean reported;
    }

    /** The promotion the main screen shows: on or off, its picture and page. */
    public static class Promotion {
        public boolean on = true;
        public String image = "static/promotion.png";
        public String page = "page/promotion";
        public boolean needLogin = true;
    }

    public final Promotion promotion = new Promotion();
    /** A user's car check. */
    public static class Car {
        /** 3 not started, 0 insurance imported, 1 verified. */
        public int status = 3;
        public String insuranceCompany, policyNum, licenseUrl, vin, registerDate;
        /** When the car was verified (ms); the protection period runs from here. */
        public long verifiedAt;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** The insurers' policies an insurance import finds, by the holder's phone: {company, policy number}. */
    public final Map<String, String[]> insurancePolicies = new LinkedHashMap<>();
    /** Uploaded pictures by their address. */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    public final List<Map<String, String>> buriedPoints = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Image captchas not yet answered: key -> the text in the image. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** SMS codes sent and not yet used: "type:phone" -> code. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();

    public User addUser(String phone, String password) {
        User user = new User(String.valueOf(10000 + users.size()), phone, password);
        Coupon welcome = new Coupon();
        welcome.type = "新用户免息券";
        welcome.value = "￥50";
        welcome.condition = "借款满1000元可用";
        user.coupons.add(welcome);
        users.put(phone, user);
        return user;
    }

    /** Logs a user in: a new token names the user in later requests. */
    public String newToken(User user) {
        user.token = UUID.randomUUID().toString();
        return user.token;
    }

    public User userByToken(String token) {
        if (token == null) {
            return null;
        }
        for (User user : users.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }
}
