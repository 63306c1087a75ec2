/*
 * Checks that PasswordValidator reports only the first rule a pair breaks, in a fixed order, and
 * returns null once every rule passes.
 */
package io.melrevan.virtualapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PasswordValidatorTest {

    /**
     * Use only for failing pairs: a valid pair makes validate() return null, so getMessage() would
     * throw.
     */
    private String failure(String password, String confirm) {
        return new PasswordValidator(password, confirm).validate().getMessage();
    }

    @Test
    public void rulesRunInOrderAndAGoodPasswordPasses() {
        assertEquals("请输入密码", failure("  ", "  "));
        assertEquals("密码不能包含空格", failure("abc def", "abc def"));
        assertEquals("密码长度要求在6~12位", failure("abc12", "abc12"));
        assertEquals("两次密码输入不一致", failure("abc123", "abc124"));
        assertNull(new PasswordValidator("abc123", "abc123").validate());
    }
}
