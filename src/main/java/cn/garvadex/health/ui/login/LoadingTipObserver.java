/*
 * A shared one-argument function that casts its value to Boolean and, whatever the value, only
 * writes a fixed debug message. LoginFragment passes it while requesting a code.
 */
package cn.garvadex.health.ui.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import cn.garvadex.health.util.CommonUtilKt;

final class LoadingTipObserver extends Lambda implements Function1 {
	public static final LoadingTipObserver INSTANCE = new LoadingTipObserver();

	@Override
	public Object invoke(Object value) {
		this.invoke((Boolean)value);
		return Unit.INSTANCE;
	}

	public final void invoke(Boolean it) {
		CommonUtilKt.logDebug("正在加载中");
	}

	LoadingTipObserver() {
		super(1);
	}
}
