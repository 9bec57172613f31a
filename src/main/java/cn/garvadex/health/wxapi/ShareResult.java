package cn.garvadex.health.wxapi;

/**
 * WeChat's answer to a share, posted by WXEntryActivity into LiveDataRegistry under
 * ShareResult.class: success, or the reason WeChat gave.
 */
public final class ShareResult {

    private final boolean success;

    private final String message;

    public ShareResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
