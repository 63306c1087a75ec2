/*
 * Integer constants named after the HTTP status codes 200, 401, 402, 403 and 404.
 */
package app.pay;

public class ResultCode {

    public static final int OK = 200;

    public static final int ERROR_UNAUTHORIZED = 401;

    public static final int ERROR_PAYMENT_REQUIRED = 402;

    /**
     * 禁止访问的资源
     */
    public static final int ERROR_FORBIDDEN = 403;

    public static final int ERROR_NOT_FOUND = 404;
}
