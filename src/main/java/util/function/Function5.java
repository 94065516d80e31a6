package util.function;

import base.BaseFunction;

/**
 * Five-parameter function type; declares no invoke, only the BaseFunction contract.
 */
public interface Function5<P1, P2, P3, P4, P5, R> extends BaseFunction<R> {
}
