/*
 * Checks the input rules in Utils and its force-update decision under Robolectric. The check
 * helper runs a group of inputs through one rule. The force-update test fixes the installed
 * version first, then runs each server version through Utils.isForceUpdate.
 */
package com.obvarel.app.utils;

import android.app.Application;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.ForceUpdateTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The input rules that sign-in and registration rest on, and the force-update version comparison. */
public class UtilsTest extends AppTestBase {

    /**
     * Each input doubles as the assertion message, so a failure names the value that broke the
     * rule.
     */
    private static void check(java.util.function.Predicate<String> rule, boolean expected, String... values) {
        for (String value : values) assertEquals(value, expected, rule.test(value));
    }

    @Test
    public void idNumberMobilePasswordAndEmailRules() {
        check(Utils::isIdValid, true, "A123456789", "B223456782", "E123456783", "I123456781", "O223456784",
                "W123456789", "X223456789", "Y123456788", "Z123456780");
        // Empty and null inputs must give false rather than throw.
        check(Utils::isIdValid, false, "A123456788", "a123456789", "A323456789", "A12345678", "A1234567890", "1123456789", "", null);
        check(Utils::isPhoneValid, true, "0912345678");
        check(Utils::isPhoneValid, false, "091234567", "09123456789", "0812345678", "09-2345678", "", null);
        check(Utils::isPasswordValid, true, "Abc123", "Abcdef123456", "1a2b3c");
        // Six or twelve characters mixing letters and digits pass. Five or thirteen characters,
        // letters only, digits only, a space or a symbol all fail.
        check(Utils::isPasswordValid, false, "Ab123", "Abcdef1234567", "Abcdefgh", "12345678", "Abc 1234", "Abc1234!", "", null);
        check(Utils::isValidEmail, true, "demo@example.com", "a.b+c@mail.example.com.tw");
        check(Utils::isValidEmail, false, "demo@example", "demo.example.com", "demo@@example.com", "", null);
    }

    @Test
    public void forceUpdateWhenServerVersionIsNewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This must run before the loop, since every case is compared against 1.2.9.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.9";
        String[][] cases = {{"1.2.10", "true"}, {"1.3", "true"}, {"2", "true"}, {"1.2.9.1", "true"},
                {"1.2.9", "false"}, {"1.2.09", "false"}, {"1.2", "false"}, {"1.1.10", "false"}, {"0.9.9", "false"}, {"", "false"}};
        for (String[] c : cases) {
            ForceUpdateTest.latestVersion(c[0]);
            assertEquals(c[0], Boolean.parseBoolean(c[1]), Utils.isForceUpdate(app));
        }
    }
}
