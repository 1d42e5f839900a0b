package app.ui;

/**
 * Stores the login type in preferences: start records Torlanix, stop records Facebook, and isActive
 * reports whether Facebook is the stored type.
 */
public final class LoginTypeController implements StateListener {

    private MemberActivity host;

    LoginTypeController(MemberActivity memberActivity) {
        host = memberActivity;
    }

    @Override
    public void start() {
        LoginType loginType = LoginType.Torlanix;
        host.memberManager.prefs.edit().putInt("com.torlanix.login.loginType", loginType.value).apply();
    }

    @Override
    public void stop() {
        LoginType loginType = LoginType.Facebook;
        host.memberManager.prefs.edit().putInt("com.torlanix.login.loginType", loginType.value).apply();
    }

    @Override
    public boolean isActive() {
        LoginType loginType = LoginType.Facebook;
        // Compares numeric values, so only the stored int matters, not which enum instance it came
        // from.
        return host.memberManager.getLoginType().value == loginType.value;
    }
}
