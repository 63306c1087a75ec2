/*
 * Throwable that carries an int code with its message. convert returns an existing ErrorThrowable
 * unchanged and wraps any other throwable with code 8001 and that throwable's message.
 */
package io.melrevan.virtualapp.http;

public class ErrorThrowable extends Throwable {
    private final int code;

    public ErrorThrowable(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ErrorThrowable convert(Throwable throwable) {
        if(throwable instanceof ErrorThrowable)
            return (ErrorThrowable) throwable;
        return new ErrorThrowable(8001, throwable.getMessage());
    }


    public int getCode() {
        return code;
    }
}
