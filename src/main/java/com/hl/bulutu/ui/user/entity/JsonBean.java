/*
 * Holds one province with its cities and each city's area names, as the home-town picker reads
 * them. getPickerViewText gives the province name as the picker label.
 */
package com.hl.bulutu.ui.user.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json for the home-town picker: {"name", "city": [{"name",
 * "area": [...]}]}.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up here.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Not an IPickerViewData, so callers label cities through getName.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
