package cn.garvadex.health.wxapi;

/**
 * A WeChat sign-in code asked for by the profile to bind WeChat to the account, posted by
 * WXEntryActivity into LiveDataRegistry under BindAuthResult.class.
 */
public final class BindAuthResult {

    private final String code;

    public BindAuthResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
