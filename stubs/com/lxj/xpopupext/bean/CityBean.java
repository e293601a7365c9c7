/* Stand-in for the XPopupExt library (com.lxj.xpopupext), which no registry serves: written from the app's call sites. */
package com.lxj.xpopupext.bean;

import java.util.List;

/** One region of the province -> city -> area tree: its name, its code and the regions under it. */
public class CityBean {
    private String name;
    private String code;
    private List<CityBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityBean> children) {
        this.children = children;
    }
}
