/*
 * Three-level holder: YbbSongDet carries a code, message, total and a list of YbbSongDetChild
 * rows, and each row carries name, description, image and id strings plus its own list of ListBean
 * entries. Every accessor stores or returns the value as given, so lists are shared with the
 * caller, and any field not set is null, or 0 for ints.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class YbbSongDet {

    private int code;
    private String msg;
    private List<YbbSongDetChild> rows;
    /**
     * Set on its own; nothing ties it to rows.size().
     */
    private int total;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<YbbSongDetChild> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<YbbSongDetChild> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested so rows can be built without an outer instance; each row owns a separate
     * ListBean list, which may be null or empty independently of the other rows.
     */
    public static class YbbSongDetChild {

        private String classificationName;
        private String playListDescribe;
        private String playListImg;
        private String playListName;
        private String playListSongId;
        private List<ListBean> list;

        public String getClassificationName() {
            return classificationName;
        }

        public String getPlayListDescribe() {
            return playListDescribe;
        }

        public String getPlayListImg() {
            return playListImg;
        }

        public String getPlayListName() {
            return playListName;
        }

        public String getPlayListSongId() {
            return playListSongId;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public void setPlayListDescribe(String playListDescribe) {
            this.playListDescribe = playListDescribe;
        }

        public void setPlayListImg(String playListImg) {
            this.playListImg = playListImg;
        }

        public void setPlayListName(String playListName) {
            this.playListName = playListName;
        }

        public void setPlayListSongId(String playListSongId) {
            this.playListSongId = playListSongId;
        }

        /**
         * Stores the caller's list itself, so later changes to it show through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Leaf entry of a row's list; its String fields default to null and classification to 0.
         */
        public static class ListBean {

            private String alias;
            private int classification;
            /**
             * Typed Object, so it keeps whatever value was set, such as a String, a number or
             * null; code reading it must check the runtime type before casting.
             */
            private Object contentId;
            private String id;
            private String name;
            private String noiseDesc;
            /**
             * Also typed Object, so no ordering is implied here; any comparison needs the caller
             * to know the stored type first.
             */
            private Object sort;
            private String title;

            public String getAlias() {
                return alias;
            }

            public int getClassification() {
                return classification;
            }

            public Object getContentId() {
                return contentId;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNoiseDesc() {
                return noiseDesc;
            }

            public Object getSort() {
                return sort;
            }

            public String getTitle() {
                return title;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setClassification(int classification) {
                this.classification = classification;
            }

            public void setContentId(Object contentId) {
                this.contentId = contentId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNoiseDesc(String noiseDesc) {
                this.noiseDesc = noiseDesc;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
