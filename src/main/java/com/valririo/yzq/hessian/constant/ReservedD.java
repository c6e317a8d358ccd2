/*
 * Declares an empty final class with no fields or methods.
 */
package com.valririo.yzq.hessian.constant;

public final class ReservedD {
}
