/*
 * Outcome passed to success and complete: fieldB holds the flag, fieldC a message.
 */
package uts.sdk.modules.yyPda

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class MyApiResult (
	@JsonNotNull
	var fieldA: Number,
	@JsonNotNull
	var fieldB: Boolean = false,
	@JsonNotNull
	var fieldC: String,
	
) : UTSObject();
