/*
 * Holds a list of ListBean items, a total count and a URL, all stored and returned as given. Each
 * ListBean has four long-valued fields (duration, end, format and start), and each can be set
 * through either a long or an int setter. Both overloads write the same field, and the int form
 * widens its argument. The other entry fields are strings, booleans and two Object values that
 * callers must type-check.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class PlayBackBean {

    private List<ListBean> list;
    /**
     * Stored separately from the list. Nothing keeps it equal to list.size(), so the two can
     * differ.
     */
    private int total;
    private String url;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class ListBean {

        private long duration;
        private long end;
        private String file;
        private long format;
        /**
         * Both state flags default to false until set.
         */
        private boolean lookState;
        private boolean saveState;
        private String snap;
        private long start;
        /**
         * Object-typed, unlike the long start and end fields, so this class does not fix its
         * runtime type.
         */
        private Object timesTamp;
        private String type;
        private String url;
        private Object videoState;

        /**
         * Because of the int overloads below, setDuration(90) resolves to the int version and
         * setDuration(90L) to this one. Either way the field ends up holding 90 as a long.
         */
        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public void setFormat(long format) {
            this.format = format;
        }

        public void setStart(long start) {
            this.start = start;
        }

        /**
         * Widens the int to long before storing it. A value above Integer.MAX_VALUE can only be
         * set through the long overload.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setFormat(int format) {
            this.format = format;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public long getDuration() {
            return duration;
        }

        public long getEnd() {
            return end;
        }

        public String getFile() {
            return file;
        }

        public long getFormat() {
            return format;
        }

        public String getSnap() {
            return snap;
        }

        public long getStart() {
            return start;
        }

        public Object getTimesTamp() {
            return timesTamp;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public Object getVideoState() {
            return videoState;
        }

        public boolean isLookState() {
            return lookState;
        }

        public boolean isSaveState() {
            return saveState;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setLookState(boolean lookState) {
            this.lookState = lookState;
        }

        public void setSaveState(boolean saveState) {
            this.saveState = saveState;
        }

        public void setSnap(String snap) {
            this.snap = snap;
        }

        public void setTimesTamp(Object timesTamp) {
            this.timesTamp = timesTamp;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoState(Object videoState) {
            this.videoState = videoState;
        }
    }
}
