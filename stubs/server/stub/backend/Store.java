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
        /** Certification data (issue 5): personal information, contacts, work, other saved info. */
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
    }

    /** One period of a loan's repayment plan. */
    public static class Period {
        public int number;
        public int amount;
        /** yyyy-MM-dd */
        public String dueDate;
        /** 0 not paid, 1 paid, 2 overdue. */
        public int status;
    }

    /** A user's car check (issue 5). */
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

    public User addUser(String phone, String password) {
        User user = new User(String.valueOf(10000 + users.size()), phone, password);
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
