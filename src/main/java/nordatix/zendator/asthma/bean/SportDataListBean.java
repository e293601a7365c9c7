/*
 * Wraps a list of SportDataAllBean rows together with a status code, a message, a total count and
 * a nested StatisticsBean, all as plain settable fields with no logic. total and rows are set
 * independently, so total may differ from rows.size() and is not recomputed when rows changes.
 */
package nordatix.zendator.asthma.bean;

import java.math.BigDecimal;
import java.util.List;

public class SportDataListBean {

    private int code;
    private int total;
    private String msg;
    private StatisticsBean statistics;
    private List<SportDataAllBean> rows;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public List<SportDataAllBean> getRows() {
        return rows;
    }

    public void setRows(List<SportDataAllBean> rows) {
        this.rows = rows;
    }


    public static class StatisticsBean {

        private Object chartData;
        /**
         * The distance aggregate is a BigDecimal, while each row's kilometre is a String, so
         * checking it against the rows means parsing every row first. chartData is an untyped
         * Object that callers must inspect before casting.
         */
        private BigDecimal kilometre;
        private int number;


        public Object getChartData() {
            return chartData;
        }

        public void setChartData(Object chartData) {
            this.chartData = chartData;
        }

        public BigDecimal getKilometre() {
            return kilometre;
        }

        public void setKilometre(BigDecimal kilometre) {
            this.kilometre = kilometre;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

}
