/*
 * Groups medication records under a title, with a title name and type, a file-creation state flag
 * and a list of AddDrugRecordBean entries.
 */
package nordatix.zendator.asthma.bean;

import java.util.List;

public class DrugRecordBean {
    private boolean createFileState;
    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    private List<AddDrugRecordBean> medicineFileList;
    private String titleName;
    private String titleType;

    public boolean isCreateFileState() {
        return createFileState;
    }

    public void setCreateFileState(boolean createFileState) {
        this.createFileState = createFileState;
    }

    public List<AddDrugRecordBean> getMedicineFileList() {
        return medicineFileList;
    }

    public void setMedicineFileList(List<AddDrugRecordBean> medicineFileList) {
        this.medicineFileList = medicineFileList;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }
}
