/*
 * Three store kinds, declared in the ordinal order Home, Family, SevenEleven.
 */
package app.ui;

public enum StoreType {
    Home,

    Family,

    SevenEleven
}
