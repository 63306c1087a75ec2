/*
 * Checks a password and its confirmation, returning null when all checks pass or a
 * ValidationResult that holds the first failure's message. The checks run in order: blank,
 * whitespace, length 6 to 12, then match with the confirmation, so a result carries one message.
 */
package io.melrevan.virtualapp.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordValidator {

    String password;
    String confirmPassword;

    public PasswordValidator(String password, String confirmPassword) {
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    public ValidationResult validate() {
        ValidationResult validationResult = new ValidationResult();
        if (null == password || password.trim().equals("")) {
            validationResult.markFailed("请输入密码");
        } else if (!hasNoWhitespace(password)) {
            validationResult.markFailed("密码不能包含空格");
        } else if (password.length() < 6 || password.length() > 12) {
            validationResult.markFailed("密码长度要求在6~12位");
        } else if (!password.equals(confirmPassword)) {
            validationResult.markFailed("两次密码输入不一致");
        } else {
            // Success is signalled by null, not by a result with correct set, so callers must
            // null-check.
            return null;
        }
        return validationResult;
    }


    public boolean hasNoWhitespace(String text) {
        // \S* matches the whole string only when it contains no whitespace character; the empty
        // string also matches.
        Pattern p = Pattern.compile("\\S*");
        Matcher m = p.matcher(text);
        return m.matches();
    }


    /**
     * correct stays false in every result built here, because only failures are returned.
     */
    public class ValidationResult {

        private String message = "";

        private boolean correct = false;

        private void markFailed(String message) {
            this.setCorrect(false);
            this.setMessage(message);
        }

        public String getMessage() {
            return message;
        }

        public boolean isCorrect() {
            return correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
