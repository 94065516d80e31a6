package util.function;

import kotlin.Function;

/**
 * Seven-parameter function type; declares no invoke, only the BaseFunction contract.
 */
public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {
}
