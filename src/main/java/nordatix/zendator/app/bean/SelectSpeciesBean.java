package nordatix.zendator.app.bean;

/**
 * The music category picked in the category grid; selectIndex is the category key.
 */
public class SelectSpeciesBean {

    private int selectIndex;

    public SelectSpeciesBean(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }
}
