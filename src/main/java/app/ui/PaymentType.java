/*
 * Three payment kinds: a single credit card charge, credit card installments, or Shop.
 */
package app.ui;

public enum PaymentType
{
    CreditCardOnce,
    CreditCardInstallment,
    Shop
}
