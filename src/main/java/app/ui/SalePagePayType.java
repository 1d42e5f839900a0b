package app.ui;

/**
 * Payment type
 */
public enum SalePagePayType
{
    /**
     * 信用卡分期
     */
    CreditCardInstallment,

    /**
     * 信用卡一次
     */
    CreditCardOnce,

    /**
     * 全家 FamiPort
     */
    Family,

    /**
     * 7-ELEVEN ibon
     */
    SevenEleven
}
