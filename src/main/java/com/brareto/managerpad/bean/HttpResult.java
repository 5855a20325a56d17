/*
 * Generic answer envelope with a status code, a message and a payload whose type T each request
 * fixes. It has no setters, so all three come from the parsed answer.
 */
package com.brareto.managerpad.bean;

/**
 * The envelope of every JSON answer. code 1 is success, 0 a failure whose info is shown, -1 a lost
 * session (see HttpObserver).
 */
public class HttpResult<T> {

    private int code;
    private String info;
    private T data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
