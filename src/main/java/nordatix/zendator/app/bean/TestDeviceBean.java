/*
 * Shapes one dictionary-style entry for Gson, whose SerializedName annotation it uses, as a
 * mutable object with bare getters and setters. Only defaultX carries a name override; every other
 * field binds to a key equal to its own name. Several fields are typed Object, so their runtime
 * type depends on what the JSON held.
 */
package nordatix.zendator.app.bean;

import com.google.gson.annotations.SerializedName;

public class TestDeviceBean{

    private String createBy;
    private String createTime;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON has: a String, a Double
     * for numbers, a Boolean, a List, a map, or null; callers must check the type before casting.
     */
    private Object cssClass;
    /**
     * The JSON key is the Java keyword default, which cannot be a field name, so the annotation
     * binds that key to defaultX both when reading and writing; without it Gson would look for a
     * key named defaultX and leave this false.
     */
    @SerializedName("default")
    private boolean defaultX;
    /**
     * A missing key leaves the int at zero, which reads the same as an explicit 0.
     */
    private int dictCode;
    private String dictLabel;
    private int dictSort;
    private String dictType;
    private String dictValue;
    /**
     * Separate from defaultX: this one holds text while defaultX is a boolean, and nothing here
     * keeps the two consistent.
     */
    private String isDefault;
    private Object listClass;
    private Object remark;
    private String status;
    private Object updateBy;
    private Object updateTime;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getCssClass() {
        return cssClass;
    }

    public int getDictCode() {
        return dictCode;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public int getDictSort() {
        return dictSort;
    }

    public String getDictType() {
        return dictType;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public Object getListClass() {
        return listClass;
    }

    public Object getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    /**
     * The boolean getter uses the is prefix, matching JavaBean naming for the renamed field.
     */
    public boolean isDefaultX() {
        return defaultX;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCssClass(Object cssClass) {
        this.cssClass = cssClass;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }

    public void setDictCode(int dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public void setDictSort(int dictSort) {
        this.dictSort = dictSort;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setListClass(Object listClass) {
        this.listClass = listClass;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
