/*
 * Declares an empty result type that has no fields or methods.
 */
package com.alrovio.pay.caculate.result;

public class CaculateQueryResult {

}
