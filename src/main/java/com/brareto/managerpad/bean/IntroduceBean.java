/*
 * One group of introductions: a name and its items. list stays null if the answer omits it.
 */
package com.brareto.managerpad.bean;

import java.util.List;

/**
 * One group of course introductions; the group is the tab title.
 */
public class IntroduceBean {

    private String group;
    private List<IntroduceProfessionBean> list;

    public String getGroup() {
        return group;
    }

    public List<IntroduceProfessionBean> getList() {
        return list;
    }
}
