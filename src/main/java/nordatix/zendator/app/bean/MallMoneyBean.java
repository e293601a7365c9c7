/*
 * Holds money figures as text alongside a nested object that repeats the currency, money and unit
 * fields. Members are plain get/set pairs with no shared state, no conversion and no required call
 * order, and each getter returns null until its setter runs.
 */
package nordatix.zendator.app.bean;

public class MallMoneyBean {

    private String goodMoney;
    /**
     * Nested record that again carries currency, money and unit. These and the top-level fields of
     * the same names are set independently, and nothing keeps them in agreement.
     */
    private GoodMoneyYUANBean goodMoney_YUAN;
    private String gftCard;
    private String goodsAmount;
    private String money;
    private String currency;
    private String unit;

    public String getGoodMoney() {
        return this.goodMoney;
    }

    /**
     * The underscore stays in both accessor names so that, under JavaBeans naming, the getter and
     * setter pair still lines up with the goodMoney_YUAN field.
     */
    public GoodMoneyYUANBean getGoodMoney_YUAN() {
        return this.goodMoney_YUAN;
    }

    public String getGftCard() {
        return this.gftCard;
    }

    public String getGoodsAmount() {
        return this.goodsAmount;
    }

    public String getMoney() {
        return this.money;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setGoodMoney(String goodMoney) {
        this.goodMoney = goodMoney;
    }

    public void setGoodMoney_YUAN(GoodMoneyYUANBean goodMoney_YUAN) {
        this.goodMoney_YUAN = goodMoney_YUAN;
    }

    public void setGftCard(String gftCard) {
        this.gftCard = gftCard;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Has the same six String fields as MallSkuBean.RowsBean.GoodsPriceYUANBean, but the two are
     * separate classes. An instance of one cannot be passed where the other is expected without
     * copying each field.
     */
    public static class GoodMoneyYUANBean {

        private String cn;
        private String coin;
        private String currency;
        private String money;
        private String name;
        private String unit;

        public String getCn() {
            return this.cn;
        }

        public String getCoin() {
            return this.coin;
        }

        public String getCurrency() {
            return this.currency;
        }

        public String getMoney() {
            return this.money;
        }

        public String getName() {
            return this.name;
        }

        public String getUnit() {
            return this.unit;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
