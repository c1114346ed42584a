/*
 * Starts printing a caller's list of line objects. myApi and test store the list in printDatas,
 * then ask DevicesFactory for a device manager, whose ResultCallbackImpl prints the lines once
 * connected; each reports a MyApiResult through success and complete.
 */
package uts.sdk.modules.yyPda

import com.pos.sdk.DevicesFactory
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf

val MyAPIErrors = Map<Number, String>(
	utsArrayOf(
		utsArrayOf(9010001, "custom error mseeage1"),
		utsArrayOf(9010002, "custom error mseeage2")
	)
);

val myApiSync = fun(paramA : Boolean) : MyApiResult {
	return MyApiResult(85, paramA, "some message");
}

val test = fun(options: MyApiOptions) {
	printDatas = options.data;
	//@ts-ignore
	DevicesFactory.create(UTSAndroid.getUniActivity(), ResultCallbackImpl())
	val res = MyApiResult(85,true, "some message");
	options.success?.invoke(res)
	options.complete?.invoke(res)
}
var printDatas:UTSArray<UTSJSONObject> = utsArrayOf()
val myApi = fun(options: MyApiOptions) {
	// Must be set before create: each callback keeps the list of its own call for onFinish.
	printDatas = options.data;
	val uniActivity = UTSAndroid.getUniActivity()
	val result = MyApiResult(85, false, "some message");
	try {
		//@ts-ignore
		DevicesFactory.create(uniActivity, ResultCallbackImpl())
		// True only tells that create did not throw; it carries no printing outcome.
		result.fieldB = true
	} catch (e : Throwable) {
		result.fieldB = false
		result.fieldC = "打印失败"
	}
	// Reached on both paths; fieldB tells them apart, and fail is left uncalled.
	options.success?.invoke(result)
	options.complete?.invoke(result);
}
