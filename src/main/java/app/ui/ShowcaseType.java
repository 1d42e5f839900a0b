package app.ui;

/**
 * Showcase type
 */
public enum ShowcaseType
{
    /**
     * 分類
     */
    Category,

    /**
     * 資訊模塊
     */
    InfoModule,

    /**
     * 實體店資訊
     */
    RetailStore;
}
