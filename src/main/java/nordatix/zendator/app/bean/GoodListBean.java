/*
 * Holds one page of image groups as parsed from the server: total as the server sends it, and this
 * page's rows. Each RowsBean also carries UI state, a delete flag, a select-all flag and one tick
 * per image. The tick list must be sized with initImageSelectedList before isImageSelected or
 * setImageSelected are used.
 */
package nordatix.zendator.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of wonderful-moment image groups.
 */
public class GoodListBean {

    private int total;
    private List<RowsBean> rows;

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

    /**
     * One day of images; img holds the comma-separated URLs, imageSelectedList one tick flag per URL.
     */
    public static class RowsBean {

        private String date;
        private String img;
        private boolean showDel;
        private boolean allSelect;
        /**
         * Null until initImageSelectedList or setImageSelectedList fills it.
         */
        private List<Boolean> imageSelectedList;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean isShowDel() {
            return showDel;
        }

        public void setShowDel(boolean showDel) {
            this.showDel = showDel;
        }

        public boolean isAllSelect() {
            return allSelect;
        }

        public void setAllSelect(boolean allSelect) {
            this.allSelect = allSelect;
        }

        public List<Boolean> getImageSelectedList() {
            return imageSelectedList;
        }

        public void setImageSelectedList(List<Boolean> imageSelectedList) {
            this.imageSelectedList = imageSelectedList;
        }
        /**
         * Starts one unticked flag per image.
         */
        public void initImageSelectedList(int count) {
            // Replaces any earlier list, so all ticks reset: initImageSelectedList(3) gives
            // [false, false, false], and count 0 gives an empty list.
            imageSelectedList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                imageSelectedList.add(false);
            }
        }

        public boolean isImageSelected(int index) {
            // Needs the list initialised and index below its size; otherwise the list access
            // throws. The stored Boolean is unboxed on return.
            return imageSelectedList.get(index);
        }

        public void setImageSelected(int index, boolean selected) {
            imageSelectedList.set(index, selected);
        }
    }
}
