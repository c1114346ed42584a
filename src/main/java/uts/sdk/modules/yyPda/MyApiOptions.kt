/*
 * Input to myApi and test: data holds the line objects to print, and the three optional callbacks
 * receive the outcome; paramA isn't read there.
 */
package uts.sdk.modules.yyPda

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class MyApiOptions (
	@JsonNotNull
	var data: UTSArray<UTSJSONObject>,
	@JsonNotNull
	var paramA: Boolean = false,
	var success: ((res: MyApiResult) -> Unit)? = null,
	var fail: ((res: MyApiFail) -> Unit)? = null,
	var complete: ((res: Any?) -> Unit)? = null
) : UTSObject();
