package com.hl.bulutu.ui.user.entity;

import java.util.List;

/**
 * The option lists of the profile editor's pickers.
 */
public class SiteEntity {

    public List<String> somatotype_list;
    public List<String> orientation_list;
    public List<String> trait_list;
    public List<String> hobbies_list;
    public List<String> purpose_list;
    public List<String> marital_status_list;
}
