package com.hl.bulutu.ui.user.entity;

/**
 * A report or feedback reason offered in a picker.
 */
public class ReportTypeModel {

    public int id;
    public String name;
}
