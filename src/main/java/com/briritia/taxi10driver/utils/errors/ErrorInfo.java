package com.briritia.taxi10driver.utils.errors;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.briritia.taxi10driver.R;
import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * What went wrong, for the user and for the code. A server error body {"message": ..., "cause": ...}
 * gives the text and the cause; a 401 is UNAUTHORIZED; a missing connection gives
 * internet_connection_error_message; anything else keeps the throwable's own message, or
 * unknown_error when it has none.
 */
public class ErrorInfo {

    private static final int UNAUTHORIZED_CODE = 401;

    private Cause cause = Cause.UNKNOWN;
    private String message;
    @StringRes
    private int messageId;

    public ErrorInfo(Throwable throwable) {
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException) {
            messageId = R.string.internet_connection_error_message;
            return;
        }
        message = throwable.getMessage();
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            readErrorBody(httpException);
            if (httpException.code() == UNAUTHORIZED_CODE) {
                cause = Cause.UNAUTHORIZED;
            }
        }
        if (message == null) {
            messageId = R.string.unknown_error;
        }
    }

    public ErrorInfo(@StringRes int messageId) {
        this.messageId = messageId;
    }

    /**
     * A body that is missing or not such JSON leaves the HTTP status text and UNKNOWN.
     */
    private void readErrorBody(HttpException exception) {
        try {
            ErrorBody body = new Gson().fromJson(exception.response().errorBody().string(), ErrorBody.class);
            if (body.message != null && !body.message.isEmpty()) {
                message = body.message;
            }
            if (body.cause != null) {
                cause = body.cause;
            }
        } catch (Exception ignored) {
        }
    }

    public Cause getCause() {
        return cause;
    }

    /**
     * Without a context a message given by resource id cannot be read, and null is returned.
     */
    public String getMessage(@Nullable Context context) {
        if (messageId != 0) {
            return context != null ? context.getString(messageId) : null;
        }
        return message;
    }

    public void handleError(Context context, MessageCallback callback) {
        callback.onMessage(getMessage(context));
    }

    public interface MessageCallback {
        void onMessage(String message);
    }

    /**
     * The server's error body. An unknown cause name reads as null.
     */
    private static class ErrorBody {
        String message;
        Cause cause;
    }
}
