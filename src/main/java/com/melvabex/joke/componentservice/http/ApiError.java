package com.melvabex.joke.componentservice.http;

/**
 * Why a request failed, in words a user can read.
 */
public class ApiError extends Exception {

    public ApiError(String errorMessage) {
        super(errorMessage);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
