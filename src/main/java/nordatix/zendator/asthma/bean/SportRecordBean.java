/*
 * Carries a list of record rows together with a status code, message and total. Each RowsBean may
 * embed an ExerciseInfoBean summary of one exercise session. The three classes nest statically and
 * contain only fields with getters and setters, and no method reads another field. Any link
 * between a row's recordType and whether exerciseInfo is filled is therefore left to the code that
 * fills them. total is stored apart from rows and is not derived from its size.
 */
package nordatix.zendator.asthma.bean;

import java.util.List;

public class SportRecordBean {

    private int code;
    private String msg;
    private int total;
    /**
     * Holds the exact list passed to setRows; the getter hands back that instance, or null if none
     * was set.
     */
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * Timestamps and dates are kept as text with no format enforced, and createTime,
         * recordTime and repDate are set independently.
         */
        private String createTime;
        private int id;
        /**
         * May be null when a row carries no exercise summary; callers must check it before reading
         * its fields.
         */
        private ExerciseInfoBean exerciseInfo;
        /**
         * String identifier held alongside the int id; nothing here relates the two.
         */
        private String dailyRecordId;
        private String recordTime;
        private String remark;
        private String braceletFileId;
        private String recordContent;
        private String repDate;
        /**
         * Primitive, so an unset row reports type 0.
         */
        private int recordType;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ExerciseInfoBean getExerciseInfo() {
            return exerciseInfo;
        }

        public void setExerciseInfo(ExerciseInfoBean exerciseInfo) {
            this.exerciseInfo = exerciseInfo;
        }

        public String getDailyRecordId() {
            return dailyRecordId;
        }

        public void setDailyRecordId(String dailyRecordId) {
            this.dailyRecordId = dailyRecordId;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getBraceletFileId() {
            return braceletFileId;
        }

        public void setBraceletFileId(String braceletFileId) {
            this.braceletFileId = braceletFileId;
        }

        public String getRecordContent() {
            return recordContent;
        }

        public void setRecordContent(String recordContent) {
            this.recordContent = recordContent;
        }

        public String getRepDate() {
            return repDate;
        }

        public void setRepDate(String repDate) {
            this.repDate = repDate;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        /**
         * Carries a subset of the session fields found in SportDetBean, but three of them are
         * typed Object rather than String. Copying between the two beans needs a type check on
         * those three.
         */
        public static class ExerciseInfoBean {

            private String duration;
            /**
             * Declared as Object, so any value type is accepted. Readers must test with instanceof
             * before casting: if a String was stored, casting to String works, but if an Integer
             * was stored, the same cast throws ClassCastException. The same holds for
             * exerciseStrength and tiredStatus.
             */
            private Object asthmaSymptoms;
            private String exerciseId;
            private Object exerciseStrength;
            private String heartRate;
            private String heartRateMax;
            private String heartRateSmall;
            /**
             * Speed, heart-rate and step measures are text exactly as assigned; no parsing or
             * range check happens here.
             */
            private String speed;
            private String speedMax;
            private String step;
            private String stepAverage;
            private String stepMax;
            /**
             * Reads 0 until set, the same as the int exerciseType in the other sport beans.
             */
            private int exerciseType;
            private Object tiredStatus;

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            /**
             * Returns the stored value with its runtime type unchanged, or null if never set.
             */
            public Object getAsthmaSymptoms() {
                return asthmaSymptoms;
            }

            public void setAsthmaSymptoms(Object asthmaSymptoms) {
                this.asthmaSymptoms = asthmaSymptoms;
            }

            public String getExerciseId() {
                return exerciseId;
            }

            public void setExerciseId(String exerciseId) {
                this.exerciseId = exerciseId;
            }

            public Object getExerciseStrength() {
                return exerciseStrength;
            }

            public void setExerciseStrength(Object exerciseStrength) {
                this.exerciseStrength = exerciseStrength;
            }

            public String getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(String heartRate) {
                this.heartRate = heartRate;
            }

            public String getHeartRateMax() {
                return heartRateMax;
            }

            public void setHeartRateMax(String heartRateMax) {
                this.heartRateMax = heartRateMax;
            }

            public String getHeartRateSmall() {
                return heartRateSmall;
            }

            public void setHeartRateSmall(String heartRateSmall) {
                this.heartRateSmall = heartRateSmall;
            }

            public String getSpeed() {
                return speed;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }

            public String getSpeedMax() {
                return speedMax;
            }

            public void setSpeedMax(String speedMax) {
                this.speedMax = speedMax;
            }

            public String getStep() {
                return step;
            }

            public void setStep(String step) {
                this.step = step;
            }

            public String getStepAverage() {
                return stepAverage;
            }

            public void setStepAverage(String stepAverage) {
                this.stepAverage = stepAverage;
            }

            public String getStepMax() {
                return stepMax;
            }

            public void setStepMax(String stepMax) {
                this.stepMax = stepMax;
            }

            public int getExerciseType() {
                return exerciseType;
            }

            public void setExerciseType(int exerciseType) {
                this.exerciseType = exerciseType;
            }

            /**
             * Returns whatever object was stored, or null; callers must check its type before
             * casting.
             */
            public Object getTiredStatus() {
                return tiredStatus;
            }

            public void setTiredStatus(Object tiredStatus) {
                this.tiredStatus = tiredStatus;
            }
        }
    }
}
