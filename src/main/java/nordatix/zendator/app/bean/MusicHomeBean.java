/*
 * Models one entry of a list that mixes several row kinds. The outer class implements
 * MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose multi-item adapters read
 * getItemType to pick the layout for each entry; the value comes straight from the itemType field.
 * Row data sits in list1, whose List1Bean items nest typed DeviceNoiseConfigInfoListBean lists,
 * and in list2, whose List2Bean items nest ResultBean entries. No method checks which list is
 * filled for which item type, so callers must keep the two in step.
 */
package nordatix.zendator.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MusicHomeBean implements MultiItemEntity {
    /**
     * These constants are not read inside this class, and setItemType accepts any int, so nothing
     * stops a value other than 1, 2 or 3.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;


    /**
     * Starts at 0 until setItemType runs, and 0 matches none of the TYPE constants, so an entry
     * built without setting it reports type 0.
     */
    private int itemType;
    /**
     * Both lists start null, and the getters return the stored reference itself, so a caller that
     * edits the returned list edits this entry's data.
     */
    private List<List1Bean> list1;
    private List<List2Bean> list2;

    /**
     * Returns the stored itemType unchanged, so the value must be set before the entry reaches a
     * multi-item adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public List<List1Bean> getList1() {
        return list1;
    }

    public List<List2Bean> getList2() {
        return list2;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }

    public void setList2(List<List2Bean> list2) {
        this.list2 = list2;
    }

    /**
     * One group in list1: a name, particulars text, an int type and that group's entries as a
     * typed list.
     */
    public static class List1Bean {
        private List<DeviceNoiseConfigInfoListBean> deviceNoiseConfigInfoList;
        private String name;
        private String particulars;
        private int type;

        public List<DeviceNoiseConfigInfoListBean> getDeviceNoiseConfigInfoList() {
            return deviceNoiseConfigInfoList;
        }

        public String getName() {
            return name;
        }

        public String getParticulars() {
            return particulars;
        }

        public int getType() {
            return type;
        }

        public void setDeviceNoiseConfigInfoList(List<DeviceNoiseConfigInfoListBean> deviceNoiseConfigInfoList) {
            this.deviceNoiseConfigInfoList = deviceNoiseConfigInfoList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParticulars(String particulars) {
            this.particulars = particulars;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * One entry inside a List1Bean group. Most fields are plain strings or ints, but isDefault
         * and merchantId are typed as Object, so they hold whatever value was stored and a reader
         * must check the runtime type before casting.
         */
        public static class DeviceNoiseConfigInfoListBean {
            private String alias;
            private int classification;
            private String createTime;
            private String id;
            private boolean isCache;//是否缓存
            /**
             * Object rather than boolean, unlike the isDefault flag in
             * MusicPlayBean.MusicPlayingInfo, so a null or non-boolean value can sit here.
             */
            private Object isDefault;
            private int isDeleted;
            private Object merchantId;
            private String name;
            private String noiseDesc;
            private String particulars;
            private String title;
            private int type;
            private String updateTime;
            private String url;

            public String getAlias() {
                return alias;
            }

            public int getClassification() {
                return classification;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            /**
             * The getter is named isIsCache, so JavaBeans-style introspection sees a property
             * called isCache, which matches setIsCache.
             */
            public boolean isIsCache() {
                return isCache;
            }

            public Object getIsDefault() {
                return isDefault;
            }

            public int getIsDeleted() {
                return isDeleted;
            }

            public Object getMerchantId() {
                return merchantId;
            }

            public String getName() {
                return name;
            }

            public String getNoiseDesc() {
                return noiseDesc;
            }

            public String getParticulars() {
                return particulars;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUrl() {
                return url;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setClassification(int classification) {
                this.classification = classification;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsCache(boolean isCache) {
                this.isCache = isCache;
            }

            public void setIsDefault(Object isDefault) {
                this.isDefault = isDefault;
            }

            public void setIsDeleted(int isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setMerchantId(Object merchantId) {
                this.merchantId = merchantId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNoiseDesc(String noiseDesc) {
                this.noiseDesc = noiseDesc;
            }

            public void setParticulars(String particulars) {
                this.particulars = particulars;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * One group in list2: a title, a description and its ResultBean entries, with no itemType of
     * its own.
     */
    public static class List2Bean {
        private String description;
        /**
         * Null until setResult runs; getResult hands back that same list object.
         */
        private List<ResultBean> result;
        private String title;

        public String getDescription() {
            return description;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Has the same name, particulars and type fields as List1Bean, but keeps its entry list as
         * an untyped Object.
         */
        public static class ResultBean {
            /**
             * Because this is typed as Object, a reader cannot iterate it without first checking
             * and casting its runtime type, and null is a valid stored state.
             */
            private Object deviceNoiseConfigInfoList;
            private String name;
            private String particulars;
            private int type;

            public Object getDeviceNoiseConfigInfoList() {
                return deviceNoiseConfigInfoList;
            }

            public String getName() {
                return name;
            }

            public String getParticulars() {
                return particulars;
            }

            public int getType() {
                return type;
            }

            public void setDeviceNoiseConfigInfoList(Object deviceNoiseConfigInfoList) {
                this.deviceNoiseConfigInfoList = deviceNoiseConfigInfoList;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParticulars(String particulars) {
                this.particulars = particulars;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
