package util.function;

import base.BaseFunction;

/**
 * A function of one argument of type P1 returning R.
 */
public interface Function1<P1, R> extends BaseFunction<R> {
	R invoke(P1 p1);
}
