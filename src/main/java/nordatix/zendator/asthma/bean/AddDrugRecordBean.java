/*
 * Holds one medication record: its ids, the medicine's name, number, quantity and unit, its time
 * and type, a remark, a creation time and a list of reminder times. Every scalar field is a
 * String, including quantity and number, so callers do any parsing or arithmetic. Each field stays
 * null until its setter runs.
 */
package nordatix.zendator.asthma.bean;

import java.util.List;

public class AddDrugRecordBean {
    private String braceletFileId;
    /**
     * createTime and medicineTime are plain strings, and no date or time format is checked here.
     */
    private String createTime;
    private String medicineFileUid;
    private String medicineName;
    private String medicineNumber;
    private String medicineQuantity;
    private String medicineQuantityUnit;
    private String medicineTime;
    private String medicineType;
    private String remark;
    private String uid;
    /**
     * Each entry pairs a reminder time with a meal-time type.
     */
    private List<RemindTimeItem> remindTimeList;

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this record;
     * it is null if never set.
     */
    public List<RemindTimeItem> getRemindTimeList() {
        return remindTimeList;
    }

    public void setRemindTimeList(List<RemindTimeItem> remindTimeList) {
        this.remindTimeList = remindTimeList;
    }

    public String getBraceletFileId() {
        return braceletFileId;
    }

    public void setBraceletFileId(String braceletFileId) {
        this.braceletFileId = braceletFileId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMedicineFileUid() {
        return medicineFileUid;
    }

    public void setMedicineFileUid(String medicineFileUid) {
        this.medicineFileUid = medicineFileUid;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getMedicineNumber() {
        return medicineNumber;
    }

    public void setMedicineNumber(String medicineNumber) {
        this.medicineNumber = medicineNumber;
    }

    public String getMedicineQuantity() {
        return medicineQuantity;
    }

    public void setMedicineQuantity(String medicineQuantity) {
        this.medicineQuantity = medicineQuantity;
    }

    public String getMedicineQuantityUnit() {
        return medicineQuantityUnit;
    }

    public void setMedicineQuantityUnit(String medicineQuantityUnit) {
        this.medicineQuantityUnit = medicineQuantityUnit;
    }

    public String getMedicineTime() {
        return medicineTime;
    }

    public void setMedicineTime(String medicineTime) {
        this.medicineTime = medicineTime;
    }

    public String getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(String medicineType) {
        this.medicineType = medicineType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
