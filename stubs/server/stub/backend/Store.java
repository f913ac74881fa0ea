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

        User(String uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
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
