/*
 * Mutable data holder for one student record: private fields, each with a plain getter and setter,
 * and no constructor logic, validation or derived values. Integer fields default to 0 and string
 * fields to null until set. Many values come in pairs: an id with a matching name (teacher,
 * contact, profession, school, layer). A second set, suffixed _two, covers batch, profession,
 * school, layer and form. Each setter writes only its own field, so callers must keep ids, names
 * and the two sets consistent themselves.
 */
package com.brareto.managerpad.bean;

public class StudentBean{

    /**
     * Stays 0 when never set, which a caller cannot tell apart from an explicit 0.
     */
    private int id;
    private String name;
    /**
     * Kept as text, so leading zeros or non-digit characters survive unchanged.
     */
    private String xj_number;
    private int contact_us_id;
    private int teacher_id;
    private int professions_id;
    private String batch;
    private int institutions_id;
    private String phone;
    /**
     * An int flag rather than a boolean; any value is accepted, and this class gives it no
     * meaning.
     */
    private int is_del;
    /**
     * Starts the second set of placement fields; nothing here links them to the first set.
     */
    private String batch_two;
    private int professions_id_two;
    /**
     * Stored as text with no format check.
     */
    private String id_number;
    private String address;
    private String emergency_phone;
    private String industry;
    private String wechat;
    private String qq;
    private String from;
    private String emergency_name;
    /**
     * A plain int; the class defines no mapping from value to meaning and accepts any number.
     */
    private int sex;
    private int is_students;
    /**
     * A string, not a date type, so no parsing or validation happens on set or get.
     */
    private String birthday;
    /**
     * Display names sit beside their ids but are never derived from them.
     */
    private String contact_us_name;
    private String teacher_name;
    private String professions_name;
    /**
     * School and layer ids are ints like the other ids, so unset ones read as 0.
     */
    private int school_id;
    private int school_id_two;
    private String school_name;
    private String school_name_two;
    private int layer_id;
    private int layer_id_two;
    private String layer_name;
    private String layer_name_two;
    private String form_name;
    private String form_name_two;
    private String professions_name_two;

    /**
     * Accessor names keep the field's underscore, for example getSchool_id for school_id.
     */
    public int getSchool_id() {
        return school_id;
    }

    /**
     * Setting an id leaves its name untouched: setSchool_id(5) keeps whatever school_name held
     * before.
     */
    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public int getSchool_id_two() {
        return school_id_two;
    }

    public void setSchool_id_two(int school_id_two) {
        this.school_id_two = school_id_two;
    }

    public int getLayer_id_two() {
        return layer_id_two;
    }

    public void setLayer_id_two(int layer_id_two) {
        this.layer_id_two = layer_id_two;
    }

    public int getLayer_id() {
        return layer_id;
    }

    public void setLayer_id(int layer_id) {
        this.layer_id = layer_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns null until setName is called.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXj_number() {
        return xj_number;
    }

    public void setXj_number(String xj_number) {
        this.xj_number = xj_number;
    }

    public int getContact_us_id() {
        return contact_us_id;
    }

    public void setContact_us_id(int contact_us_id) {
        this.contact_us_id = contact_us_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getProfessions_id() {
        return professions_id;
    }

    public void setProfessions_id(int professions_id) {
        this.professions_id = professions_id;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public int getInstitutions_id() {
        return institutions_id;
    }

    public void setInstitutions_id(int institutions_id) {
        this.institutions_id = institutions_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the stored value as is; no interpretation of 0 or 1 takes place here.
     */
    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public String getBatch_two() {
        return batch_two;
    }

    public void setBatch_two(String batch_two) {
        this.batch_two = batch_two;
    }

    public int getProfessions_id_two() {
        return professions_id_two;
    }

    public void setProfessions_id_two(int professions_id_two) {
        this.professions_id_two = professions_id_two;
    }

    public String getId_number() {
        return id_number;
    }

    /**
     * Any string, including null or empty, is stored without checks.
     */
    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmergency_phone() {
        return emergency_phone;
    }

    public void setEmergency_phone(String emergency_phone) {
        this.emergency_phone = emergency_phone;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getEmergency_name() {
        return emergency_name;
    }

    public void setEmergency_name(String emergency_name) {
        this.emergency_name = emergency_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_students() {
        return is_students;
    }

    public void setIs_students(int is_students) {
        this.is_students = is_students;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getContact_us_name() {
        return contact_us_name;
    }

    public void setContact_us_name(String contact_us_name) {
        this.contact_us_name = contact_us_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getProfessions_name() {
        return professions_name;
    }

    public void setProfessions_name(String professions_name) {
        this.professions_name = professions_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getLayer_name() {
        return layer_name;
    }

    public void setLayer_name(String layer_name) {
        this.layer_name = layer_name;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    /**
     * Reads only the _two name, with no fallback, so it stays null when only professions_name was
     * set.
     */
    public String getProfessions_name_two() {
        return professions_name_two;
    }

    public void setProfessions_name_two(String professions_name_two) {
        this.professions_name_two = professions_name_two;
    }

    public String getSchool_name_two() {
        return school_name_two;
    }

    public void setSchool_name_two(String school_name_two) {
        this.school_name_two = school_name_two;
    }

    public String getLayer_name_two() {
        return layer_name_two;
    }

    public void setLayer_name_two(String layer_name_two) {
        this.layer_name_two = layer_name_two;
    }

    public String getForm_name_two() {
        return form_name_two;
    }

    /**
     * Last accessor of the second set; like the others, it stores the reference it is given.
     */
    public void setForm_name_two(String form_name_two) {
        this.form_name_two = form_name_two;
    }
}
