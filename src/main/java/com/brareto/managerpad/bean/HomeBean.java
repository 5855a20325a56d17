/*
 * The parsed home page answer, made of three lists. Every item in them carries a count. The nested
 * TeacherBean and ProfessionBean are separate from the top-level bean classes with the same names;
 * they hold ranking rows with a sort position, a name and a place. A list stays null when the
 * answer leaves it out, since no field has a default.
 */
package com.brareto.managerpad.bean;

import java.util.List;

/**
 * The home page counts: form counts for the tiles, and the teacher and profession rankings.
 */
public class HomeBean {

    private List<FormBean> form;
    private List<TeacherBean> teacher;
    private List<ProfessionBean> professions;

    public List<FormBean> getForm() {
        return form;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public List<ProfessionBean> getProfessions() {
        return professions;
    }

    /**
     * One tile count, read in list order.
     */
    public static class FormBean {

        private int count;

        public int getCount() {
            return count;
        }
    }

    /**
     * Not the Parcelable bean.TeacherBean that the teacher picker returns; this one is a ranking
     * row.
     */
    public static class TeacherBean {

        private String teacher_name;
        private int count;
        private String address;
        private int sort;

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getCount() {
            return count;
        }

        public String getAddress() {
            return address;
        }

        public int getSort() {
            return sort;
        }
    }

    /**
     * Separate from bean.ProfessionBean, which holds only an id and a name.
     */
    public static class ProfessionBean {

        private String professions_name;
        private int count;
        private String school_name;
        private int sort;

        public String getProfessions_name() {
            return professions_name;
        }

        public int getCount() {
            return count;
        }

        public String getSchool_name() {
            return school_name;
        }

        public int getSort() {
            return sort;
        }
    }
}
