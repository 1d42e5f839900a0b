package app.ui;

/**
 * How the member logged in, stored under "com.torlanix.login.loginType".
 */
public enum LoginType {
    None(0), Torlanix(1), Facebook(2);

    public final int value;

    LoginType(int value) {
        this.value = value;
    }
}
