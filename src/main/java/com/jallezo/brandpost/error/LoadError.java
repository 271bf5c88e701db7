package com.jallezo.brandpost.error;

import com.google.gson.Gson;

import okhttp3.Response;

/**
 * Exception carrying an optional HTTP response plus a status, error code and message that callers
 * set after construction. statusCode stays 0 until setStatusCode is called.
 */
public class LoadError extends Exception {

    public Response response;
    public int statusCode = 0;
    public String errorCode, errorMessage;

    public LoadError() {
    }

    public LoadError(String str) {
        super(str);
        this.response = null;
    }

    public LoadError(Response request) {
        this.response = request;
    }

    public LoadError(String str, Throwable th) {
        super(str, th);
        this.response = null;
    }

    public LoadError(Response request, Throwable th) {
        super(th);
        this.response = request;
    }

    public LoadError(Throwable th) {
        super(th);
        this.response = null;
    }

    public LoadError(String str, Response request, Throwable th) {
        super(str, th);
        this.response = request;
    }

    public LoadError(String str, Response request) {
        super(str);
        this.response = request;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Reads errorMessage as an instance of cls through the shared parser. Any parse failure is
     * printed and returns null, so callers must handle a null result.
     */
    public <T> T parse(Class<T> cls) {
        try {
            return new Gson().fromJson(this.errorMessage, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Response getResponse() {
        return this.response;
    }

    /**
     * Marks this error as a cancellation by its code alone. Status and message are left unchanged.
     */
    public void markCancelled() {
        this.errorCode = "requestCancelledError";
    }

    public void setErrorMessage(String str) {
        this.errorMessage = str;
    }

    public void setStatusCode(int i) {
        this.statusCode = i;
    }

    public void setErrorCode(String str) {
        this.errorCode = str;
    }
}
