/*
 * Generic contract for a model object that carries a replaceable list of items.
 */
package com.hl.bulutu.base.entity;

import java.util.List;

public interface IBaseListModel<T> {
    List<T> getListData();
    void setListData(List<T> data);
}
