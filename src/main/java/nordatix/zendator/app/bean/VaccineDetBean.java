/*
 * Holds the full detail for one vaccine as a plain mutable record: text passages for introduction,
 * reactions, contraindications and precautions, timing text, and int counts and flags. Many fields
 * share names and types with VaccineBean.ResultBean.MonthOldResultBean, but the two classes are
 * unrelated types, so values must be copied field by field to move between them. Each accessor
 * only reads or assigns its field.
 */
package nordatix.zendator.app.bean;

public class VaccineDetBean {

    private String attentionMatters;
    private String briefIntroduction;
    /**
     * Timestamps are text, not date types; comparing them as strings orders them correctly only if
     * every value uses one fixed-width format.
     */
    private String createTime;
    private String id;
    private String inoculantsContraindications;
    private int inoculantsNode;
    private int inoculantsNum;
    private String inoculantsReaction;
    /**
     * Timing is kept as text, so ordering or date arithmetic needs parsing first.
     */
    private String inoculantsTime;
    private String introduce;
    /**
     * An int here, while SkuDetBean keeps its isDeleted as a String; code handling both must read
     * them differently.
     */
    private int isDeleted;
    private int isFree;
    /**
     * Same rules as the pair in MonthOldResultBean: no relation between them is enforced, both
     * start at zero, and any division needs a zero check on the denominator first.
     */
    private int needleCountDenominator;
    private int needleCountNumerator;
    private String remark;
    private String updateTime;
    private String vaccineName;

    public String getAttentionMatters() {
        return attentionMatters;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getInoculantsContraindications() {
        return inoculantsContraindications;
    }

    public int getInoculantsNode() {
        return inoculantsNode;
    }

    public int getInoculantsNum() {
        return inoculantsNum;
    }

    public String getInoculantsReaction() {
        return inoculantsReaction;
    }

    public String getInoculantsTime() {
        return inoculantsTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getNeedleCountDenominator() {
        return needleCountDenominator;
    }

    public int getNeedleCountNumerator() {
        return needleCountNumerator;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public void setAttentionMatters(String attentionMatters) {
        this.attentionMatters = attentionMatters;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInoculantsContraindications(String inoculantsContraindications) {
        this.inoculantsContraindications = inoculantsContraindications;
    }

    public void setInoculantsNode(int inoculantsNode) {
        this.inoculantsNode = inoculantsNode;
    }

    public void setInoculantsNum(int inoculantsNum) {
        this.inoculantsNum = inoculantsNum;
    }

    public void setInoculantsReaction(String inoculantsReaction) {
        this.inoculantsReaction = inoculantsReaction;
    }

    public void setInoculantsTime(String inoculantsTime) {
        this.inoculantsTime = inoculantsTime;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setNeedleCountDenominator(int needleCountDenominator) {
        this.needleCountDenominator = needleCountDenominator;
    }

    public void setNeedleCountNumerator(int needleCountNumerator) {
        this.needleCountNumerator = needleCountNumerator;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }
}
