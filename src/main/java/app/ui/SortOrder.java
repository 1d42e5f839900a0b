package app.ui;

/**
 * 商品排序設定
 */
public enum SortOrder
{
    /**
     * 精選
     */
    recommended,

    /**
     * 最新
     */
    newest,

    /**
     * 高到低
     */
    priceHtoL,

    /**
     * 低到高
     */
    priceLtoH;
}
