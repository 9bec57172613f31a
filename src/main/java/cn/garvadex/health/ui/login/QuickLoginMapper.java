package cn.garvadex.health.ui.login;

import android.arch.core.util.Function;

/**
 * Maps loginType to true for code login: every value but 0 (password login), null included.
 */
final class QuickLoginMapper<I, O> implements Function {

    public static final QuickLoginMapper INSTANCE = new QuickLoginMapper();

    @Override
    public Object apply(Object input) {
        return isZero((Integer) input);
    }

    public final boolean isZero(Integer input) {
        Integer value = (Integer) input;
        return value == null || value != 0;
    }

}
