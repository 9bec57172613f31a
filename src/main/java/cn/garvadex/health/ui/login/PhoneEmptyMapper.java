/*
 * Raw Function that LoginViewModel uses to map a phone value to true when it is null or has length
 * zero.
 */
package cn.garvadex.health.ui.login;

import android.arch.core.util.Function;

final class PhoneEmptyMapper<I, O> implements Function {

    public static final PhoneEmptyMapper INSTANCE = new PhoneEmptyMapper();

    @Override
    public Object apply(Object input) {
        return isEmpty((String) input);
    }

    public final boolean isEmpty(String input) {
        String value = (String) input;
        return value == null || value.length() == 0;
    }

}
