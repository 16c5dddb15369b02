// Backend stand-in (BackendServer): sign-up with OTP, phone and social sign-in, password reset and
// change, logout, the own profile, profile edits and the FCM device token.
package stubs.backend;

import com.google.gson.JsonObject;

import stubs.backend.Store.User;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.obj;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.reply;

final class AuthApi {
    private AuthApi() {
    }

    static void install(BackendServer s) {
        Store st = s.store;

        // Register step 1: the OTP itself goes through Firebase Auth on the phone; the backend checks
        // that the number is free and notes the request.
        s.route("auth/registerSendOTP", c -> {
            String phone = c.str("phone");
            if (Store.digits(phone).isEmpty()) return fail("Phone number is required");
            if (st.userByPhone(c.str("isdCode"), phone) != null) return fail("This phone number is already registered");
            st.record("OTP", obj("purpose", "REGISTER", "isdCode", c.str("isdCode"), "phone", phone));
            return ok("OTP sent to " + c.str("isdCode") + " " + phone);
        });

        s.route("auth/register", c -> {
            String phone = c.str("phone"), password = c.str("password");
            if (Store.digits(phone).isEmpty()) return fail("Phone number is required");
            if (password.length() < 6) return fail("Password must be at least 6 characters");
            if (st.userByPhone(c.str("isdCode"), phone) != null) return fail("This phone number is already registered");
            User u = st.newUser();
            u.isdCode = c.str("isdCode");
            u.phone = phone;
            u.countryCode = Store.digits(u.isdCode);
            u.name = c.text("name");
            u.displayName = u.name;
            u.email = c.str("email");
            u.password = password;
            u.isPhoneVerified = 1;
            return signedIn(st, u, "Registered successfully");
        });

        s.route("auth/login", c -> {
            User u = st.userByPhone(c.str("isdCode"), c.str("phone"));
            if (u == null) return fail("No account found for this phone number");
            if (u.password.isEmpty() || !u.password.equals(c.str("password"))) return fail("Incorrect password");
            return signedIn(st, u, "Logged in successfully");
        });

        // Status 2 tells the app the social account is not registered yet, so it calls socialRegister.
        s.route("auth/socialLogin", c -> {
            User u = st.userBySocial(c.str("provider"), c.str("socialId"));
            if (u == null) return reply(2, "User is not registered", new JsonObject());
            return signedIn(st, u, "Logged in successfully");
        });

        s.route("auth/socialRegister", c -> {
            String provider = c.str("provider"), socialId = c.str("socialId");
            if (socialId.isEmpty() || provider.isEmpty()) return fail("Social account details are missing");
            User u = st.userBySocial(provider, socialId);
            if (u != null) return signedIn(st, u, "Logged in successfully");
            u = st.newUser();
            u.provider = provider.toUpperCase(java.util.Locale.ROOT);
            u.socialId = socialId;
            u.name = c.text("name");
            u.displayName = u.name;
            u.email = c.str("email").equals("NA") ? "" : c.str("email");
            u.isEmailVerified = c.integer("isEmailVerified");
            u.profilePic = c.str("profilePic").isEmpty() ? "NA" : c.str("profilePic");
            if (c.has("phone")) {
                u.phone = c.str("phone");
                u.isdCode = c.str("isdCode");
                u.countryCode = Store.digits(u.isdCode);
                u.isPhoneVerified = c.integer("isPhoneVerified");
            }
            return signedIn(st, u, "Registered successfully");
        });

        s.route("auth/logout", c -> {
            User u = c.me();
            st.revokeToken(c.token());
            for (Store.Room r : st.rooms.values()) RoomApi.leave(st, r, u);
            u.deviceToken = "";
            return ok("Logged out successfully");
        });

        // Forgot password: the OTP goes through Firebase Auth on the phone; the backend finds the
        // account, notes the request, and allows one resetPassword for it.
        s.route("forgotPassword", c -> {
            User u = st.userByPhone(c.str("isdCode"), c.str("phone"));
            if (u == null) return fail("No account found for this phone number");
            u.resetRequested = true;
            st.record("OTP", obj("purpose", "FORGOT_PASSWORD", "isdCode", c.str("isdCode"), "phone", c.str("phone")));
            return ok("OTP sent to " + c.str("isdCode") + " " + c.str("phone"), "userId", u.id);
        });

        s.route("resetPassword", c -> {
            User u = st.user(c.integer("userId"));
            String password = c.str("password");
            if (u == null || !u.resetRequested) return fail("No password reset was requested for this account");
            if (password.length() < 6) return fail("Password must be at least 6 characters");
            u.password = password;
            u.resetRequested = false;
            return ok("Password reset successfully");
        });

        // Settings > Change password (three fields: current, new, confirm).
        s.route("changePassword", c -> {
            User u = c.me();
            String old = c.str("oldPassword", "currentPassword", "old_password");
            String fresh = c.str("newPassword", "password", "new_password");
            String confirm = c.has("confirmPassword") || c.has("confirm_password") ? c.str("confirmPassword", "confirm_password") : fresh;
            if (!u.password.equals(old)) return fail("Current password is incorrect");
            if (fresh.length() < 6) return fail("Password must be at least 6 characters");
            if (!fresh.equals(confirm)) return fail("Passwords do not match");
            u.password = fresh;
            return ok("Password changed successfully");
        });

        s.route("getProfile", c -> {
            User u = c.me();
            return ok("Profile", "userModel", st.userJson(u, u));
        });

        s.route("updateDeviceToken", c -> {
            User u = c.me();
            u.deviceToken = c.str("deviceToken");
            st.record("FCM", obj("user", u.id, "deviceType", c.str("deviceType"), "deviceToken", u.deviceToken));
            return ok("Device token updated");
        });

        s.route("updateProfile", c -> {
            User u = c.me();
            String name = c.text("name").trim(), displayName = c.text("displayName").trim();
            if (name.isEmpty() || displayName.isEmpty()) return fail("Name and display name are required");
            u.name = name;
            u.displayName = displayName;
            String bio = c.text("bio").trim();
            u.bio = bio.isEmpty() ? "NA" : bio;
            if (c.has("gender")) u.gender = c.str("gender").isEmpty() ? "NA" : c.str("gender");
            if (c.has("countryCode")) u.countryCode = Store.digits(c.str("countryCode"));
            if (c.has("countryName")) u.countryName = c.str("countryName");
            return ok("Profile updated successfully", "userModel", st.userJson(u, u));
        });

        s.route("uploadProfilePic", c -> {
            User u = c.me();
            String url = st.saveImage(c.str("profilePic"));
            if (url.equals("NA")) return fail("The picture could not be read");
            u.profilePic = url;
            return ok("Profile picture updated", "profilePic", url);
        });
    }

    static JsonObject signedIn(Store st, User u, String msg) {
        return ok(msg, "authToken", st.issueToken(u), "userModel", st.userJson(u, u));
    }
}
