package uni.UNIED3F920

/**
 * The outcome every API promise resolves with: callers check [success] and read [data] or [message] instead of
 * catching a rejection.
 */
open class Result<T>(open var success: Boolean, open var data: T?, open var message: String) {
    companion object {
        fun <T> success(data: T): Result<T> = Result(true, data, "")
        fun <T> error(message: String): Result<T> = Result(false, null, message)
    }
}
