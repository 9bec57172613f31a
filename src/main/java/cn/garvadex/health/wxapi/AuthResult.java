package cn.garvadex.health.wxapi;

/**
 * A WeChat sign-in code for the login screen, posted by WXEntryActivity into LiveDataRegistry
 * under AuthResult.class.
 */
public final class AuthResult {

    private final String code;

    public AuthResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
