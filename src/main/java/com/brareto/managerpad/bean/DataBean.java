/*
 * Generic holder whose only content is data; each request's declared result type fixes T.
 */
package com.brareto.managerpad.bean;

/**
 * A second "data" wrapper, used around the login user and the teacher and student lists.
 */
public class DataBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
