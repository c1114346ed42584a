// Stand-in for uni-app x's error and result types of async APIs: IUniError, UniError, AsyncApiResult.
package io.dcloud.uniapp

/** What every API error exposes. */
interface IUniError {
    val errCode: Number
    val errMsg: String
}

/** A plain API error, given to `fail` callbacks. */
open class UniError(override val errMsg: String, override val errCode: Number = 0) : Exception(errMsg), IUniError

/** The `{ errMsg: "xxx:ok" }` result given to `success` / `complete` callbacks. */
open class AsyncApiResult(val errMsg: String)
