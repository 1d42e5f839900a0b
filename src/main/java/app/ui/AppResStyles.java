package app.ui;

/**
 * Attribute sets of the app's custom views, read by raw index (the role of R.styleable):
 * NYforeground [0] drawable; BadgeView [0] drawable, [1] label; ServiceDescriptionChildView [0]
 * title, [1] subtitle, [2] value. Declared in res/values/attrs.xml in this order.
 */
public final class AppResStyles {

    public static final int[] NYforeground = R.styleable.NYforeground;

    public static final int[] BadgeView = R.styleable.BadgeView;

    public static final int[] ServiceDescriptionChildView = R.styleable.ServiceDescriptionChildView;

    private AppResStyles() {
    }
}
