/*
 * Holds the outcome of one HTTP call as a status code, body and message. It is built either from a
 * Retrofit Response or from a thrown Throwable, and CallLiveData publishes it.
 */
package cn.melsalin.livedata.api;

import java.io.IOException;

import retrofit2.Response;

public final class ApiResponse<T> {
    private final int code;
    private final T body;
    private final String message;

    public ApiResponse(int code, T body, String message) {
        this.code = code;
        this.body = body;
        this.message = message;
    }

    /**
     * On failure the message is the error body text. If that text is absent, empty or unreadable,
     * the IOException is swallowed and the HTTP status message is used instead.
     */
    public ApiResponse(Response<T> response) {
        this.code = response.code();
        String rawMessage;
        if(response.isSuccessful()) {
            this.body = response.body();
            this.message = null;
        }else {
            this.body = null;
            rawMessage = null;
            try {
                rawMessage = response.errorBody() == null ? null : response.errorBody().string();
            } catch (IOException e) {}
            this.message = (rawMessage == null || rawMessage.length() == 0) ? response.message() : rawMessage;
        }
    }

    public ApiResponse(Throwable throwable) {
        // A failure with no HTTP response gets the fixed code 500, so isSuccessful reports false.
        this.code = 500;
        this.body = null;
        this.message = throwable.getMessage();
    }

    public boolean isSuccessful() {
        // Only 2xx codes count; for example, 204 gives true and 304 gives false.
        return this.code >= 200 && this.code < 300;
    }

    public int getCode() {
        return this.code;
    }

    public T getBody() {
        return this.body;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * The message is the error text whenever isSuccessful() is false.
     */
    public String getErrorMessage() {
        return this.message;
    }
}
