/*
 * Mutable record of eight fields with plain accessors and no validation. Unlike TeacherBean it is
 * not Parcelable, so passing it in a Bundle needs another route.
 */
package com.brareto.managerpad.bean;

public class XJBean {

    private int id;
    /**
     * A plain int that reads 0 until set; nothing here checks that it matches an existing
     * StudentBean id.
     */
    private int students_id;
    /**
     * The string fields hold whatever text they are given; this class does not load, parse or
     * check them.
     */
    private String id_card;
    private String id_card_reverse;
    private String blue_background;
    private String education_background;
    private String work_background;
    private String skills;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStudents_id() {
        return students_id;
    }

    public void setStudents_id(int students_id) {
        this.students_id = students_id;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card_reverse() {
        return id_card_reverse;
    }

    public void setId_card_reverse(String id_card_reverse) {
        this.id_card_reverse = id_card_reverse;
    }

    public String getBlue_background() {
        return blue_background;
    }

    public void setBlue_background(String blue_background) {
        this.blue_background = blue_background;
    }

    public String getEducation_background() {
        return education_background;
    }

    public void setEducation_background(String education_background) {
        this.education_background = education_background;
    }

    public String getWork_background() {
        return work_background;
    }

    public void setWork_background(String work_background) {
        this.work_background = work_background;
    }

    public String getSkills() {
        return skills;
    }

    /**
     * Stores the reference as passed, null included.
     */
    public void setSkills(String skills) {
        this.skills = skills;
    }
}
