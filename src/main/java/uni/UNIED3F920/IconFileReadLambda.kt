/*
 * Handles a successful file read by parsing its text as JSON and storing the result as a map in
 * the shared icons ref.
 */
package uni.UNIED3F920

import io.dcloud.uts.JSON
import uts.sdk.modules.DCloudUniFileSystemManager.ReadFileSuccessResult

internal object IconFileReadLambda : (ReadFileSuccessResult) -> Unit {
    override fun invoke(res: ReadFileSuccessResult) {
        val data = res.data as String
        // A null parse result leaves icons unchanged.
        val iconsData = JSON.parseObject(data) ?: return
        icons.value = iconsData.toMap()
    }
}
