// Stand-in for com.zzxy.httplibrary's QdResponse: the backend's reply, a success flag, a status,
// a message and the payload in result or in data.
package com.zzxy.httplibrary;

public class QdResponse<T> {
    private boolean success;
    private int status;
    private String msg;
    private T result;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
