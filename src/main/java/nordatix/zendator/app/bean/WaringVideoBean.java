/*
 * Mutable holder pairing a list of ItemsBean records with a marker string. The setters store
 * exactly what they receive, so getItems hands back the same list instance given to setItems, or
 * null if it was never set; nothing here checks, copies or orders the items.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class WaringVideoBean {

    private List<ItemsBean> items;
    /**
     * Stored as given; the class attaches no meaning to it and never derives it from items.
     */
    private String marker;

    public List<ItemsBean> getItems() {
        return this.items;
    }

    public String getMarker() {
        return this.marker;
    }

    public void setItems(List<ItemsBean> list) {
        this.items = list;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    /**
     * Static nested type, so items can be built without an outer WaringVideoBean. Its int fields
     * (duration, end, format, start) read 0 when never set and its String fields read null, so a
     * stored 0 cannot be told apart from a missing value.
     */
    public static class ItemsBean {
        private int duration;
        private int end;
        private String file;
        private int format;
        private String snap;
        private int start;
        private String timesTamp;
        private String type;
        private String url;

        public int getDuration() {
            return this.duration;
        }

        public int getEnd() {
            return this.end;
        }

        public String getFile() {
            return this.file;
        }

        public int getFormat() {
            return this.format;
        }

        public String getSnap() {
            return this.snap;
        }

        public int getStart() {
            return this.start;
        }

        public String getTimesTamp() {
            return this.timesTamp;
        }

        public String getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setFormat(int format) {
            this.format = format;
        }

        public void setSnap(String snap) {
            this.snap = snap;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setTimesTamp(String timesTamp) {
            this.timesTamp = timesTamp;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
