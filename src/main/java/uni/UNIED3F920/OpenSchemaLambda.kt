/*
 * Wraps openSchema for a URL in a promise that resolves true when the call returns and rejects
 * when it throws.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSPromise

internal object OpenSchemaLambda : (String) -> UTSPromise<Boolean> {
    override fun invoke(url: String): UTSPromise<Boolean> {
        return UTSPromise({ resolve: (res: Boolean) -> Unit, reject: (err: Any?) -> Unit ->
            try {
                uts.sdk.modules.utsOpenSchema.openSchema(url)
                resolve(true)
            } catch  (error: Throwable) {
                // Every Throwable is caught, so callers see a rejection carrying false rather than
                // an exception.
                reject(false)
            }
        })
    }
}
